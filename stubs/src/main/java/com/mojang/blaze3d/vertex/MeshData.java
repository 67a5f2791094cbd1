// Stand-in for the Mojang class of that name.
package com.mojang.blaze3d.vertex;

// What a BufferBuilder built: its mode, vertex count, first vertex colour ("r,g,b") and the box of its vertices.
public class MeshData {
    public final VertexFormat.Mode mode;
    public final int vertexCount;
    public final String color;
    public final float[] min, max;

    MeshData(VertexFormat.Mode mode, int vertexCount, String color, float[] min, float[] max) {
        this.mode = mode; this.vertexCount = vertexCount; this.color = color; this.min = min; this.max = max;
    }
}
