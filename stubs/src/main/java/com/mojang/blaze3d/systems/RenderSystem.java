// Stand-in for the Mojang class of that name.
package com.mojang.blaze3d.systems;

import java.util.function.Supplier;
import net.minecraft.client.renderer.ShaderInstance;
import net.minecraft.resources.ResourceLocation;

// Only the bound textures are kept; the shader, blend, cull and depth state change nothing counted.
public class RenderSystem {
    private static final ResourceLocation[] TEXTURES = new ResourceLocation[12];

    public static void enableBlend() { }
    public static void disableBlend() { }
    public static void defaultBlendFunc() { }
    public static void enableCull() { }
    public static void disableCull() { }
    public static void depthMask(boolean flag) { }
    public static void setShader(Supplier<ShaderInstance> supplier) { }
    public static void setShaderTexture(int unit, ResourceLocation texture) { TEXTURES[unit] = texture; }

    // Stand-in: the texture set on a unit, for the frame report.
    public static ResourceLocation shaderTexture(int unit) { return TEXTURES[unit]; }
}
