/*
 * Replaces the default boss bar for any boss event named by the minotaur's translation key with a
 * textured frame. The handler checks the name and cancels the default drawing. It then draws three
 * layers centred on the scaled screen: the empty background, a progress fill cropped to the
 * event's progress, and the frame over both. It ends by setting the spacing so the next bar starts
 * below the taller frame.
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
public class MinotaurBossBarRenderer {

    private static final ResourceLocation FRAME_TEXTURE = ResourceLocation.fromNamespaceAndPath("bosseschaos", "textures/gui/bossbar/minotaur_bossbar.png");
    private static final ResourceLocation PROGRESS_TEXTURE = ResourceLocation.fromNamespaceAndPath("bosseschaos", "textures/gui/bossbar/minotaur_progress_bar.png");
    private static final ResourceLocation BACKGROUND_TEXTURE = ResourceLocation.fromNamespaceAndPath("bosseschaos", "textures/gui/bossbar/minotaur_progress_bar_background.png");
    /**
     * Matched only against the key of a translatable name, so a boss named with literal text keeps
     * the default bar.
     */
    private static final String TARGET_KEY = "entity.bosseschaos.minotaur";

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
            int startY = event.getY() - 10;
            // Centres the 210-wide frame. On a 427-wide scaled screen, (427 - 210) / 2 = 108, so
            // the bar strip starts at x 114.
            int startX = (screenWidth - FRAME_WIDTH) / 2;
            int barDrawX = startX + BAR_OFFSET_X;
            int barDrawY = startY + BAR_OFFSET_Y;

            RenderSystem.enableBlend();
            RenderSystem.defaultBlendFunc();
            gui.blit(BACKGROUND_TEXTURE, barDrawX, barDrawY, 0, 0, BAR_MAX_WIDTH, BAR_HEIGHT, BAR_MAX_WIDTH, BAR_HEIGHT);

            float progress = event.getBossEvent().getProgress();
            // Truncates toward zero, so progress 0.5 gives 99 pixels and anything under 1/198
            // gives 0 and skips the fill. The fill takes the left part of a 198-wide texture, so
            // it is cropped rather than squeezed.
            int currentBarWidth = (int) (progress * BAR_MAX_WIDTH);
            if (currentBarWidth > 0) {
                gui.pose().pushPose();
                gui.pose().translate(0, 0, 5);
                gui.blit(PROGRESS_TEXTURE, barDrawX, barDrawY, 0, 0, currentBarWidth, BAR_HEIGHT, BAR_MAX_WIDTH, BAR_HEIGHT);
                gui.pose().popPose();
            }

            gui.pose().pushPose();
            gui.pose().translate(0, 0, 10);
            gui.blit(FRAME_TEXTURE, startX, startY, 0, 0, FRAME_WIDTH, FRAME_HEIGHT, FRAME_WIDTH, FRAME_HEIGHT);
            gui.pose().popPose();

            RenderSystem.disableBlend();
            // Places the next bar 45 pixels lower, which clears this 35-tall frame.
            event.setIncrement(45);
        }
    }
}
