package com.pelrora.bosseschaos.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.pelrora.bosseschaos.client.model.IceSpike;
import com.pelrora.bosseschaos.entity.IceSpikeEntity;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;

/**
 * Draws the IceSpike model. A spike still waiting out its delay is not drawn at all, since both of
 * its animations are held stopped until then.
 */
public class IceSpikeRenderer extends EntityRenderer<IceSpikeEntity> {
    private static final ResourceLocation TEXTURE = ResourceLocation.fromNamespaceAndPath("bosseschaos", "textures/entity/ice_spike.png");
    private final IceSpike<IceSpikeEntity> model;

    public IceSpikeRenderer(EntityRendererProvider.Context context) {
        super(context);
        this.model = new IceSpike<>(context.bakeLayer(IceSpike.LAYER_LOCATION));
    }

    @Override
    public void render(IceSpikeEntity entity, float entityYaw, float partialTick, PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
        if (entity.getDelay() > 0) return;
        poseStack.pushPose();
        // Models are built upside down around a pivot 1.5 blocks up; flip them onto the ground.
        poseStack.scale(-1.0F, -1.0F, 1.0F);
        poseStack.translate(0.0F, -1.501F, 0.0F);
        this.model.setupAnim(entity, 0.0F, 0.0F, entity.tickCount + partialTick, 0.0F, 0.0F);
        this.model.renderToBuffer(poseStack, buffer.getBuffer(RenderType.entityCutoutNoCull(getTextureLocation(entity))), packedLight, OverlayTexture.NO_OVERLAY, -1);
        poseStack.popPose();
        super.render(entity, entityYaw, partialTick, poseStack, buffer, packedLight);
    }

    @Override
    public ResourceLocation getTextureLocation(IceSpikeEntity entity) {
        return TEXTURE;
    }
}
