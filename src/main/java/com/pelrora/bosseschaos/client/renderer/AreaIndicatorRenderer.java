/*
 * Draws ground area markers for the client. addIndicator queues markers in a static list that
 * clear empties. Once per frame, at the after-translucent-blocks stage, onRenderLevel drops
 * markers whose bound entity is missing or dead, unless the game is paused. It then draws each
 * remaining marker as an open-topped box: a floor quad plus four walls that fade from alpha 220 at
 * the bottom to 80 at the top. Apart from clear, a marker is removed only by that pruning step, so
 * it stays for as long as its entity is alive in the level.
 */
package com.pelrora.bosseschaos.client.renderer;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.BufferUploader;
import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.Tesselator;
import com.mojang.blaze3d.vertex.VertexFormat;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.RenderLevelStageEvent;

import org.joml.Matrix4f;

/**
 * Registers the static onRenderLevel handler on the event bus, on the client side only.
 */
@EventBusSubscriber(value = Dist.CLIENT)
public class AreaIndicatorRenderer {
    // Hedef işaretçisi dokusu
    private static final ResourceLocation INDICATOR_TEXTURE =
            ResourceLocation.fromNamespaceAndPath("bosseschaos", "textures/misc/target_indicator.png");

    // Basit bir veri taşıyıcı 'record' yapısı
    public record Indicator(int entityId, Vec3 pos, float size, int r, int g, int b) {}
    // Aktif olarak ekranda gösterilmesi gereken işaretçilerin listesi
    private static final List<Indicator> ACTIVE_INDICATORS = new ArrayList<>();

    /**
     * Verilen varlığa bağlı yeni bir işaretçi ekler.
     */
    public static void addIndicator(int entityId, Vec3 pos, float size, int r, int g, int b) {
        // Nothing is deduplicated, so adding twice for the same entity draws two overlapping
        // boxes.
        ACTIVE_INDICATORS.add(new Indicator(entityId, pos, size, r, g, b));
    }

    /**
     * Removes every marker, including those whose entities are still alive.
     */
    public static void clear() {
        ACTIVE_INDICATORS.clear();
    }

    /**
     * Ana Rendering Olayı. AFTER_TRANSLUCENT_BLOCKS aşamasında işaretçileri çizer.
     */
    @SubscribeEvent
    public static void onRenderLevel(RenderLevelStageEvent event) {
        // The event fires at several stages per frame; the check keeps drawing to one stage.
        if (event.getStage() != RenderLevelStageEvent.Stage.AFTER_TRANSLUCENT_BLOCKS) return;
        // Returning early here avoids changing render state when there is nothing to draw.
        if (ACTIVE_INDICATORS.isEmpty()) return;

        Minecraft mc = Minecraft.getInstance();
        if (mc.level == null) return;

        // 1. TEMİZLİK İŞLEMİ
        // Bağlı varlık ölmüşse veya dünyada yoksa işaretçiyi kaldır.
        // Oyun duraklatılmışken temizlik yapılmaz.
        if (!mc.isPaused()) {
            // Walking backwards keeps the indices still to be visited valid after a removal.
            for (int i = ACTIVE_INDICATORS.size() - 1; i >= 0; i--) {
                Indicator ind = ACTIVE_INDICATORS.get(i);
                // The lookup by id returns null once the entity has left the client level, so the
                // marker is removed.
                Entity boundEntity = mc.level.getEntity(ind.entityId);
                if (boundEntity == null || !boundEntity.isAlive()) {
                    ACTIVE_INDICATORS.remove(i);
                }
            }
        }

        // 2. MATRİS VE SHADER KURULUMU
        PoseStack poseStack = event.getPoseStack();
        // Vertex positions are made relative to the camera because the pose matrix at this stage
        // draws in camera-relative space.
        Vec3 cameraPos = event.getCamera().getPosition();
        Matrix4f matrix = poseStack.last().pose();

        // Yarı saydam çizim: alfa karıştırmayı aç, arka yüz elemeyi ve derinlik yazımını kapat.
        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();
        // Culling is turned off so the walls show from both inside and outside the box.
        RenderSystem.disableCull();
        // With depth writes off, a translucent box does not hide other translucent faces behind
        // it.
        RenderSystem.depthMask(false);
        // This shader matches the POSITION_TEX_COLOR vertex format used below.
        RenderSystem.setShader(GameRenderer::getPositionTexColorShader);
        RenderSystem.setShaderTexture(0, INDICATOR_TEXTURE);

        Tesselator tesselator = Tesselator.getInstance();

        // 3. ÇİZİM DÖNGÜSÜ
        for (Indicator ind : ACTIVE_INDICATORS) {
            // Kameraya göre göreli koordinatlar
        	double x = ind.pos.x - cameraPos.x;
        	double yBottom = ind.pos.y - cameraPos.y + 0.03; // Yerden yayılan ışığın blokların içinde kaybolmasını önlemek adına yüzeyden hafif yüksek boşlukta çizilir
        	double yTop = yBottom + 0.80; // Yan duvarların yüksekliği
        	double z = ind.pos.z - cameraPos.z;
            // A size of 3 gives radius 1.5, so the box spans x - 1.5 to x + 1.5, three blocks
            // wide.
            float radius = ind.size / 2.0f;

            // Save colors
            int r = ind.r();
            int g = ind.g();
            int b = ind.b();
            int alphaBottom = 220; // Alt kenar opaklığı
            int alphaTop = 80;     // Üst kenar opaklığı

            // Each marker gets its own buffer and draw call, holding 20 vertices as five quads.
            BufferBuilder buffer = tesselator.begin(VertexFormat.Mode.QUADS, DefaultVertexFormat.POSITION_TEX_COLOR);
            
            // Köşeler
         	float minX = (float)(x - radius);
         	float maxX = (float)(x + radius);
         	float minZ = (float)(z - radius);
         	float maxZ = (float)(z + radius);
         	float minYF = (float)yBottom;
         	float maxYF = (float)yTop;

         	// Zemin
         	buffer.addVertex(matrix, minX, minYF, minZ).setUv(0, 0).setColor(r, g, b, alphaBottom);
         	buffer.addVertex(matrix, minX, minYF, maxZ).setUv(0, 1).setColor(r, g, b, alphaBottom);
         	buffer.addVertex(matrix, maxX, minYF, maxZ).setUv(1, 1).setColor(r, g, b, alphaBottom);
         	buffer.addVertex(matrix, maxX, minYF, minZ).setUv(1, 0).setColor(r, g, b, alphaBottom);

         	// maxZ duvarı
         	buffer.addVertex(matrix, minX, minYF, maxZ).setUv(0, 1).setColor(r, g, b, alphaBottom);
         	buffer.addVertex(matrix, maxX, minYF, maxZ).setUv(1, 1).setColor(r, g, b, alphaBottom);
         	// Top vertices use UV v 0 and alpha 80, so each wall fades upward as alpha is
         	// interpolated from 220.
         	buffer.addVertex(matrix, maxX, maxYF, maxZ).setUv(1, 0).setColor(r, g, b, alphaTop);
         	buffer.addVertex(matrix, minX, maxYF, maxZ).setUv(0, 0).setColor(r, g, b, alphaTop);
         	
         	// minZ duvarı
         	buffer.addVertex(matrix, maxX, minYF, minZ).setUv(0, 1).setColor(r, g, b, alphaBottom);
         	buffer.addVertex(matrix, minX, minYF, minZ).setUv(1, 1).setColor(r, g, b, alphaBottom);
         	buffer.addVertex(matrix, minX, maxYF, minZ).setUv(1, 0).setColor(r, g, b, alphaTop);
         	buffer.addVertex(matrix, maxX, maxYF, minZ).setUv(0, 0).setColor(r, g, b, alphaTop);
         	
         	// minX duvarı
         	buffer.addVertex(matrix, minX, minYF, minZ).setUv(0, 1).setColor(r, g, b, alphaBottom);
         	buffer.addVertex(matrix, minX, minYF, maxZ).setUv(1, 1).setColor(r, g, b, alphaBottom);
         	buffer.addVertex(matrix, minX, maxYF, maxZ).setUv(1, 0).setColor(r, g, b, alphaTop);
         	buffer.addVertex(matrix, minX, maxYF, minZ).setUv(0, 0).setColor(r, g, b, alphaTop);
         	
         	// maxX duvarı
         	buffer.addVertex(matrix, maxX, minYF, maxZ).setUv(0, 1).setColor(r, g, b, alphaBottom);
         	buffer.addVertex(matrix, maxX, minYF, minZ).setUv(1, 1).setColor(r, g, b, alphaBottom);
         	buffer.addVertex(matrix, maxX, maxYF, minZ).setUv(1, 0).setColor(r, g, b, alphaTop);
         	buffer.addVertex(matrix, maxX, maxYF, maxZ).setUv(0, 0).setColor(r, g, b, alphaTop);

            BufferUploader.drawWithShader(buffer.buildOrThrow());
        }

        // Render durumunu geri yükle
        RenderSystem.enableCull();
        RenderSystem.depthMask(true);
        RenderSystem.disableBlend();
    }
}
