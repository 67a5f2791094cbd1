/*
 * Draws a wax puddle as one flat, translucent square on the ground, sized by its puddle type,
 * through the quad helper it shares with ShockwaveRenderer.
 */
package com.pelrora.bosseschaos.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.pelrora.bosseschaos.entity.WaxPuddleEntity;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;

/**
 * Draws the puddle as a flat quad on the ground: one block across for type 0, three for the big
 * type 1 puddle the Waxmancer leaves.
 */
public class WaxPuddleRenderer extends EntityRenderer<WaxPuddleEntity> {
    private static final ResourceLocation TEXTURE = ResourceLocation.fromNamespaceAndPath("bosseschaos", "textures/entity/wax_puddle.png");

    public WaxPuddleRenderer(EntityRendererProvider.Context context) {
        super(context);
    }

    @Override
    public void render(WaxPuddleEntity entity, float entityYaw, float partialTick, PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
        // half is a half-width: type 1 gives 1.5, a 3-block square, and any other type, not only
        // 0, falls back to 0.5, a 1-block square.
        float half = entity.getPuddleType() == 1 ? 1.5F : 0.5F;
        // Alpha is fixed at 255, so unlike the shockwave the puddle never fades; any see-through
        // parts come from the texture alone.
        ShockwaveRenderer.drawFlatQuad(poseStack, buffer.getBuffer(RenderType.entityTranslucent(getTextureLocation(entity))), half, 255, packedLight);
        super.render(entity, entityYaw, partialTick, poseStack, buffer, packedLight);
    }

    @Override
    public ResourceLocation getTextureLocation(WaxPuddleEntity entity) {
        return TEXTURE;
    }
}
