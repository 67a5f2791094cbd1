// Stand-in for the Minecraft class of that name.
package net.minecraft.client.model.geom;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import java.util.*;
import java.util.stream.Stream;
import org.joml.Quaternionf;

// Positions are in model units: 16 to a block.
public final class ModelPart {
    public float x, y, z, xRot, yRot, zRot;
    public boolean visible = true;
    private final List<Cube> cubes;
    private final Map<String, ModelPart> children;
    private PartPose initialPose = PartPose.ZERO;

    public ModelPart(List<Cube> cubes, Map<String, ModelPart> children) { this.cubes = cubes; this.children = children; }

    public void setInitialPose(PartPose pose) { initialPose = pose; }
    public void resetPose() { loadPose(initialPose); }

    public void loadPose(PartPose pose) {
        x = pose.x; y = pose.y; z = pose.z;
        xRot = pose.xRot; yRot = pose.yRot; zRot = pose.zRot;
    }

    public ModelPart getChild(String name) {
        ModelPart part = children.get(name);
        if (part == null) throw new NoSuchElementException("Can't find part " + name);
        return part;
    }

    public Stream<ModelPart> getAllParts() { return Stream.concat(Stream.of(this), children.values().stream().flatMap(ModelPart::getAllParts)); }

    /**
     * Applies no scale; the game's part also carries x, y and z scales and applies them here when
     * they are not 1.
     */
    public void translateAndRotate(PoseStack poseStack) {
        poseStack.translate(x / 16.0F, y / 16.0F, z / 16.0F);
        if (xRot != 0 || yRot != 0 || zRot != 0) poseStack.mulPose(new Quaternionf().rotationZYX(zRot, yRot, xRot));
    }

    public void render(PoseStack poseStack, VertexConsumer buffer, int packedLight, int packedOverlay, int color) {
        if (!visible || cubes.isEmpty() && children.isEmpty()) return;
        poseStack.pushPose();
        translateAndRotate(poseStack);
        for (Cube cube : cubes) cube.compile(poseStack.last(), buffer, packedLight, packedOverlay, color);
        for (ModelPart child : children.values()) child.render(poseStack, buffer, packedLight, packedOverlay, color);
        poseStack.popPose();
    }

    public static class Cube {
        private final float[] min, max;

        // Stand-in constructor: corner, size and growth (the stand-in samples no texture).
        public Cube(float x, float y, float z, float w, float h, float d, float grow) {
            min = new float[]{x - grow, y - grow, z - grow};
            max = new float[]{x + w + grow, y + h + grow, z + d + grow};
        }

        // Emits the six faces, four vertices each, in blocks, without texture coordinates.
        public void compile(PoseStack.Pose pose, VertexConsumer buffer, int packedLight, int packedOverlay, int color) {
            for (int face = 0; face < 6; face++) {
                int axis = face / 2, a1 = (axis + 1) % 3, a2 = (axis + 2) % 3;
                float[] n = new float[3], c = new float[3];
                n[axis] = face % 2 == 0 ? -1 : 1;
                c[axis] = face % 2 == 0 ? min[axis] : max[axis];
                for (int k = 0; k < 4; k++) {
                    c[a1] = k == 1 || k == 2 ? max[a1] : min[a1];
                    c[a2] = k >= 2 ? max[a2] : min[a2];
                    buffer.addVertex(pose, c[0] / 16, c[1] / 16, c[2] / 16).setColor(color)
                            .setOverlay(packedOverlay).setLight(packedLight).setNormal(pose, n[0], n[1], n[2]);
                }
            }
        }
    }
}
