// Stand-in for the Minecraft class of that name.
package net.minecraft.client.renderer.block;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.state.BlockState;

public class BlockRenderDispatcher {
    // Draws the block as one unit cube (24 vertices) in its block texture.
    public void renderSingleBlock(BlockState state, PoseStack poseStack, MultiBufferSource buffer, int packedLight, int packedOverlay) {
        ResourceLocation id = BuiltInRegistries.BLOCK.getKey(state.getBlock());
        RenderType type = RenderType.entitySolid(ResourceLocation.fromNamespaceAndPath(id.getNamespace(), "textures/block/" + id.getPath() + ".png"));
        new ModelPart.Cube(0, 0, 0, 16, 16, 16, 0).compile(poseStack.last(), buffer.getBuffer(type), packedLight, packedOverlay, -1);
    }
}
