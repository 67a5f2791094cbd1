// Stand-in for the Minecraft class of that name.
package net.minecraft.client.model;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import java.util.*;
import net.minecraft.client.animation.AnimationDefinition;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.world.entity.AnimationState;
import net.minecraft.world.entity.Entity;

public abstract class HierarchicalModel<E extends Entity> extends EntityModel<E> {
    // Stand-in: the definitions applied since the frame cleared it, for the frame report.
    public final List<String> played = new ArrayList<>();

    public abstract ModelPart root();

    @Override
    public void renderToBuffer(PoseStack poseStack, VertexConsumer buffer, int packedLight, int packedOverlay, int color) {
        root().render(poseStack, buffer, packedLight, packedOverlay, color);
    }

    protected void animate(AnimationState state, AnimationDefinition definition, float ageInTicks) { animate(state, definition, ageInTicks, 1.0F); }

    // The keyframes are blank placeholders: the definition is only recorded while the state is started.
    protected void animate(AnimationState state, AnimationDefinition definition, float ageInTicks, float speed) {
        if (state.isStarted()) played.add(AnimationDefinition.nameOf(definition));
    }

    // Recorded while the limbs swing (the swing amount would scale the pose).
    protected void animateWalk(AnimationDefinition definition, float limbSwing, float limbSwingAmount, float maxAnimationSpeed, float animationScaleFactor) {
        if (limbSwingAmount * animationScaleFactor > 0) played.add(AnimationDefinition.nameOf(definition));
    }
}
