// Stand-in for the Mojang class of that name.
package com.mojang.blaze3d.vertex;

import com.mojang.blaze3d.systems.RenderSystem;
import java.util.Locale;
import net.minecraft.client.Minecraft;
import net.minecraft.resources.ResourceLocation;
import standin.Out;

public class BufferUploader {
    // Prints the draw (its box relative to the camera) with the texture bound on unit 0.
    public static void drawWithShader(MeshData mesh) {
        ResourceLocation texture = RenderSystem.shaderTexture(0);
        Out.line("indicator " + mesh.mode.name().toLowerCase(Locale.ROOT) + ": vertices=" + mesh.vertexCount + " color=" + mesh.color
                + String.format(Locale.ROOT, " from %.2f,%.2f,%.2f to %.2f,%.2f,%.2f", mesh.min[0], mesh.min[1], mesh.min[2], mesh.max[0], mesh.max[1], mesh.max[2])
                + " texture=" + texture + " (" + Minecraft.textureStatus(texture) + ")");
    }
}
