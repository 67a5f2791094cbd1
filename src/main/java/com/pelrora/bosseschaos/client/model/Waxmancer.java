package com.pelrora.bosseschaos.client.model;

import com.pelrora.bosseschaos.entity.WaxmancerEntity;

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
 * Placeholder geometry: one box the size of the entity (0.6 x 1.95 blocks: 10 x 31 pixels).
 */
public class Waxmancer<T extends WaxmancerEntity> extends HierarchicalModel<T> {
    public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(ResourceLocation.fromNamespaceAndPath("bosseschaos", "waxmancer"), "main");
    private final ModelPart root;

    public Waxmancer(ModelPart root) {
        this.root = root;
    }

    public static LayerDefinition createBodyLayer() {
        MeshDefinition meshdefinition = new MeshDefinition();
        // Pivot 24 pixels down: the renderer flips the model, so the box stands on the ground.
        meshdefinition.getRoot().addOrReplaceChild("main", CubeListBuilder.create().texOffs(0, 0).addBox(-5.0F, -31.0F, -5.0F, 10.0F, 31.0F, 10.0F, new CubeDeformation(0.0F)), PartPose.offset(0.0F, 24.0F, 0.0F));
        return LayerDefinition.create(meshdefinition, 64, 64);
    }

    @Override
    public void setupAnim(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        // Reset first, so animation offsets do not pile up.
        this.root().getAllParts().forEach(ModelPart::resetPose);
        // No animations exist for it yet: it keeps the rest pose.
    }

    @Override
    public ModelPart root() {
        return root;
    }
}
