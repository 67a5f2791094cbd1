package com.pelrora.bosseschaos.client.model;

import com.pelrora.bosseschaos.client.animation.IceSpikeAnimation;
import com.pelrora.bosseschaos.entity.IceSpikeEntity;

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
 * Placeholder geometry: one box the size of the entity (1.2 x 1.5 blocks: 19 x 24 pixels).
 */
public class IceSpike<T extends IceSpikeEntity> extends HierarchicalModel<T> {
    public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(ResourceLocation.fromNamespaceAndPath("bosseschaos", "ice_spike"), "main");
    private final ModelPart root;

    public IceSpike(ModelPart root) {
        this.root = root;
    }

    public static LayerDefinition createBodyLayer() {
        MeshDefinition meshdefinition = new MeshDefinition();
        // Pivot 24 pixels down: the renderer flips the model, so the box stands on the ground.
        meshdefinition.getRoot().addOrReplaceChild("main", CubeListBuilder.create().texOffs(0, 0).addBox(-9.5F, -24.0F, -9.5F, 19.0F, 24.0F, 19.0F, new CubeDeformation(0.0F)), PartPose.offset(0.0F, 24.0F, 0.0F));
        return LayerDefinition.create(meshdefinition, 128, 64);
    }

    @Override
    public void setupAnim(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        // Reset first, so animation offsets do not pile up.
        this.root().getAllParts().forEach(ModelPart::resetPose);
        // Rise while appearing, sink once removing; the entity keeps at most one of them started.
        this.animate(entity.spawnAnimationState, IceSpikeAnimation.spawn, ageInTicks);
        this.animate(entity.removeAnimationState, IceSpikeAnimation.remove, ageInTicks);
    }

    @Override
    public ModelPart root() {
        return root;
    }
}
