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

/**
 * Florasaurus Boss Bar özelleştirmesi.
 * Boss bar üzerindeki Component.translatable("entity.bosseschaos.florasaurus")
 * algılandığında vanilla barı gizler ve yerine özel sprite çizer.
 */
@EventBusSubscriber(value = Dist.CLIENT, modid = "bosseschaos")
public class FlorasaurusBossBarRenderer {

    // Özel boss bar sprite'ları
    private static final ResourceLocation FRAME_TEXTURE = ResourceLocation.fromNamespaceAndPath("bosseschaos", "textures/gui/bossbar/florasaurus_bossbar.png");
    private static final ResourceLocation PROGRESS_TEXTURE = ResourceLocation.fromNamespaceAndPath("bosseschaos", "textures/gui/bossbar/florasaurus_progress_bar.png");
    private static final ResourceLocation BACKGROUND_TEXTURE = ResourceLocation.fromNamespaceAndPath("bosseschaos", "textures/gui/bossbar/florasaurus_progress_bar_background.png");

    // Translation key
    private static final String TARGET_KEY = "entity.bosseschaos.florasaurus";

    // Çizim boyutları
    private static final int FRAME_WIDTH = 210;
    private static final int FRAME_HEIGHT = 35; 
    // Çerçevenin içindeki ilerleme çubuğunun genişlik ve yüksekliği
    private static final int BAR_MAX_WIDTH = 198; 
    private static final int BAR_HEIGHT = 3; 
    
    // Çubuğun çerçevenin sol üst köşesine (0,0) göre X,Y ofsetleri
    private static final int BAR_OFFSET_X = 6;
    private static final int BAR_OFFSET_Y = 23;

    @SubscribeEvent
    public static void onRenderBossBar(CustomizeGuiOverlayEvent.BossEventProgress event) {
        // Yalnızca Florasaurus boss barını işle
        ComponentContents contents = event.getBossEvent().getName().getContents();
        // Only a translatable name with exactly this key matches. Any other bar is left to vanilla
        // drawing.
        if (!(contents instanceof TranslatableContents translatable)
            || !TARGET_KEY.equals(translatable.getKey())) {
            return;
        }

        // Vanilla barı iptal et
        event.setCanceled(true);

        GuiGraphics guiGraphics = event.getGuiGraphics();
        int screenWidth = event.getWindow().getGuiScaledWidth();
        
        // Çerçeve vanilla bar konumunun 10 piksel yukarısından başlar, yatayda ortalanır
        int drawY = event.getY() - 10; 
        // This centers the frame with integer division. A screen 427 wide gives (427 - 210) / 2 =
        // 108.
        int drawX = (screenWidth - FRAME_WIDTH) / 2;

        // Çubuğun başlangıç noktası
        int barX = drawX + BAR_OFFSET_X;
        // The frame is 210 wide, so 6 + 198 + 6 = 210 places the bar centered inside it.
        int barY = drawY + BAR_OFFSET_Y;

        // Alfa (şeffaflık) karıştırmayı aç
        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();

        // 1. Arka plan çubuğu, her zaman tam genişlikte
        guiGraphics.blit(BACKGROUND_TEXTURE, barX, barY, 0, 0, BAR_MAX_WIDTH, BAR_HEIGHT, BAR_MAX_WIDTH, BAR_HEIGHT);

        // 2. Doluluk oranına göre ilerleme çubuğu
        float progress = event.getBossEvent().getProgress();
        // The cast truncates, so progress 0.5 gives 99. Progress below 1/198 gives 0.
        int currentBarWidth = (int) (progress * BAR_MAX_WIDTH);

        // A zero width skips the blit entirely.
        if (currentBarWidth > 0) {
            guiGraphics.pose().pushPose();
            // At z 5 the fill sits above the background at z 0 and below the frame at z 10.
            guiGraphics.pose().translate(0.0F, 0.0F, 5.0F);
            // Doku soldan (U=0) başlayarak mevcut genişliğe kırpılır
            guiGraphics.blit(PROGRESS_TEXTURE,
                barX, barY,
                0, 0,
                currentBarWidth, BAR_HEIGHT,
                BAR_MAX_WIDTH, BAR_HEIGHT
            );
            guiGraphics.pose().popPose();
        }

        // 3. Çerçeveyi çubukların üstünde çizmek için z eksenini 10'a taşı
        guiGraphics.pose().pushPose();
        guiGraphics.pose().translate(0.0F, 0.0F, 10.0F);
        guiGraphics.blit(FRAME_TEXTURE,
            drawX, drawY,
            0, 0,
            FRAME_WIDTH, FRAME_HEIGHT,
            FRAME_WIDTH, FRAME_HEIGHT
        );

        guiGraphics.pose().popPose();

        // The next bar moves down 45 pixels, which is the 35 pixel frame plus a 10 pixel gap.
        RenderSystem.disableBlend();

        // Sonraki boss barının dikey aralığı
        event.setIncrement(45);
    }
}
