package com.pelrora.bosseschaos.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;
import com.pelrora.bosseschaos.entity.projectile.AxionsReaperProjectileEntity;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemDisplayContext;

/**
 * Draws the thrown scythe as its item, lying flat and spinning; it spins faster and the other way
 * once the synced RETURNING flag is set.
 */
public class AxionsReaperRenderer extends EntityRenderer<AxionsReaperProjectileEntity> {
    private final ItemRenderer itemRenderer;

    public AxionsReaperRenderer(EntityRendererProvider.Context context) {
        super(context);
        this.itemRenderer = context.getItemRenderer();
    }

    @Override
    public void render(AxionsReaperProjectileEntity entity, float entityYaw, float partialTick, PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
        poseStack.pushPose();
        // Centre of the 0.3-block-high box
        poseStack.translate(0.0F, 0.15F, 0.0F);
        float degreesPerTick = entity.isReturning() ? -45.0F : 30.0F;
        poseStack.mulPose(Axis.YP.rotationDegrees((entity.tickCount + partialTick) * degreesPerTick));
        poseStack.mulPose(Axis.XP.rotationDegrees(90.0F));
        this.itemRenderer.renderStatic(entity.getItem(), ItemDisplayContext.FIXED, packedLight, OverlayTexture.NO_OVERLAY, poseStack, buffer, entity.level(), entity.getId());
        poseStack.popPose();
        super.render(entity, entityYaw, partialTick, poseStack, buffer, packedLight);
    }

    @Override
    public ResourceLocation getTextureLocation(AxionsReaperProjectileEntity entity) {
        // Unused: the item model brings its own textures from the block atlas.
        return ResourceLocation.withDefaultNamespace("textures/atlas/blocks.png");
    }
}
