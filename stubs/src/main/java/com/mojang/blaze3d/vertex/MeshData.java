// Stand-in for the Mojang class of that name.
package com.mojang.blaze3d.vertex;

// What a BufferBuilder built: its mode, vertex count and first vertex colour ("r,g,b").
public class MeshData {
    public final VertexFormat.Mode mode;
    public final int vertexCount;
    public final String color;

    MeshData(VertexFormat.Mode mode, int vertexCount, String color) { this.mode = mode; this.vertexCount = vertexCount; this.color = color; }
}
