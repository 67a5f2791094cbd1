// Stand-in for the Mojang class of that name.
package com.mojang.blaze3d.vertex;

// Counts the vertices it is given and keeps the first vertex's colour and the box they span; nothing is uploaded.
public class BufferBuilder implements VertexConsumer {
    private final VertexFormat.Mode mode;
    private int vertices;
    private String color;
    private final float[] min = {Float.MAX_VALUE, Float.MAX_VALUE, Float.MAX_VALUE}, max = {-Float.MAX_VALUE, -Float.MAX_VALUE, -Float.MAX_VALUE};

    public BufferBuilder(VertexFormat.Mode mode, VertexFormat format) { this.mode = mode; }

    // Stand-in: the vertices added so far.
    public int vertexCount() { return vertices; }

    public MeshData buildOrThrow() {
        if (vertices == 0) throw new IllegalStateException("BufferBuilder was empty");
        return new MeshData(mode, vertices, color, min, max);
    }

    public VertexConsumer addVertex(float x, float y, float z) {
        float[] v = {x, y, z};
        for (int i = 0; i < 3; i++) { min[i] = Math.min(min[i], v[i]); max[i] = Math.max(max[i], v[i]); }
        vertices++;
        return this;
    }
    public VertexConsumer setColor(int r, int g, int b, int a) { if (color == null) color = r + "," + g + "," + b; return this; }
    public VertexConsumer setUv(float u, float v) { return this; }
    public VertexConsumer setUv1(int u, int v) { return this; }
    public VertexConsumer setUv2(int u, int v) { return this; }
    public VertexConsumer setNormal(float x, float y, float z) { return this; }
}
