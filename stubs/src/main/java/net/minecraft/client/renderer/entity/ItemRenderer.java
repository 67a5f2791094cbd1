// Stand-in for the Minecraft class of that name.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.*;
import net.minecraft.world.level.Level;

public class ItemRenderer {
    private static final Pattern LAYER0 = Pattern.compile("\"layer0\"\\s*:\\s*\"([^\"]+)\"");
    private final Map<Item, ResourceLocation> textures = new HashMap<>();

    // Draws the stack as one flat quad in its item texture.
    public void renderStatic(ItemStack stack, ItemDisplayContext context, int light, int overlay, PoseStack poseStack, MultiBufferSource buffer, Level level, int seed) {
        // Ignores the display context, level and seed and draws one centred unit quad, where the
        // game renders the item's baked model with the context's transforms.
        if (stack.isEmpty()) return;
        PoseStack.Pose pose = poseStack.last();
        VertexConsumer consumer = buffer.getBuffer(RenderType.entityCutout(textures.computeIfAbsent(stack.getItem(), ItemRenderer::texture)));
        for (int i = 0; i < 4; i++) {
            float u = i == 1 || i == 2 ? 1 : 0, v = i >= 2 ? 1 : 0;
            consumer.addVertex(pose, u - 0.5F, v - 0.5F, 0).setColor(-1).setUv(u, v).setOverlay(overlay).setLight(light).setNormal(pose, 0, 0, 1);
        }
    }

    // Stand-in: layer0 of the item's model (default item/<path>), read once per item; a spawn egg is the vanilla template.
    private static ResourceLocation texture(Item item) {
        ResourceLocation id = BuiltInRegistries.ITEM.getKey(item);
        String json = "";
        // Reads only the item's own model file, with no parent models or resource packs, unlike
        // the game's model loader.
        try (InputStream in = ItemRenderer.class.getResourceAsStream("/assets/" + id.getNamespace() + "/models/item/" + id.getPath() + ".json")) {
            if (in != null) json = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        if (item instanceof SpawnEggItem || json.contains("template_spawn_egg")) return ResourceLocation.withDefaultNamespace("textures/item/spawn_egg.png");
        Matcher layer = LAYER0.matcher(json);
        ResourceLocation sprite = layer.find() ? ResourceLocation.parse(layer.group(1)) : ResourceLocation.fromNamespaceAndPath(id.getNamespace(), "item/" + id.getPath());
        return ResourceLocation.fromNamespaceAndPath(sprite.getNamespace(), "textures/" + sprite.getPath() + ".png");
    }
}
