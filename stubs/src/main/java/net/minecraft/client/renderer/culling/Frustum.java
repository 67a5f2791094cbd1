// Stand-in for the Minecraft class of that name.
package net.minecraft.client.renderer.culling;

import org.joml.Matrix4f;

// Nothing is culled by the stand-in.
public class Frustum {
    public Frustum(Matrix4f frustum, Matrix4f projection) { }
}
