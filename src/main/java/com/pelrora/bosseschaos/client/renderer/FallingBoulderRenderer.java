package com.pelrora.bosseschaos.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.pelrora.bosseschaos.entity.projectile.FallingBoulderEntity;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.block.BlockRenderDispatcher;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Draws the falling boulder as a full block: cobblestone or stone, as the synced flag says, so
 * every client sees the same kind.
 */
public class FallingBoulderRenderer extends EntityRenderer<FallingBoulderEntity> {
    private final BlockRenderDispatcher blockRenderer;

    public FallingBoulderRenderer(EntityRendererProvider.Context context) {
        super(context);
        this.blockRenderer = context.getBlockRenderDispatcher();
    }

    @Override
    public void render(FallingBoulderEntity entity, float entityYaw, float partialTick, PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
        BlockState state = entity.isCobblestone() ? Blocks.COBBLESTONE.defaultBlockState() : Blocks.STONE.defaultBlockState();
        poseStack.pushPose();
        // The block is drawn from its corner; shift it so it sits centred on the 1x1 box.
        poseStack.translate(-0.5F, 0.0F, -0.5F);
        this.blockRenderer.renderSingleBlock(state, poseStack, buffer, packedLight, OverlayTexture.NO_OVERLAY);
        poseStack.popPose();
        super.render(entity, entityYaw, partialTick, poseStack, buffer, packedLight);
    }

    @Override
    public ResourceLocation getTextureLocation(FallingBoulderEntity entity) {
        // Unused: the block model brings its own textures from the block atlas.
        return ResourceLocation.withDefaultNamespace("textures/atlas/blocks.png");
    }
}
