/*
 * Boots a game through the Launcher console, sets up entities by summoning them and calling their
 * setters, and checks what the client frame prints. The "frame" command's output is filtered by
 * line prefix: indicator quads, blit lines for boss bars, and per-entity draw lines naming the
 * renderer, model, texture and animation. Each test boots its own game, so no world state carries
 * from one test to the next. The last test needs no world beyond a booted game: it bakes each
 * model layer and checks that the layer yields vertices.
 */
package com.pelrora.bosseschaos;

import static com.pelrora.bosseschaos.Worlds.*;
import static org.junit.jupiter.api.Assertions.*;

import com.mojang.blaze3d.vertex.*;
import com.pelrora.bosseschaos.client.model.*;
import com.pelrora.bosseschaos.entity.*;
import com.pelrora.bosseschaos.entity.projectile.FallingBoulderEntity;
import java.util.*;
import net.minecraft.client.model.geom.*;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.Test;
import standin.Launcher;

/** Jobs 18-20: area indicators, boss bars and entity drawing in the client frame. */
class ClientFrameTest {
    /**
     * Keeps output order and returns an empty list when no line matches, so a size check on the
     * result counts matching draws.
     */
    private static List<String> lines(String out, String prefix) { return out.lines().filter(l -> l.startsWith(prefix)).toList(); }

    /**
     * Takes the first draw line for that entity id; get(0) throws if the entity was not drawn in
     * this frame, which fails the test.
     */
    private static String draw(Launcher game, String id) { return lines(game.exec("frame"), "draw bosseschaos:" + id + " #").get(0); }

    // A creative player, left alone by the mobs.
    private static Launcher creative() {
        Launcher game = Launcher.boot();
        game.exec("gamemode creative");
        return game;
    }

    @Test
    void icicleIndicatorsAreDrawnAtTheirSpotsUntilTheirIcicleIsGone() {
        Launcher game = Launcher.boot();
        YetiEntity yeti = summon(game, "yeti", 20.5, 64, 0.5);
        yeti.setTarget(game.player());
        yeti.setAttackToken(4); // icicles
        String out = "";
        // Ticks one at a time, up to 40 ticks, and stops on the first tick whose output mentions a
        // packet, so out holds just the tick that sent the indicators.
        for (int i = 0; i < 40 && !out.contains("packet"); i++) out = game.exec("tick 1");
        // One add_indicator packet per icicle, sent to the player: five in all.
        assertEquals(5, lines(out, "packet bosseschaos:add_indicator (44 bytes) -> Dev").size(), out);
        // Collected only after the packets, so the icicles exist and each drawn indicator can be
        // matched to one.
        List<IcicleEntity> icicles = all(game, IcicleEntity.class);
        Vec3 eye = game.player().getEyePosition();
        // The prefix also pins the vertex count and colour, so an indicator drawn any other way is
        // not counted here and breaks the size check.
        List<String> drawn = lines(game.exec("frame"), "indicator quads: vertices=20 color=100,200,255 ");
        assertEquals(5, drawn.size());
        for (String line : drawn) {
            // The regex keeps the two corner triples after "from" and "to" and joins them into six
            // numbers: v[0..2] is one corner (x, y, z) and v[3..5] is the opposite one.
            double[] v = Arrays.stream(line.replaceAll(".* from (.*) to (.*) texture.*", "$1,$2").split(",")).mapToDouble(Double::parseDouble).toArray();
            // 1.2 wide, its floor 0.03 above the target's feet (y 64), centred on its icicle, all camera-relative.
            assertEquals(1.2, v[3] - v[0], 0.011, line);
            // Coordinates are relative to the eye, so with the eye at y 65.62 the floor is 64 -
            // 65.62 + 0.03 = -1.59.
            assertEquals(64 - eye.y + 0.03, v[1], 0.006, line);
            // The quad's x and z midpoints, shifted back by the eye, must land within 0.01 of some
            // icicle.
            assertTrue(icicles.stream().anyMatch(i -> Math.abs(i.getX() - eye.x - (v[0] + v[3]) / 2) < 0.01
                    && Math.abs(i.getZ() - eye.z - (v[2] + v[5]) / 2) < 0.01), line);
        }
        icicles.get(0).discard();
        game.tick(1);
        // Removing one icicle takes its indicator out on the next tick, leaving four.
        assertEquals(4, lines(game.exec("frame"), "indicator ").size());
        // Waits up to 60 ticks for first to return null, meaning every icicle is gone; then no
        // indicator line is left.
        for (int i = 0; i < 60 && first(game, IcicleEntity.class) != null; i++) game.tick(1);
        assertEquals(List.of(), lines(game.exec("frame"), "indicator "));
    }

    // Background, full fill and frame (z 0, 5, 10) of a frame at y, bar height h, bar offset off.
    private static List<String> bar(String name, int y, int h, int off) {
        // The fill and background are 198 wide at x 114, six pixels inside the 210-wide frame at x
        // 108, and sit off pixels below the frame's top.
        String g = "blit bosseschaos:textures/gui/bossbar/" + name, at = " (found) at 114," + (y + off) + " size 198 x " + h;
        // Listed in draw order, background, fill, then frame, matching z 0, 5 and 10.
        return List.of(g + "_progress_bar_background.png" + at + " z 0", g + "_progress_bar.png" + at + " z 5", g + "_bossbar.png (found) at 108," + y + " size 210 x 35 z 10");
    }

    @Test
    void bossBarsDrawTheirFramesStepping45Pixels() {
        Launcher game = creative();
        summon(game, "yeti", 6.5, 64, 0.5);
        summon(game, "minotaur", -5.5, 64, 0.5);
        summon(game, "florasaurus", 0.5, 64, 8.5);
        game.tick(5);
        // Frames step 45 pixels per boss in summon order: y 2, 47 and 92. The florasaurus bar is 3
        // high and one pixel lower than the others.
        List<String> expected = new ArrayList<>(bar("yeti", 2, 5, 22));
        expected.addAll(bar("minotaur", 47, 5, 22));
        expected.addAll(bar("florasaurus", 92, 3, 23));
        // Compared as a whole list, so an extra or reordered blit also fails; at full health the
        // fill is the full 198 pixels.
        assertEquals(expected, lines(game.exec("frame"), "blit "));
    }

    @Test
    void fillIsTruncatedNoneBelowOnePixelAndOtherNamesGetThePlainBar() {
        Launcher game = creative();
        YetiEntity yeti = summon(game, "yeti", 6.5, 64, 0.5);
        summon(game, "minotaur", -5.5, 64, 0.5);
        game.tick(5);
        yeti.setHealth(62.5F); // 0.25 x 198 = 49.5
        game.tick(1);
        // The fill width is truncated rather than rounded: 49.5 becomes 49.
        assertTrue(game.exec("frame").contains("yeti_progress_bar.png (found) at 114,24 size 49 x 5 z 5"));
        // 1/250 of 198 is about 0.79, which truncates to 0, so the fill blit is skipped while the
        // background and frame stay.
        yeti.setHealth(1.0F); // under 1/198
        game.tick(1);
        String low = game.exec("frame");
        assertTrue(low.contains("yeti_progress_bar_background") && !low.contains("yeti_progress_bar.png") && low.contains("yeti_bossbar"), low);
        // Once the yeti has a custom name it no longer gets its own textures and falls back to the
        // plain bar.
        yeti.setCustomName(Component.literal("Bob"));
        String frame = game.exec("frame");
        assertTrue(frame.contains("bossbar plain Bob progress=0.00") && !frame.contains("yeti_bossbar"), frame);
        // The plain bar keeps the vanilla step of 19, so the minotaur's frame starts at 12 + 19 - 10.
        assertTrue(frame.contains("minotaur_bossbar.png (found) at 108,21 size 210 x 35 z 10"), frame);
    }

    @Test
    void everyEntityTypeIsDrawnByItsRendererAndModelWithItsTexture() {
        // Each row holds an entity id, the prefix of its renderer's name, and whether the model
        // shares that prefix (+) or no model is printed (-).
        List<String[]> rows = Arrays.stream(("yeti Yeti +,ice_spike IceSpike +,icicle Icicle +,florasaurus Florasaurus +,shockwave Shockwave -,waxmancer Waxmancer +,"
                + "waxling Waxling +,wax_puddle WaxPuddle -,chaos_eye ThrownItem -,axions_forgotten_excalibur AxionsForgottenExcalibur +,"
                + "axions_reaper_projectile AxionsReaper -,minotaur Minotaur +,boulder_projectile BoulderProjectile -,falling_boulder FallingBoulder -").split(",")).map(r -> r.split(" ")).toList();
        Launcher game = creative();
        // Spaced 4 blocks apart along x from -28, so each entity has its own spot.
        for (int i = 0; i < rows.size(); i++) summon(game, rows.get(i)[0], 4 * i - 28, 70, 6);
        // A summoned eye or scythe has no target or owner and goes at once: these are thrown from their items.
        for (String s : List.of("place bosseschaos:glacial_colosseum 100 64 0", "give bosseschaos:glacial_eye", "use",
                "give bosseschaos:axions_reaper", "use", "tick 1")) game.exec(s);
        String frame = game.exec("frame");
        for (String[] r : rows) {
            List<String> drawn = lines(frame, "draw bosseschaos:" + r[0] + " #");
            String line = drawn.get(0);
            // Its texture is in the mod's resources, or is a vanilla block's for the boulders.
            assertTrue(drawn.size() == 1 && line.contains(" " + r[1] + "Renderer model=" + (r[2].equals("+") ? r[1] : "-") + " texture=") && !line.contains("vertices=0")
                    && (line.contains("(found)") || line.contains("texture=minecraft:textures/block/")), frame);
        }
    }

    @Test
    void waxlingFaceStateAndBoulderKindPickTheTexture() {
        Launcher game = creative();
        WaxlingEntity waxling = summon(game, "waxling", 5, 64, 5);
        FallingBoulderEntity boulder = summon(game, "falling_boulder", -4, 120, 4);
        // State 7 lies outside 0 to 2 and falls back to the neutral face, like 1.
        for (var face : Map.of(0, "angry", 1, "neutral", 2, "sad", 7, "neutral").entrySet()) {
            waxling.setFaceState(face.getKey());
            game.tick(1);
            assertTrue(draw(game, "waxling").contains("texture=bosseschaos:textures/entity/waxling_" + face.getValue() + ".png (found)"), "" + face);
        }
        for (boolean cobble : new boolean[]{true, false}) {
            // The flag is changed through a save-and-load round trip of the whole tag, so only
            // IsCobble differs.
            CompoundTag tag = boulder.saveWithoutId(new CompoundTag());
            tag.putBoolean("IsCobble", cobble);
            boulder.load(tag);
            game.tick(1);
            assertTrue(draw(game, "falling_boulder").contains("texture=minecraft:textures/block/" + (cobble ? "cobblestone" : "stone") + ".png"));
        }
    }

    @Test
    void iceSpikeIsHiddenDuringItsDelayThenRisesAndSinks() {
        Launcher game = creative();
        IceSpikeEntity spike = summon(game, "ice_spike", 3, 64, 3);
        // With a delay of 3, one tick later the spike draws no texture and no vertices; after 3
        // more it plays its spawn animation.
        spike.setDelay(3);
        game.tick(1);
        assertTrue(draw(game, "ice_spike").endsWith("texture=- vertices=0"));
        game.tick(3);
        assertTrue(draw(game, "ice_spike").endsWith("anim=IceSpikeAnimation.spawn"));
        spike.setRemoving(true);
        game.tick(1);
        assertTrue(draw(game, "ice_spike").endsWith("anim=IceSpikeAnimation.remove"));
    }

    @Test
    void bossAnimationStatesStartAndStopWithTheirFlags() {
        Launcher game = creative();
        YetiEntity yeti = summon(game, "yeti", 10, 64, 0);
        FlorasaurusEntity flora = summon(game, "florasaurus", -10, 64, 0);
        AxionsForgottenExcaliburEntity sword = summon(game, "axions_forgotten_excalibur", 0, 64, 10);
        game.tick(1);
        assertTrue(draw(game, "yeti").contains("YetiAnimation.idle"));
        assertTrue(draw(game, "axions_forgotten_excalibur").endsWith("anim=AxionsForgottenExcaliburAnimation.in_stone"));
        // With both flags set, the AoE animation wins over ground spikes; clearing AoE later shows
        // ground_spikes.
        yeti.setSpikesCasting(true);
        yeti.setAoECasting(true);
        flora.setHiding(true);
        sword.setInStone(false);
        // Attack state 3 plays the dash animation, and leaving the stone ends in_stone.
        sword.setAttackState(3);
        game.tick(1);
        assertTrue(draw(game, "yeti").endsWith("anim=YetiAnimation.aoe_attack"));
        assertTrue(draw(game, "florasaurus").contains("FlorasaurusAnimation.hide_and_attack"));
        assertTrue(draw(game, "axions_forgotten_excalibur").endsWith("anim=AxionsForgottenExcaliburAnimation.dash"));
        yeti.setAoECasting(false);
        flora.setHiding(false);
        sword.setAttackState(0);
        game.tick(1);
        assertTrue(draw(game, "yeti").endsWith("anim=YetiAnimation.ground_spikes"));
        assertFalse(draw(game, "florasaurus").contains("hide_and_attack"));
        assertFalse(draw(game, "axions_forgotten_excalibur").contains("dash"));
    }

    @Test
    void everyRegisteredLayerBakes() {
        // Booting registers the layers that bakeLayer looks up.
        Launcher.boot();
        for (ModelLayerLocation layer : List.of(Yeti.LAYER_LOCATION, IceSpike.LAYER_LOCATION, Icicle.LAYER_LOCATION, Florasaurus.LAYER_LOCATION,
                Waxmancer.LAYER_LOCATION, Waxling.LAYER_LOCATION, AxionsForgottenExcalibur.LAYER_LOCATION, Minotaur.LAYER_LOCATION)) {
            BufferBuilder buffer = new BufferBuilder(VertexFormat.Mode.QUADS, DefaultVertexFormat.NEW_ENTITY);
            // A fresh model set bakes each layer on its own; rendering into a quad buffer must
            // emit vertices, so a layer with no cubes fails with its name in the message.
            new EntityModelSet().bakeLayer(layer).render(new PoseStack(), buffer, 0xF000F0, 0, -1);
            assertTrue(buffer.vertexCount() > 0, layer.toString());
        }
    }
}
