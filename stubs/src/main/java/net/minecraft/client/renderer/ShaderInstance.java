// Stand-in for the Minecraft class of that name.
package net.minecraft.client.renderer;

// A shader is only bound, never run.
public class ShaderInstance {
}
