/*
 * Builds the client-side block model for the Florasaurus entity and poses it every frame.
 * createBodyLayer describes a 512x512-textured mesh of named parts, which is baked into the root
 * passed to the constructor; the constructor then fetches those parts by name, so names and parent
 * links in both places must match. On each frame, setupAnim clears the previous pose, turns the
 * head toward where the entity looks, applies the walk cycle and then plays any animation states
 * the entity has started.
 */
package com.pelrora.bosseschaos.client.model;

import com.pelrora.bosseschaos.client.animation.FlorasaurusAnimation;
import com.pelrora.bosseschaos.entity.FlorasaurusEntity;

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
 * The type parameter is bound to FlorasaurusEntity so that setupAnim can read the animation state
 * fields held on the entity.
 */
public class Florasaurus<T extends FlorasaurusEntity> extends HierarchicalModel<T> {

    /**
     * The same key must be used when registering createBodyLayer and when baking the root handed
     * to the constructor, otherwise the part lookups run against a different mesh.
     */
    public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(ResourceLocation.fromNamespaceAndPath("bosseschaos", "florasaurus"), "main");
    /**
     * Baked root returned by root(), which HierarchicalModel uses to reach every part for
     * rendering and keyframe animation.
     */
    private final ModelPart root;
    private final ModelPart leg;
    private final ModelPart leg2;
    private final ModelPart leg3;
    private final ModelPart leg4;
    private final ModelPart body;
    private final ModelPart neck;
    private final ModelPart head;
    private final ModelPart mouth;
    private final ModelPart tail;
    private final ModelPart tail2;
    private final ModelPart tail3;

    /**
     * Each getChild is called on the part's actual parent from createBodyLayer. Neck hangs under
     * body, mouth under head, and tail3 under tail2 under tail, so a lookup made on the wrong
     * parent would not find the part.
     */
    public Florasaurus(ModelPart root) {
        this.root = root;
        this.leg = root.getChild("leg");
        this.leg2 = root.getChild("leg2");
        this.leg3 = root.getChild("leg3");
        this.leg4 = root.getChild("leg4");
        this.body = root.getChild("body");
        this.neck = body.getChild("neck");
        // Head is fetched from root rather than from neck, because createBodyLayer attaches it to
        // the root; bending neck or body does not carry the head along.
        this.head = root.getChild("head");
        this.mouth = head.getChild("mouth");
        this.tail = root.getChild("tail");
        this.tail2 = tail.getChild("tail2");
        this.tail3 = tail2.getChild("tail3");
    }



    /**
     * Box corners are offsets from each part's pivot, and PartPose sets that pivot relative to the
     * parent part.
     */
    public static LayerDefinition createBodyLayer() {
        MeshDefinition meshdefinition = new MeshDefinition();
        PartDefinition partdefinition = meshdefinition.getRoot();

        // Front leg on the negative x side. The pivot is at y 7.5 and the column spans -0.5 to
        // 16.5, so it reaches from y 7.0 down to 24.0, the ground line for entity models.
        partdefinition.addOrReplaceChild("leg", CubeListBuilder.create().texOffs(238, 91).addBox(-6.5F, -0.5F, -6.5F, 13.0F, 17.0F, 13.0F, new CubeDeformation(0.0F))
                .texOffs(272, 151).addBox(-2.5F, 11.5F, -9.5F, 5.0F, 5.0F, 3.0F, new CubeDeformation(0.0F))
                .texOffs(252, 317).addBox(-2.5F, 11.5F, 6.5F, 5.0F, 5.0F, 3.0F, new CubeDeformation(0.0F))
                .texOffs(60, 272).addBox(-9.5F, 11.5F, -2.5F, 3.0F, 5.0F, 5.0F, new CubeDeformation(0.0F))
                .texOffs(178, 286).addBox(6.5F, 11.5F, -2.5F, 3.0F, 5.0F, 5.0F, new CubeDeformation(0.0F))
                .texOffs(200, 261).addBox(-7.5F, -0.5F, -7.5F, 15.0F, 5.0F, 15.0F, new CubeDeformation(0.0F)), PartPose.offset(-17.5F, 7.5F, -19.5F));

        // Mirror of leg across x. It reuses the UV origins 238,91 and 200,261 for its column and
        // collar, so those boxes share texture pixels with the other legs.
        partdefinition.addOrReplaceChild("leg2", CubeListBuilder.create().texOffs(238, 91).addBox(-6.5F, -0.5F, -6.5F, 13.0F, 17.0F, 13.0F, new CubeDeformation(0.0F))
                .texOffs(200, 261).addBox(-7.5F, -0.5F, -7.5F, 15.0F, 5.0F, 15.0F, new CubeDeformation(0.0F))
                .texOffs(268, 317).addBox(-2.5F, 11.5F, -9.5F, 5.0F, 5.0F, 3.0F, new CubeDeformation(0.0F))
                .texOffs(284, 317).addBox(-2.5F, 11.5F, 6.5F, 5.0F, 5.0F, 3.0F, new CubeDeformation(0.0F))
                .texOffs(38, 292).addBox(-9.5F, 11.5F, -2.5F, 3.0F, 5.0F, 5.0F, new CubeDeformation(0.0F))
                .texOffs(172, 317).addBox(6.5F, 11.5F, -2.5F, 3.0F, 5.0F, 5.0F, new CubeDeformation(0.0F)), PartPose.offset(17.5F, 7.5F, -19.5F));

        // Rear legs use pivot y 7.3 with boxes starting at -0.3. 7.3 - 0.3 = 7.0 and 7.3 + 16.7 =
        // 24.0, the same span as the front pair.
        partdefinition.addOrReplaceChild("leg3", CubeListBuilder.create().texOffs(238, 91).addBox(-6.5F, -0.3F, -6.5F, 13.0F, 17.0F, 13.0F, new CubeDeformation(0.0F))
                .texOffs(300, 317).addBox(-2.5F, 11.7F, -9.5F, 5.0F, 5.0F, 3.0F, new CubeDeformation(0.0F))
                .texOffs(316, 317).addBox(-2.5F, 11.7F, 6.5F, 5.0F, 5.0F, 3.0F, new CubeDeformation(0.0F))
                .texOffs(188, 317).addBox(-9.5F, 11.7F, -2.5F, 3.0F, 5.0F, 5.0F, new CubeDeformation(0.0F))
                .texOffs(204, 317).addBox(6.5F, 11.7F, -2.5F, 3.0F, 5.0F, 5.0F, new CubeDeformation(0.0F))
                .texOffs(200, 261).addBox(-7.5F, -0.3F, -7.5F, 15.0F, 5.0F, 15.0F, new CubeDeformation(0.0F)), PartPose.offset(17.5F, 7.3F, 21.5F));

        partdefinition.addOrReplaceChild("leg4", CubeListBuilder.create().texOffs(238, 91).addBox(-6.5F, -0.3F, -6.5F, 13.0F, 17.0F, 13.0F, new CubeDeformation(0.0F))
                .texOffs(0, 320).addBox(-2.5F, 11.7F, -9.5F, 5.0F, 5.0F, 3.0F, new CubeDeformation(0.0F))
                .texOffs(16, 320).addBox(-2.5F, 11.7F, 6.5F, 5.0F, 5.0F, 3.0F, new CubeDeformation(0.0F))
                .texOffs(220, 317).addBox(-9.5F, 11.7F, -2.5F, 3.0F, 5.0F, 5.0F, new CubeDeformation(0.0F))
                .texOffs(236, 317).addBox(6.5F, 11.7F, -2.5F, 3.0F, 5.0F, 5.0F, new CubeDeformation(0.0F))
                .texOffs(200, 261).addBox(-7.5F, -0.3F, -7.5F, 15.0F, 5.0F, 15.0F, new CubeDeformation(0.0F)), PartPose.offset(-17.5F, 7.3F, 21.5F));

        // The fractional box coordinates cancel the pivot offset. For the main box, -16.9318 +
        // -10.0682 = -27 and -31.1912 + 0.1912 = -31, so it covers x -28..28, y -27..-4 and z
        // -31..32 in model space.
        PartDefinition body = partdefinition.addOrReplaceChild("body", CubeListBuilder.create().texOffs(200, 281).addBox(28.0F, -4.9318F, -5.1912F, 16.0F, 10.0F, 10.0F, new CubeDeformation(0.0F))
                .texOffs(254, 301).addBox(28.0F, -3.9318F, 12.8088F, 11.0F, 8.0F, 8.0F, new CubeDeformation(0.0F))
                .texOffs(254, 301).addBox(28.0F, -3.9318F, -23.1912F, 11.0F, 8.0F, 8.0F, new CubeDeformation(0.0F))
                .texOffs(216, 301).addBox(-39.0F, -3.9318F, -23.1912F, 11.0F, 8.0F, 8.0F, new CubeDeformation(0.0F))
                .texOffs(252, 281).addBox(-44.0F, -4.9318F, -5.1912F, 16.0F, 10.0F, 10.0F, new CubeDeformation(0.0F))
                .texOffs(216, 301).addBox(-39.0F, -3.9318F, 12.8088F, 11.0F, 8.0F, 8.0F, new CubeDeformation(0.0F))

                .texOffs(0, 0).addBox(-28.0F, -16.9318F, -31.1912F, 56.0F, 23.0F, 63.0F, new CubeDeformation(0.0F))
                .texOffs(0, 86).addBox(-28.0F, 6.0682F, -31.1912F, 56.0F, 10.0F, 63.0F, new CubeDeformation(0.0F))
                .texOffs(0, 159).addBox(-27.0F, 6.5682F, -30.1912F, 54.0F, 11.0F, 61.0F, new CubeDeformation(0.0F)), PartPose.offset(0.0F, -10.0682F, 0.1912F));

        // These two tilted groups are never fetched in the constructor, so here they only follow
        // the body's transform. They are rotated 0.4363 rad about z, with cube_r2 placed at the
        // opposite x and turned the opposite way.
        body.addOrReplaceChild("cube_r1", CubeListBuilder.create().texOffs(290, 61).addBox(-4.0F, -14.5F, -4.0F, 8.0F, 15.0F, 8.0F, new CubeDeformation(0.0F))
                .texOffs(290, 61).addBox(-4.0F, -14.5F, -40.0F, 8.0F, 15.0F, 8.0F, new CubeDeformation(0.0F))
                .texOffs(100, 284).addBox(-5.0F, -21.5F, -22.0F, 10.0F, 22.0F, 10.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(17.0F, -14.4318F, 16.8088F, 0.0F, 0.0F, 0.4363F));

        body.addOrReplaceChild("cube_r2", CubeListBuilder.create().texOffs(290, 61).addBox(-4.0F, -14.5F, -4.0F, 8.0F, 15.0F, 8.0F, new CubeDeformation(0.0F))
                .texOffs(290, 107).addBox(-4.0F, -14.5F, -40.0F, 8.0F, 15.0F, 8.0F, new CubeDeformation(0.0F))
                .texOffs(60, 284).addBox(-5.0F, -21.5F, -22.0F, 10.0F, 22.0F, 10.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(-17.0F, -14.4318F, 16.8088F, 0.0F, 0.0F, -0.4363F));

        // The pivot works out to absolute y -4 and z -31.5 (6.0682 - 10.0682 and -31.6912 +
        // 0.1912), on the body's front face.
        body.addOrReplaceChild("neck", CubeListBuilder.create().texOffs(82, 231).addBox(-11.0F, -11.0F, -9.5F, 22.0F, 22.0F, 11.0F, new CubeDeformation(0.0F))
                .texOffs(60, 316).addBox(-3.0F, -17.0F, -7.5F, 6.0F, 6.0F, 7.0F, new CubeDeformation(0.0F)), PartPose.offset(0.0F, 6.0682F, -31.6912F));

        // The head pivot sits at absolute (0, -0.5294, -41.1765), so the box offsets again cancel
        // to whole numbers, for example -10.4706 - 0.5294 = -11. The mirror() call applies only to
        // the last box and is switched off right after; that box reuses UV 304,46 from the box at
        // x 11, with the texture flipped.
        PartDefinition head = partdefinition.addOrReplaceChild("head", CubeListBuilder.create().texOffs(0, 308).addBox(11.0F, 0.5294F, -8.8235F, 9.0F, 6.0F, 6.0F, new CubeDeformation(0.0F))
                .texOffs(238, 0).addBox(-11.0F, -10.4706F, -11.8235F, 22.0F, 18.0F, 12.0F, new CubeDeformation(0.0F))
                .texOffs(86, 316).addBox(5.0F, -12.4706F, -12.8235F, 7.0F, 4.0F, 6.0F, new CubeDeformation(0.0F))
                .texOffs(112, 316).addBox(-12.0F, -12.4706F, -12.8235F, 7.0F, 4.0F, 6.0F, new CubeDeformation(0.0F))
                .texOffs(238, 30).addBox(-7.0F, -10.4706F, -30.8235F, 14.0F, 12.0F, 19.0F, new CubeDeformation(0.0F))
                .texOffs(238, 159).addBox(-7.0F, -12.4706F, -31.8235F, 5.0F, 1.0F, 1.0F, new CubeDeformation(0.0F))
                .texOffs(238, 159).addBox(2.0F, -12.4706F, -31.8235F, 5.0F, 1.0F, 1.0F, new CubeDeformation(0.0F))
                .texOffs(238, 151).addBox(-8.0F, -11.4706F, -31.8235F, 16.0F, 7.0F, 1.0F, new CubeDeformation(0.0F))
                .texOffs(306, 12).addBox(-7.0F, -4.4706F, -31.8235F, 14.0F, 17.0F, 1.0F, new CubeDeformation(0.0F))
                .texOffs(336, 13).addBox(-7.0F, 12.5294F, -31.8235F, 3.0F, 1.0F, 1.0F, new CubeDeformation(0.0F))
                .texOffs(336, 13).addBox(4.0F, 12.5294F, -31.8235F, 3.0F, 1.0F, 1.0F, new CubeDeformation(0.0F))
                .texOffs(336, 28).addBox(6.0F, 13.5294F, -31.8235F, 1.0F, 1.0F, 1.0F, new CubeDeformation(0.0F))
                .texOffs(336, 28).addBox(-7.0F, 13.5294F, -31.8235F, 1.0F, 1.0F, 1.0F, new CubeDeformation(0.0F))
                .texOffs(304, 46).addBox(11.0F, -8.4706F, -7.8235F, 13.0F, 6.0F, 6.0F, new CubeDeformation(0.0F))
                .texOffs(30, 308).addBox(-20.0F, 0.5294F, -8.8235F, 9.0F, 6.0F, 6.0F, new CubeDeformation(0.0F))
                .texOffs(304, 46).mirror().addBox(-24.0F, -8.4706F, -7.8235F, 13.0F, 6.0F, 6.0F, new CubeDeformation(0.0F)).mirror(false), PartPose.offset(0.0F, -0.5294F, -41.1765F));

        // As a child of head, the mouth follows the look rotation set in setupAnim. Its pivot lies
        // at absolute y 1.0 and z -53, and the box extends 19 units forward from there.
        head.addOrReplaceChild("mouth", CubeListBuilder.create().texOffs(148, 231).addBox(-9.0F, 0.0F, -19.0F, 18.0F, 6.0F, 19.0F, new CubeDeformation(0.0F)), PartPose.offset(0.0F, 1.5294F, -11.8235F));

        // Pivot z 32 matches the body's rear face at z 32, so the tail chain starts where the body
        // ends.
        PartDefinition tail = partdefinition.addOrReplaceChild("tail", CubeListBuilder.create().texOffs(0, 231).addBox(-12.0F, -12.0F, -1.0F, 24.0F, 24.0F, 17.0F, new CubeDeformation(0.0F)), PartPose.offset(0.0F, -4.5F, 32.0F));

        // Box x -16..0 offset by pivot x 8 gives -8..8, which centers tail2 on the body axis.
        PartDefinition tail2 = tail.addOrReplaceChild("tail2", CubeListBuilder.create().texOffs(230, 159).addBox(-16.0F, -10.0F, 0.5F, 16.0F, 16.0F, 38.0F, new CubeDeformation(0.0F)), PartPose.offset(8.0F, 2.0F, 15.5F));

        // The pivot offset (-8, -2) undoes tail2's (8, 2), putting tail3's pivot back on tail's
        // axis at absolute z 32 + 15.5 + 38.4167 = 85.9167.
        tail2.addOrReplaceChild("tail3", CubeListBuilder.create().texOffs(292, 301).addBox(12.0F, -4.0F, 8.0833F, 11.0F, 8.0F, 8.0F, new CubeDeformation(0.0F))
                .texOffs(140, 305).addBox(-4.0F, 12.0F, 8.0833F, 8.0F, 11.0F, 8.0F, new CubeDeformation(0.0F))
                .texOffs(140, 286).addBox(-4.0F, -4.0F, 24.0833F, 8.0F, 8.0F, 11.0F, new CubeDeformation(0.0F))
                .texOffs(304, 281).addBox(-4.0F, -23.0F, 8.0833F, 8.0F, 11.0F, 8.0F, new CubeDeformation(0.0F))
                .texOffs(230, 213).addBox(-12.0F, -12.0F, 0.0833F, 24.0F, 24.0F, 24.0F, new CubeDeformation(0.0F))
                .texOffs(304, 30).addBox(-23.0F, -4.0F, 8.0833F, 11.0F, 8.0F, 8.0F, new CubeDeformation(0.0F)), PartPose.offset(-8.0F, -2.0F, 38.4167F));

        // 512x512 is the texture size that all texOffs UV origins above are laid out against.
        return LayerDefinition.create(meshdefinition, 512, 512);
    }

    @Override
    public void setupAnim(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        // Keyframe animation adds onto the current pose, so without this reset, rotations and
        // offsets from earlier frames would pile up.
        this.root().getAllParts().forEach(ModelPart::resetPose);

        // Converts degrees to radians, so 90 degrees becomes about 1.5708. Because this is set
        // before the animations, any head keyframes are added on top of the look direction.
        this.head.yRot = netHeadYaw * (float) (Math.PI / 180.0);
        this.head.xRot = headPitch * (float) (Math.PI / 180.0);

        // The walk clip advances with limbSwing at speed factor 2. Its strength is limbSwingAmount
        // times 10, capped at 1, so 0.05 gives half strength and 0.1 or more gives full strength.
        this.animateWalk(FlorasaurusAnimation.walk, limbSwing, limbSwingAmount, 2f, 10f);
        // Each call advances its state to ageInTicks and applies the clip only while that state is
        // started. When two clips move the same part, their offsets add in the order of these
        // calls.
        this.animate(entity.blastWaveAnimationState, FlorasaurusAnimation.blast_wave, ageInTicks);
        this.animate(entity.frontKickAnimationState, FlorasaurusAnimation.front_kick, ageInTicks);
        this.animate(entity.startHideAnimationState, FlorasaurusAnimation.start_hide_and_attack, ageInTicks);
        this.animate(entity.hideAnimationState, FlorasaurusAnimation.hide_and_attack, ageInTicks);
        this.animate(entity.stopHideAnimationState, FlorasaurusAnimation.stop_hide_and_attack, ageInTicks);
        this.animate(entity.attackAnimationState, FlorasaurusAnimation.attack, ageInTicks);

    }

    /**
     * Returns the root kept by the constructor. setupAnim walks every part reachable from it when
     * resetting poses.
     */
    @Override
    public ModelPart root() {
        return root;
    }
}
