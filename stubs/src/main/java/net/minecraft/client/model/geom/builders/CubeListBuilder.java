// Stand-in for the Minecraft class of that name.
package net.minecraft.client.model.geom.builders;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.model.geom.ModelPart;

public class CubeListBuilder {
    private final List<ModelPart.Cube> cubes = new ArrayList<>();

    public static CubeListBuilder create() { return new CubeListBuilder(); }

    // The texture offset and mirroring only place the texture, which the stand-in does not sample.
    public CubeListBuilder texOffs(int u, int v) { return this; }

    public CubeListBuilder mirror() { return mirror(true); }

    public CubeListBuilder mirror(boolean mirror) { return this; }

    public CubeListBuilder addBox(float x, float y, float z, float w, float h, float d, CubeDeformation deformation) {
        cubes.add(new ModelPart.Cube(x, y, z, w, h, d, deformation.grow));
        return this;
    }

    List<ModelPart.Cube> bake() { return List.copyOf(cubes); }
}
