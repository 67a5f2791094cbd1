/*
 * Draws a custom boss bar, in place of the default one, for boss events named by the yeti's
 * translation key. When the key matches, the default drawing is cancelled. A 210 by 35 frame is
 * centred horizontally 10 pixels above the default bar position, with a 198 by 5 strip inside it
 * at offset (6, 22). Background, fill and frame are layered at rising depth, and the event's
 * increment is set so further bars stack below.
 */
package com.pelrora.bosseschaos.client.renderer;

import com.mojang.blaze3d.systems.RenderSystem;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.ComponentContents;
import net.minecraft.network.chat.contents.TranslatableContents;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.CustomizeGuiOverlayEvent;

@EventBusSubscriber(value = Dist.CLIENT, modid = "bosseschaos")
public class YetiBossBarRenderer {

    private static final ResourceLocation FRAME_TEXTURE = ResourceLocation.fromNamespaceAndPath("bosseschaos", "textures/gui/bossbar/yeti_bossbar.png");
    private static final ResourceLocation PROGRESS_TEXTURE = ResourceLocation.fromNamespaceAndPath("bosseschaos", "textures/gui/bossbar/yeti_progress_bar.png");
    private static final ResourceLocation BACKGROUND_TEXTURE = ResourceLocation.fromNamespaceAndPath("bosseschaos", "textures/gui/bossbar/yeti_progress_bar_background.png");
    private static final String TARGET_KEY = "entity.bosseschaos.yeti";

    private static final int FRAME_WIDTH = 210;
    private static final int FRAME_HEIGHT = 35;

    private static final int BAR_MAX_WIDTH = 198;
    private static final int BAR_HEIGHT = 5;

    private static final int BAR_OFFSET_X = 6;
    private static final int BAR_OFFSET_Y = 22;

    @SubscribeEvent
    public static void onRenderBossBar(CustomizeGuiOverlayEvent.BossEventProgress event) {
        ComponentContents contents = event.getBossEvent().getName().getContents();

        if (contents instanceof TranslatableContents translatable && TARGET_KEY.equals(translatable.getKey())) {
            event.setCanceled(true);

            GuiGraphics gui = event.getGuiGraphics();
            int screenWidth = event.getWindow().getGuiScaledWidth();

            // Shifted up 10 pixels, so the strip at offset 22 lands 12 pixels below the default
            // bar's y.
            int startY = event.getY() - 10;
            int startX = (screenWidth - FRAME_WIDTH) / 2;

            int barDrawX = startX + BAR_OFFSET_X;
            int barDrawY = startY + BAR_OFFSET_Y;

            RenderSystem.enableBlend();
            RenderSystem.defaultBlendFunc();

            gui.blit(BACKGROUND_TEXTURE, barDrawX, barDrawY, 0, 0, BAR_MAX_WIDTH, BAR_HEIGHT, BAR_MAX_WIDTH, BAR_HEIGHT);

            float progress = event.getBossEvent().getProgress();
            // Gives whole pixels of fill: progress 0.25 gives (int) 49.5 = 49.
            int currentBarWidth = (int) (progress * BAR_MAX_WIDTH);

            if (currentBarWidth > 0) {
                gui.pose().pushPose();
                // Depth 5 lifts the fill over the background, and the depth of 10 used below puts
                // the frame over both.
                gui.pose().translate(0, 0, 5);
                gui.blit(PROGRESS_TEXTURE, barDrawX, barDrawY, 0, 0, currentBarWidth, BAR_HEIGHT, BAR_MAX_WIDTH, BAR_HEIGHT);
                gui.pose().popPose();
            }

            gui.pose().pushPose();
            gui.pose().translate(0, 0, 10);
            gui.blit(FRAME_TEXTURE, startX, startY, 0, 0, FRAME_WIDTH, FRAME_HEIGHT, FRAME_WIDTH, FRAME_HEIGHT);
            gui.pose().popPose();

            RenderSystem.disableBlend();

            // Leaves 45 pixels between this bar and the next, which is room enough under the
            // 35-tall frame.
            event.setIncrement(45);
        }
    }
}
