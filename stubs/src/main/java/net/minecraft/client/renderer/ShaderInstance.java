// Stand-in for the Minecraft class of that name.
package net.minecraft.client.renderer;

// A shader is never bound or run.
public class ShaderInstance {
}
