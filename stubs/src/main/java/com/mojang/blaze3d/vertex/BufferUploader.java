// Stand-in for the Mojang class of that name.
package com.mojang.blaze3d.vertex;

import com.mojang.blaze3d.systems.RenderSystem;
import java.util.Locale;
import net.minecraft.client.Minecraft;
import net.minecraft.resources.ResourceLocation;
import standin.Out;

public class BufferUploader {
    // Prints the draw with the texture bound on unit 0.
    public static void drawWithShader(MeshData mesh) {
        ResourceLocation texture = RenderSystem.shaderTexture(0);
        Out.line("indicator " + mesh.mode.name().toLowerCase(Locale.ROOT) + ": vertices=" + mesh.vertexCount + " color=" + mesh.color
                + " texture=" + texture + " (" + Minecraft.textureStatus(texture) + ")");
    }
}
