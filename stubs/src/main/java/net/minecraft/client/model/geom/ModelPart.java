// Stand-in for the Minecraft class of that name.
package net.minecraft.client.model.geom;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import java.util.*;
import java.util.stream.Stream;
import org.joml.Quaternionf;
import org.joml.Vector3f;

// Positions are in model units: 16 to a block.
public final class ModelPart {
    public float x, y, z, xRot, yRot, zRot;
    public float xScale = 1, yScale = 1, zScale = 1;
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
        xScale = yScale = zScale = 1;
    }

    public boolean hasChild(String name) { return children.containsKey(name); }

    public ModelPart getChild(String name) {
        ModelPart part = children.get(name);
        if (part == null) throw new NoSuchElementException("Can't find part " + name);
        return part;
    }

    public Stream<ModelPart> getAllParts() { return Stream.concat(Stream.of(this), children.values().stream().flatMap(ModelPart::getAllParts)); }

    public void offsetPos(Vector3f v) { x += v.x; y += v.y; z += v.z; }
    public void offsetRotation(Vector3f v) { xRot += v.x; yRot += v.y; zRot += v.z; }
    public void offsetScale(Vector3f v) { xScale += v.x; yScale += v.y; zScale += v.z; }

    public void translateAndRotate(PoseStack poseStack) {
        poseStack.translate(x / 16.0F, y / 16.0F, z / 16.0F);
        if (xRot != 0 || yRot != 0 || zRot != 0) poseStack.mulPose(new Quaternionf().rotationZYX(zRot, yRot, xRot));
        if (xScale != 1 || yScale != 1 || zScale != 1) poseStack.scale(xScale, yScale, zScale);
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
        private final float u, v;

        // Stand-in constructor: texture offset, corner, size, growth and texture size.
        public Cube(int texU, int texV, float x, float y, float z, float w, float h, float d, float grow, float texW, float texH) {
            min = new float[]{x - grow, y - grow, z - grow};
            max = new float[]{x + w + grow, y + h + grow, z + d + grow};
            u = texU / texW;
            v = texV / texH;
        }

        // Emits the six faces, four vertices each, in blocks.
        public void compile(PoseStack.Pose pose, VertexConsumer buffer, int packedLight, int packedOverlay, int color) {
            for (int face = 0; face < 6; face++) {
                int axis = face / 2, a1 = (axis + 1) % 3, a2 = (axis + 2) % 3;
                float[] n = new float[3], c = new float[3];
                n[axis] = face % 2 == 0 ? -1 : 1;
                c[axis] = face % 2 == 0 ? min[axis] : max[axis];
                for (int k = 0; k < 4; k++) {
                    c[a1] = k == 1 || k == 2 ? max[a1] : min[a1];
                    c[a2] = k >= 2 ? max[a2] : min[a2];
                    buffer.addVertex(pose, c[0] / 16, c[1] / 16, c[2] / 16).setColor(color).setUv(u, v)
                            .setOverlay(packedOverlay).setLight(packedLight).setNormal(pose, n[0], n[1], n[2]);
                }
            }
        }
    }
}
