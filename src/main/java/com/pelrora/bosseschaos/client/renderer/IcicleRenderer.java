/*
 * Draws a falling icicle with the Icicle model, which is baked once in the constructor from its
 * layer. Each frame, render flips and lifts the pose stack, resets the model through setupAnim,
 * then writes the model into a cutout buffer with this class's texture.
 */
package com.pelrora.bosseschaos.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.pelrora.bosseschaos.client.model.Icicle;
import com.pelrora.bosseschaos.entity.IcicleEntity;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;

/**
 * Draws the Icicle model as it falls.
 */
public class IcicleRenderer extends EntityRenderer<IcicleEntity> {
    private static final ResourceLocation TEXTURE = ResourceLocation.fromNamespaceAndPath("bosseschaos", "textures/entity/icicle.png");
    private final Icicle<IcicleEntity> model;

    public IcicleRenderer(EntityRendererProvider.Context context) {
        super(context);
        this.model = new Icicle<>(context.bakeLayer(Icicle.LAYER_LOCATION));
    }

    @Override
    public void render(IcicleEntity entity, float entityYaw, float partialTick, PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
        poseStack.pushPose();
        // Models are built upside down around a pivot 1.5 blocks up; flip them onto the ground.
        poseStack.scale(-1.0F, -1.0F, 1.0F);
        // The box spans model y 5 to 24 pixels; after the flip, y 24 lands at 1.501 - 1.5 = 0.001
        // blocks, so the icicle stands just above its feet and is about 1.19 blocks tall.
        poseStack.translate(0.0F, -1.501F, 0.0F);
        // Only ageInTicks is passed; the Icicle model does nothing with it and only resets to the
        // rest pose.
        this.model.setupAnim(entity, 0.0F, 0.0F, entity.tickCount + partialTick, 0.0F, 0.0F);
        // Colour -1 is opaque white, so the texture is drawn untinted.
        this.model.renderToBuffer(poseStack, buffer.getBuffer(RenderType.entityCutoutNoCull(getTextureLocation(entity))), packedLight, OverlayTexture.NO_OVERLAY, -1);
        poseStack.popPose();
        // Runs after popPose, so the flip does not reach what the base renderer draws, such as a
        // name tag.
        super.render(entity, entityYaw, partialTick, poseStack, buffer, packedLight);
    }

    @Override
    public ResourceLocation getTextureLocation(IcicleEntity entity) {
        return TEXTURE;
    }
}
