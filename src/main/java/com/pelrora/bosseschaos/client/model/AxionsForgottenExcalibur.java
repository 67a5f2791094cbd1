package com.pelrora.bosseschaos.client.model;

import com.pelrora.bosseschaos.client.animation.AxionsForgottenExcaliburAnimation;
import com.pelrora.bosseschaos.entity.AxionsForgottenExcaliburEntity;

import net.minecraft.client.model.HierarchicalModel;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.resources.ResourceLocation;

/**
 * Placeholder geometry: one box the size of the entity (0.8 x 2.0 blocks: 13 x 32 pixels).
 */
public class AxionsForgottenExcalibur<T extends AxionsForgottenExcaliburEntity> extends HierarchicalModel<T> {
    public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(ResourceLocation.fromNamespaceAndPath("bosseschaos", "axions_forgotten_excalibur"), "main");
    private final ModelPart root;

    public AxionsForgottenExcalibur(ModelPart root) {
        this.root = root;
    }

    public static LayerDefinition createBodyLayer() {
        MeshDefinition meshdefinition = new MeshDefinition();
        // Pivot 24 pixels down: the renderer flips the model, so the box stands on the ground.
        meshdefinition.getRoot().addOrReplaceChild("main", CubeListBuilder.create().texOffs(0, 0).addBox(-6.5F, -32.0F, -6.5F, 13.0F, 32.0F, 13.0F, new CubeDeformation(0.0F)), PartPose.offset(0.0F, 24.0F, 0.0F));
        return LayerDefinition.create(meshdefinition, 64, 64);
    }

    @Override
    public void setupAnim(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        // Reset first, so animation offsets do not pile up.
        this.root().getAllParts().forEach(ModelPart::resetPose);
        // The entity starts only the states that fit its flags and attack state, so every state
        // can be passed here; stopped ones play nothing.
        this.animate(entity.inStoneAnimationState, AxionsForgottenExcaliburAnimation.in_stone, ageInTicks);
        this.animate(entity.awakeningAnimationState, AxionsForgottenExcaliburAnimation.awakening, ageInTicks);
        this.animate(entity.idleAnimationState, AxionsForgottenExcaliburAnimation.idle, ageInTicks);
        this.animate(entity.walkAnimationState, AxionsForgottenExcaliburAnimation.walk, ageInTicks);
        this.animate(entity.attackAnimationState, AxionsForgottenExcaliburAnimation.attack, ageInTicks);
        this.animate(entity.attack2AnimationState, AxionsForgottenExcaliburAnimation.attack2, ageInTicks);
        this.animate(entity.dashAnimationState, AxionsForgottenExcaliburAnimation.dash, ageInTicks);
        this.animate(entity.captureAnimationState, AxionsForgottenExcaliburAnimation.capture, ageInTicks);
        this.animate(entity.captureStopAnimationState, AxionsForgottenExcaliburAnimation.capture_stop, ageInTicks);
    }

    @Override
    public ModelPart root() {
        return root;
    }
}
