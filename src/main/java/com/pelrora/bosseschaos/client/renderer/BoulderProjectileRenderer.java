package com.pelrora.bosseschaos.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;
import com.pelrora.bosseschaos.entity.projectile.BoulderProjectileEntity;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.block.BlockRenderDispatcher;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Blocks;

/**
 * Draws the thrown boulder as a stone block, scaled to its 1.2-block box and tumbling in flight.
 */
public class BoulderProjectileRenderer extends EntityRenderer<BoulderProjectileEntity> {
    private final BlockRenderDispatcher blockRenderer;

    public BoulderProjectileRenderer(EntityRendererProvider.Context context) {
        super(context);
        this.blockRenderer = context.getBlockRenderDispatcher();
    }

    @Override
    public void render(BoulderProjectileEntity entity, float entityYaw, float partialTick, PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
        poseStack.pushPose();
        // Turn about the box centre, then move the block's corner so the block is centred on it.
        poseStack.translate(0.0F, 0.6F, 0.0F);
        poseStack.mulPose(Axis.XP.rotationDegrees((entity.tickCount + partialTick) * 15.0F));
        poseStack.scale(1.2F, 1.2F, 1.2F);
        poseStack.translate(-0.5F, -0.5F, -0.5F);
        this.blockRenderer.renderSingleBlock(Blocks.STONE.defaultBlockState(), poseStack, buffer, packedLight, OverlayTexture.NO_OVERLAY);
        poseStack.popPose();
        super.render(entity, entityYaw, partialTick, poseStack, buffer, packedLight);
    }

    @Override
    public ResourceLocation getTextureLocation(BoulderProjectileEntity entity) {
        // Unused: the block model brings its own textures from the block atlas.
        return ResourceLocation.withDefaultNamespace("textures/atlas/blocks.png");
    }
}
