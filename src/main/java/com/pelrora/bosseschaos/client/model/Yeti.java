/*
 * Defines the Yeti boss's client model. createBodyLayer builds a part tree on a 256 by 256
 * texture, with every body part under one "main" part, and the constructor looks up "main" and its
 * "head" child from the baked copy of that tree. setupAnim poses the model each frame in three
 * steps: it resets every part, turns the head toward the look angles, and then plays one keyframe
 * animation chosen from the entity's state flags, falling back to walk plus idle.
 */
package com.pelrora.bosseschaos.client.model;

import com.pelrora.bosseschaos.client.animation.YetiAnimation;
import com.pelrora.bosseschaos.entity.YetiEntity;

import net.minecraft.client.model.HierarchicalModel;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.resources.ResourceLocation;

/**
 * Yeti modeli.
 * <p>
 * - PartPose.offset() parçanın pivot noktasını temsil eder.
 * - CubeListBuilder.addBox() küpün köşesini temsil eder (minX, minY, minZ relative to pivot).
 */
public class Yeti<T extends YetiEntity> extends HierarchicalModel<T> {
    /**
     * Key under which the layer built by createBodyLayer is registered and baked; the renderer
     * must bake this same location for the constructor's part lookups to succeed.
     */
    public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(
            ResourceLocation.fromNamespaceAndPath("bosseschaos", "yeti"), "main"
    );
    /**
     * Doğrudan kök parça
     */
    private final ModelPart root;
    /**
     * Parent of every body part, so an animation that moves it carries the whole figure; head is
     * kept apart so setupAnim can rotate it directly.
     */
    private final ModelPart main;
    private final ModelPart head;

    /**
     * The baked tree must contain "main" with a "head" child, named exactly as in createBodyLayer;
     * renaming either there without changing these lookups makes construction fail.
     */
    public Yeti(ModelPart root) {
        this.root = root;
        this.main = root.getChild("main");
        this.head = this.main.getChild("head");
    }

    /**
     * Modelin parça ve küp tanımlarını oluşturur.
     */
    public static LayerDefinition createBodyLayer() {
        MeshDefinition meshdefinition = new MeshDefinition();
        PartDefinition partdefinition = meshdefinition.getRoot();

        // Child offsets add to this pivot, so a leg pivot at y 14.7153 sits at -6.7153 + 14.7153 =
        // 8.0, and its 16-tall box reaches y 24.
        PartDefinition main = partdefinition.addOrReplaceChild("main", CubeListBuilder.create(), PartPose.offset(1.0833F, -6.7153F, -0.9167F));

        main.addOrReplaceChild("leftArm", CubeListBuilder.create().texOffs(44, 43).addBox(-0.5F, -4.5F, -5.5F, 11.0F, 46.0F, 11.0F, new CubeDeformation(0.0F))
                .texOffs(120, 112).mirror().addBox(10.5F, 11.5F, 0.0F, 5.0F, 20.0F, 0.0F, new CubeDeformation(0.0F)).mirror(false), PartPose.offset(15.4167F, -14.7847F, 0.4167F));

        main.addOrReplaceChild("rightLeg", CubeListBuilder.create().texOffs(88, 74).mirror().addBox(-5.5F, 0.0F, -5.5F, 11.0F, 16.0F, 11.0F, new CubeDeformation(0.0F)).mirror(false), PartPose.offset(-7.5833F, 14.7153F, 0.4167F));

        main.addOrReplaceChild("body", CubeListBuilder.create().texOffs(88, 32).addBox(-11.0F, -6.0F, -4.5F, 22.0F, 6.0F, 9.0F, new CubeDeformation(0.0F))
                .texOffs(0, 0).addBox(-15.0F, -36.0F, -6.5F, 30.0F, 30.0F, 13.0F, new CubeDeformation(0.0F)), PartPose.offset(-0.0833F, 14.7153F, 0.4167F));

        main.addOrReplaceChild("rightArm", CubeListBuilder.create().texOffs(44, 43).mirror().addBox(-11.0F, -4.5F, -5.5F, 11.0F, 46.0F, 11.0F, new CubeDeformation(0.0F)).mirror(false)
                .texOffs(120, 112).addBox(-16.0F, 11.5F, 0.0F, 5.0F, 20.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.offset(-15.0833F, -14.7847F, 0.4167F));

        // The head is a child of main, so it follows the body and then adds its own look rotation.
        PartDefinition head = main.addOrReplaceChild("head", CubeListBuilder.create().texOffs(122, 101).addBox(-5.0F, 3.2917F, -11.0F, 2.0F, 2.0F, 2.0F, new CubeDeformation(0.0F))
                .texOffs(122, 105).addBox(3.0F, 3.2917F, -11.0F, 2.0F, 2.0F, 2.0F, new CubeDeformation(0.0F))
                .texOffs(0, 100).addBox(-7.0F, 5.2917F, -11.0F, 14.0F, 5.0F, 7.0F, new CubeDeformation(0.0F))
                .texOffs(86, 0).addBox(-7.0F, -12.7083F, -9.0F, 14.0F, 18.0F, 14.0F, new CubeDeformation(0.0F))
                .texOffs(98, 112).mirror().addBox(-13.0F, -8.7083F, -9.0F, 6.0F, 19.0F, 0.0F, new CubeDeformation(0.0F)).mirror(false)
                .texOffs(98, 112).addBox(7.0F, -8.7083F, -9.0F, 6.0F, 19.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.offset(-0.0833F, -14.5764F, -2.0833F));

        // cube_r1 and cube_r2 mirror each other in x offset and z rotation; horn and horn2 do the
        // same with their offsets and y and z rotations.
        head.addOrReplaceChild("cube_r1", CubeListBuilder.create().texOffs(150, 41).mirror().addBox(-2.5F, -1.0F, 0.0F, 5.0F, 2.0F, 0.0F, new CubeDeformation(0.0F)).mirror(false), PartPose.offsetAndRotation(3.5F, -3.7083F, -9.25F, 0.0F, 0.0F, -0.0436F));
        head.addOrReplaceChild("cube_r2", CubeListBuilder.create().texOffs(150, 41).addBox(-2.5F, -1.0F, 0.0F, 5.0F, 2.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(-3.5F, -3.7083F, -9.25F, 0.0F, 0.0F, 0.0436F));
        head.addOrReplaceChild("horn", CubeListBuilder.create().texOffs(42, 100).addBox(-3.5F, -16.0F, -3.5F, 7.0F, 16.0F, 7.0F, new CubeDeformation(0.0F))
                .texOffs(98, 101).addBox(-8.5F, -16.0F, -3.5F, 5.0F, 4.0F, 7.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(-10.5F, -8.7083F, -7.5F, -1.5708F, 1.0908F, -1.5708F));
        head.addOrReplaceChild("horn2", CubeListBuilder.create().texOffs(42, 100).mirror().addBox(-3.5F, -16.0F, -3.5F, 7.0F, 16.0F, 7.0F, new CubeDeformation(0.0F)).mirror(false)
                .texOffs(98, 101).addBox(3.5F, -16.0F, -3.5F, 5.0F, 4.0F, 7.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(10.5F, -8.7083F, -7.5F, -1.5708F, -1.0908F, 1.5708F));
        main.addOrReplaceChild("leftLeg", CubeListBuilder.create().texOffs(88, 74).addBox(-5.5F, 0.0F, -5.5F, 11.0F, 16.0F, 11.0F, new CubeDeformation(0.0F)), PartPose.offset(7.4167F, 14.7153F, 0.4167F));

        // texOffs values are pixel positions, so this size must match the texture the renderer
        // binds.
        return LayerDefinition.create(meshdefinition, 256, 256);
    }

    @Override
    public void setupAnim(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        // Each frame starts from the rest pose; without this reset, values from the previous frame
        // would carry over.
        this.root().getAllParts().forEach(ModelPart::resetPose);

        // Look angles arrive in degrees and parts rotate in radians, so a yaw of 90 becomes about
        // 1.5708.
        this.head.yRot = netHeadYaw * ((float) Math.PI / 180F);
        this.head.xRot = headPitch * ((float) Math.PI / 180F);

        // Only the first true flag in this chain plays: an entity that is both AoE casting and
        // attacking shows only the AoE animation.
        if (entity.isAoECasting()) {
            this.animate(entity.aoeAnimationState, YetiAnimation.aoe_attack, ageInTicks);
        } else if (entity.isSpikesCasting()) {
            this.animate(entity.spikesAnimationState, YetiAnimation.ground_spikes, ageInTicks);
        } else if (entity.isAttacking()) {
            this.animate(entity.attackAnimationState, YetiAnimation.attack, ageInTicks);
        } else if (entity.isCharging()) {
            this.animate(entity.runAnimationState, YetiAnimation.run, ageInTicks);
        } else if (entity.isIciclesCasting()) {
            this.animate(entity.iciclesAnimationState, YetiAnimation.icicles, ageInTicks);
        } else {
            // With no action flag set, limb movement drives the walk cycle, and idle is applied
            // after it on the same parts.
            this.animateWalk(YetiAnimation.walk, limbSwing, limbSwingAmount, 2.5F, 10.0F);
            this.animate(entity.idleAnimationState, YetiAnimation.idle, ageInTicks);
        }
    }

    @Override
    public ModelPart root() {
        return root;
    }
}
