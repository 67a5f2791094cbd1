package com.pelrora.bosseschaos.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.pelrora.bosseschaos.entity.ShockwaveEntity;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;

/**
 * Draws the wave as one flat, see-through quad on the ground, as wide as its current radius. The
 * ring itself is painted in the texture; it fades as it spreads.
 */
public class ShockwaveRenderer extends EntityRenderer<ShockwaveEntity> {
    private static final ResourceLocation TEXTURE = ResourceLocation.fromNamespaceAndPath("bosseschaos", "textures/entity/shockwave.png");

    public ShockwaveRenderer(EntityRendererProvider.Context context) {
        super(context);
    }

    @Override
    public void render(ShockwaveEntity entity, float entityYaw, float partialTick, PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
        float radius = entity.getRadius(partialTick);
        // Fades toward clear as the ring nears its 6-block maximum
        int alpha = (int) (255 * Math.max(0.0F, 1.0F - radius / 6.5F));
        drawFlatQuad(poseStack, buffer.getBuffer(RenderType.entityTranslucent(getTextureLocation(entity))), radius, alpha, packedLight);
        super.render(entity, entityYaw, partialTick, poseStack, buffer, packedLight);
    }

    /**
     * A square of half-size {@code half} centred on the entity, lifted a little so it does not
     * flicker against the ground. WaxPuddleRenderer uses it too.
     */
    static void drawFlatQuad(PoseStack poseStack, VertexConsumer consumer, float half, int alpha, int light) {
        PoseStack.Pose pose = poseStack.last();
        vertex(consumer, pose, -half, -half, 0, 0, alpha, light);
        vertex(consumer, pose, -half, half, 0, 1, alpha, light);
        vertex(consumer, pose, half, half, 1, 1, alpha, light);
        vertex(consumer, pose, half, -half, 1, 0, alpha, light);
    }

    private static void vertex(VertexConsumer consumer, PoseStack.Pose pose, float x, float z, float u, float v, int alpha, int light) {
        consumer.addVertex(pose, x, 0.02F, z).setColor(255, 255, 255, alpha).setUv(u, v)
                .setOverlay(OverlayTexture.NO_OVERLAY).setLight(light).setNormal(pose, 0, 1, 0);
    }

    @Override
    public ResourceLocation getTextureLocation(ShockwaveEntity entity) {
        return TEXTURE;
    }
}
