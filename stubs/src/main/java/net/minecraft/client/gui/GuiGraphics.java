// Stand-in for the Minecraft class of that name.
package net.minecraft.client.gui;

import com.mojang.blaze3d.vertex.PoseStack;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.resources.ResourceLocation;
import org.joml.Vector3f;

public class GuiGraphics {
    private final PoseStack pose = new PoseStack();
    // Stand-in: each blit as a line of the frame report, placed by the current pose (z is its layer).
    public final List<String> blits = new ArrayList<>();

    public GuiGraphics(Minecraft minecraft, MultiBufferSource.BufferSource bufferSource) { }

    public PoseStack pose() { return pose; }

    public void blit(ResourceLocation texture, int x, int y, float uOffset, float vOffset, int width, int height, int textureWidth, int textureHeight) {
        Vector3f at = pose.last().pose().transformPosition(x, y, 0, new Vector3f());
        blits.add("blit " + texture + " (" + Minecraft.textureStatus(texture) + ") at " + (int) at.x + "," + (int) at.y + " size " + width + " x " + height + " z " + (int) at.z);
    }
}
