// Stand-in for the Minecraft class of that name.
package net.minecraft.client;

import com.mojang.blaze3d.platform.Window;
import com.mojang.blaze3d.vertex.PoseStack;
import java.lang.reflect.Field;
import java.util.*;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.model.HierarchicalModel;
import net.minecraft.client.model.Model;
import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.block.BlockRenderDispatcher;
import net.minecraft.client.renderer.entity.*;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.client.event.*;
import net.neoforged.neoforge.common.NeoForge;
import standin.Out;

// No real renderer: a frame runs the mod's renderers and prints what they drew.
public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();
    public ClientLevel level;
    private Player player;
    private final User user = new User("Dev");
    private final Window window = new Window();
    private final EntityRendererProvider.Context context = new EntityRendererProvider.Context(new EntityModelSet(), new ItemRenderer(), new BlockRenderDispatcher());
    private final Map<EntityType<?>, EntityRenderer<Entity>> renderers = new HashMap<>();
    private final Map<EntityRenderer<?>, Model> models = new HashMap<>();

    public static Minecraft getInstance() { return INSTANCE; }
    public User getUser() { return user; }
    /**
     * Always false, unlike the game, where this reports whether a single-player game is paused.
     */
    public boolean isPaused() { return false; }

    // Stand-in: the client level and player of a (new) world; boss bars come from ServerBossEvent.all().
    public static void init(ClientLevel level, Player player) {
        INSTANCE.level = level;
        INSTANCE.player = player;
    }

    // Stand-in: entities, then boss bars, then the level-stage event.
    public void renderFrame() {
        Vec3 eye = player.getEyePosition();
        // Every entity of the level is drawn, with no culling by distance or view as the game
        // does.
        for (Entity entity : level.allEntities()) drawEntity(entity, eye);
        GuiGraphics gui = new GuiGraphics(this, new MultiBufferSource.BufferSource());
        int y = 12;
        // Every bar the player sees is drawn, with no stop at a third of the screen height as in
        // the game's boss overlay.
        for (ServerBossEvent boss : ServerBossEvent.all()) {
            if (!boss.getPlayers().contains(player)) continue;
            var event = NeoForge.EVENT_BUS.post(new CustomizeGuiOverlayEvent.BossEventProgress(window, gui, boss, y, 10 + 9));
            if (event.isCanceled()) gui.blits.forEach(Out::line);
            else Out.line("bossbar plain " + boss.getName().getString() + " progress=" + String.format(Locale.ROOT, "%.2f", boss.getProgress()));
            gui.blits.clear();
            y += event.getIncrement();
        }
        Camera camera = new Camera();
        camera.setPosition(eye);
        NeoForge.EVENT_BUS.post(new RenderLevelStageEvent(RenderLevelStageEvent.Stage.AFTER_TRANSLUCENT_BLOCKS, new PoseStack(), camera));
    }

    private void drawEntity(Entity entity, Vec3 cam) {
        ResourceLocation id = BuiltInRegistries.ENTITY_TYPE.getKey(entity.getType());
        String line = "draw " + id + " #" + entity.getId() + " ";
        EntityRenderer<Entity> renderer = renderers.computeIfAbsent(entity.getType(), type -> EntityRenderers.create(type, context));
        if (renderer == null) {
            // Vanilla types are reported but not drawn, though the game has renderers for them.
            Out.line(line + (id.getNamespace().equals("minecraft") ? "vanilla renderer, not run" : "no renderer"));
            return;
        }
        Model model = models.computeIfAbsent(renderer, Minecraft::modelOf);
        line += renderer.getClass().getSimpleName() + " model=" + (model == null ? "-" : model.getClass().getSimpleName());
        if (model instanceof HierarchicalModel<?> h) h.played.clear();
        MultiBufferSource.BufferSource buffers = new MultiBufferSource.BufferSource();
        PoseStack poseStack = new PoseStack();
        poseStack.translate(entity.getX() - cam.x, entity.getY() - cam.y, entity.getZ() - cam.z);
        // Partial tick is fixed at 1 and light at full bright, where the game passes the frame's
        // partial tick and the entity's own light.
        renderer.render(entity, entity.getYRot(), 1.0F, poseStack, buffers, 0xF000F0);
        StringBuilder out = new StringBuilder(line);
        if (buffers.buffers.isEmpty()) out.append(" texture=- vertices=0");
        buffers.buffers.forEach((type, buffer) -> out.append(" texture=").append(type.texture()).append(" (").append(textureStatus(type.texture()))
                .append(") vertices=").append(buffer.vertexCount()));
        if (model instanceof HierarchicalModel<?> h && !h.played.isEmpty()) out.append(" anim=").append(String.join(",", h.played));
        Out.line(out.toString());
    }

    // The renderer's model: getModel() of a living renderer, else its first model field.
    private static Model modelOf(EntityRenderer<?> renderer) {
        if (renderer instanceof LivingEntityRenderer<?, ?> living) return living.getModel();
        for (Field f : renderer.getClass().getDeclaredFields()) {
            try {
                if (Model.class.isAssignableFrom(f.getType()) && f.trySetAccessible()) return (Model) f.get(renderer);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        return null;
    }

    // Stand-in: "vanilla" for a minecraft texture, else "found" or "MISSING" in the mod's resources.
    public static String textureStatus(ResourceLocation texture) {
        if (texture.getNamespace().equals("minecraft")) return "vanilla";
        return Minecraft.class.getResource("/assets/" + texture.getNamespace() + "/" + texture.getPath()) != null ? "found" : "MISSING";
    }
}
