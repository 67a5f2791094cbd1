/*
 * Plays the Yeti boss through the console of a booted Launcher world and checks its targeting,
 * attack tokens, cooldowns, spikes, icicles and boss bar. The checks use both entity fields and
 * printed output. Tests set attack tokens and cooldown fields directly to choose an attack or hold
 * others back, then tick and read the printed spike, sound and hurt lines. Spike positions are
 * parsed from the output in print order. The boss bar is found through the Worlds helper as the
 * bar that holds the player.
 */
package com.pelrora.bosseschaos;

import static com.pelrora.bosseschaos.Worlds.*;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;

import com.pelrora.bosseschaos.entity.YetiEntity;
import com.pelrora.bosseschaos.util.IceSpikeUtil;

import net.minecraft.server.level.ServerBossEvent;
import standin.Launcher;

/** Job 4: the Yeti fight, and the rules its attacks rest on. */
class YetiFightTest {

    /**
     * Captures x, y and z of each spawned ice spike; z is group 3.
     */
    private static final Pattern SPIKE = Pattern.compile("added bosseschaos:ice_spike #\\d+ at (\\S+) (\\S+) (\\S+)");

    // Targeting waits on a random interval; the Yeti's attacks need the target first.
    private static String untilTargeted(Launcher game, YetiEntity yeti) { return until(game, 300, () -> yeti.getTarget() != null, () -> {}); }

    /**
     * Returns x and z of each spike in print order, dropping y.
     */
    private static List<double[]> spikes(String out) {
        Matcher m = SPIKE.matcher(out);
        return m.results().map(r -> new double[] {Double.parseDouble(r.group(1)), Double.parseDouble(r.group(3))}).toList();
    }

    @Test
    void yetiFightFromTheConsole() {
        Launcher game = Launcher.boot();
        YetiEntity yeti = summon(game, "yeti", 8.5, 64, 0.5);
        yeti.globalAttackCooldown = 1000; // no token until the melee is seen
        // Four ticks first let the boss bar line print; untilTargeted then ticks, up to 300 times,
        // until a target is set.
        String out = game.exec("tick 4") + untilTargeted(game, yeti);
        assertTrue(out.contains("bossbar Yeti + Dev"), out);
        // Ticks one at a time, up to 60, until the 10-point melee hurt line shows; out keeps only
        // the last tick's output.
        for (int i = 0; i < 60 && !out.contains(hurt(game) + "10.0 (mob_attack)"); i++) out = game.exec("tick 1");
        assertTrue(out.contains(hurt(game) + "10.0 (mob_attack)"), "the melee hit");
        // Token 0 is none: the high global cooldown held every token attack back.
        assertEquals(0, yeti.getAttackToken());
        // With the cooldown down to 1, one tick is enough for a token to be drawn.
        yeti.globalAttackCooldown = 1;
        game.tick(1);
        assertTrue(yeti.getAttackToken() >= 1 && yeti.getAttackToken() <= 4, "a token is drawn once the global cooldown is out");

        // Token 2: a line of 5 spikes, 3.2 blocks out and then 2.2 apart, toward the player.
        game.player().setHealth(20f);
        // Setting the token by hand picks the spike line.
        yeti.setAttackToken(2);
        List<double[]> at = spikes(game.exec("tick 15"));
        assertEquals(5, at.size());
        // Along the unit vector toward the player, spike i sits 3.2 + 2.2i blocks out; the fifth
        // is at 3.2 + 8.8 = 12.0 blocks.
        double dx = game.player().getX() - yeti.getX(), dz = game.player().getZ() - yeti.getZ(), d = Math.hypot(dx, dz);
        for (int i = 0; i < 5; i++) {
            assertEquals(yeti.getX() + dx / d * (i * 2.2 + 3.2), at.get(i)[0], 0.05);
            assertEquals(yeti.getZ() + dz / d * (i * 2.2 + 3.2), at.get(i)[1], 0.05);
        }
        // The token resets and both cooldowns are read one tick after the 15 ticks of the cast.
        game.tick(1);
        assertEquals(0, yeti.getAttackToken());
        assertEquals(119, yeti.spikesCooldown);
        assertEquals(39, yeti.globalAttackCooldown);

        // Token 4: 5 icicles 12 blocks above the player, each with a blue indicator.
        game.player().setHealth(20f);
        yeti.setAttackToken(4);
        out = game.exec("tick 16");
        assertEquals(5, count(out, "added bosseschaos:icicle"), out);
        assertEquals(5, count(out, "packet bosseschaos:add_indicator"), out);
        // 76.00 is 12 blocks over a player standing at y 64.
        assertTrue(out.contains(" 76.00 "), out);
        // Five quads of four vertices each give the 20 vertices drawn in the indicator colour.
        assertTrue(game.exec("frame").contains("indicator quads: vertices=20 color=100,200,255"));
        out = game.exec("tick 20");
        assertEquals(5, count(out, "sound minecraft:block.glass.break"), out);
        // Full health after all the icicles have fallen shows that none of them hurt the Yeti.
        assertTrue(game.exec("status").contains("health 250.0/250.0"), "icicles spare the Yeti");
    }

    @Test
    void chargeAndRingsWaitForTheirRange() {
        Launcher game = Launcher.boot();
        // Four blocks off is inside the 6 blocks within which the charge will not start.
        YetiEntity yeti = summon(game, "yeti", 4.5, 64, 0.5);
        yeti.setTarget(game.player());
        yeti.setAttackToken(1);
        game.tick(5);
        assertFalse(yeti.isCharging(), "no charge within 6 blocks");
        // The token stays set while the charge waits for range.
        assertEquals(1, yeti.getAttackToken());

        // Moving the player 12 blocks away on x lets the charge start on the next tick.
        game.exec("tp " + (yeti.getX() - 12) + " 64 0.5");
        game.tick(1);
        assertTrue(yeti.isCharging());
        double x = yeti.getX();
        game.tick(10);
        // Ten ticks of windup leave x unchanged within 0.1; the eleventh moves it 0.75 blocks down
        // x, toward the player.
        assertEquals(x, yeti.getX(), 0.1, "windup");
        game.tick(1);
        assertEquals(x - 0.75, yeti.getX(), 0.1, "dash");
        double px = game.player().getX();
        // 21 more ticks give the dash time to reach the player and end.
        String out = game.exec("tick 21");
        assertTrue(out.contains(hurt(game) + "10.0 (mob_attack)"), out);
        assertTrue(game.player().getX() < px - 3, "knocked along the charge");
        assertFalse(yeti.isCharging());
        assertEquals(0, yeti.getAttackToken());
        assertTrue(yeti.chargeCooldown > 90 && yeti.globalAttackCooldown > 30);

        game.player().setHealth(20f);
        game.exec("tp " + (yeti.getX() - 16) + " 64 0.5");
        yeti.setAttackToken(3);
        game.tick(2);
        // At 16 blocks the rings do not start, and the token is kept for later.
        assertFalse(yeti.isAoECasting(), "no rings beyond 10 blocks");
        // Eight blocks off is inside ring range.
        game.exec("tp " + (yeti.getX() - 8) + " 64 0.5");
        out = game.exec("tick 36");
        // Three rings of 8, 14 and 20 spikes, 42 in all, within 36 ticks.
        assertEquals(8 + 14 + 20, spikes(out).size(), out);
        // Cutting the output at the first glass-place sound leaves what came before it, which must
        // be exactly the first ring.
        out = out.substring(0, out.indexOf("sound minecraft:block.glass.place"));
        assertEquals(8, spikes(out).size(), "the first ring");
        assertEquals(0, yeti.getAttackToken());
        assertEquals(199, yeti.aoeCooldown);
    }

    @Test
    void meleeHitsEightTicksIntoTheSwingAndEndsWithItsTarget() {
        Launcher game = Launcher.boot();
        YetiEntity yeti = summon(game, "yeti", 3.5, 64, 0.5);
        yeti.globalAttackCooldown = 1000;
        untilTargeted(game, yeti);
        // swing is 0 when the Yeti is already swinging as targeting ends, and -1 until a swing is
        // seen.
        int swing = yeti.isAttacking() ? 0 : -1, hit = -1;
        // Each tick, a change from not attacking to attacking marks the swing's start, and the
        // first 10-point hurt line marks the hit.
        for (int t = 1; t < 80 && hit < 0; t++) {
            boolean was = yeti.isAttacking();
            String out = game.exec("tick 1");
            if (!was && yeti.isAttacking()) swing = t;
            if (out.contains(hurt(game) + "10.0 (mob_attack)")) hit = t;
        }
        assertTrue(swing >= 0, "a swing in reach");
        assertEquals(8, hit - swing, "the hit 8 ticks into the swing");

        // A player who dies mid-swing leaves no Yeti frozen in its swing.
        game.player().setHealth(20f);
        game.tick(20);
        // At 1 health, the next 10-point melee kills the player within the 30 ticks.
        game.player().setHealth(1f);
        String out = game.exec("tick 30");
        assertTrue(out.contains("died minecraft:player"), out);
        assertFalse(yeti.isAttacking());
        // The melee goal's name must be gone from the status output after its target dies.
        assertFalse(game.exec("status").contains("YetiMeleeGoal"));
    }

    @Test
    void iceSpikesWaitTheirDelayHitOnceAndSpareTheirOwner() {
        Launcher game = Launcher.boot();
        YetiEntity yeti = summon(game, "yeti", 80.5, 64, 0.5);
        // Two spikes on the player's spot: the player's own with delay 0, and the Yeti's with
        // delay 5.
        IceSpikeUtil.spawnSingleSpike(game.level(), game.player(), 0.5, 0.5, 64, 0);
        IceSpikeUtil.spawnSingleSpike(game.level(), yeti, 0.5, 0.5, 64, 5);
        String out = game.exec("tick 17");
        assertFalse(out.contains(hurt(game)), "not by the player's own spike, nor before the delay: " + out);
        out = game.exec("tick 1");
        // Exactly one hurt line shows on the 18th tick, 4 freeze damage from the Yeti's spike, and
        // it sets 100 frozen ticks.
        assertEquals(1, count(out, hurt(game) + "4.0 (freeze)"), out);
        assertEquals(100, game.player().getTicksFrozen());
        out = game.exec("tick 36");
        // No hurt line in the next 36 ticks shows that each spike hits only once.
        assertFalse(out.contains(hurt(game)), out);
        assertEquals(1, count(out, "removed bosseschaos:ice_spike"), "the spike without delay goes 50 ticks in");
        // The Yeti's delayed spike is removed on the very next tick.
        assertEquals(1, count(game.exec("tick 1"), "removed bosseschaos:ice_spike"));
    }

    @Test
    void iciclesPassThroughYetisAndShatterOnOthers() {
        Launcher game = Launcher.boot();
        game.exec("gamemode creative");
        summon(game, "yeti", 20.5, 64, 0.5);
        String out = game.exec("summon bosseschaos:icicle 20.5 66 0.5") + "\n" + game.exec("tick 10");
        // The icicle shatters at the Yeti's feet, y 64.00, and creative mode means no hurt line at
        // all, so it passed through the Yeti without harm.
        assertTrue(out.contains("sound minecraft:block.glass.break at 20.50 64.00 0.50"), out);
        assertFalse(out.contains("hurt "), out);

        game.exec("gamemode survival");
        out = game.exec("summon bosseschaos:icicle 0.5 67 0.5") + "\n" + game.exec("tick 6");
        // Dropped from y 67 over the player, it shatters at y 65, on the player rather than the
        // ground.
        assertTrue(out.contains("sound minecraft:block.glass.break at 0.50 65."), out);
        assertTrue(out.contains(hurt(game) + "6.0 (falling_block)"), out);
        // An icicle sets 60 frozen ticks, against a spike's 100.
        assertEquals(60, game.player().getTicksFrozen());
    }

    @Test
    void bossBarHoldsPlayersInRangeAndSightAndFollowsHealth() {
        Launcher game = Launcher.boot();
        YetiEntity yeti = summon(game, "yeti", 8.5, 64, 0.5);
        assertTrue(game.exec("tick 4").contains("bossbar Yeti + Dev"));
        ServerBossEvent bar = bar(game);
        yeti.hurt(yeti.damageSources().generic(), 50f);
        game.tick(1);
        // After 50 damage the bar's progress is health over the 250 maximum, 200 / 250 = 0.8.
        assertEquals(yeti.getHealth() / 250f, bar.getProgress(), 1e-6);
        // The bar texture is 198 pixels wide scaled by progress, so 0.8 draws (int) 158.4 = 158.
        assertTrue(game.exec("frame").contains("yeti_progress_bar.png (found) at 114,24 size " + (int) (198 * bar.getProgress())));

        game.exec("tp " + (yeti.getX() + 44) + " 64 0.5");
        // 44 blocks is past the 40-block range, and the 36 blocks of the next check are inside it.
        assertTrue(game.exec("tick 4").contains("bossbar Yeti - Dev"), "beyond 40 blocks");
        game.exec("tp " + (yeti.getX() + 36) + " 64 0.5");
        assertTrue(game.exec("tick 4").contains("bossbar Yeti + Dev"));
        // A stone wall 7 blocks high and 17 wide across z stands 18 blocks out, between the Yeti
        // and a player 36 blocks away.
        int wall = (int) Math.floor(yeti.getX() + 18);
        for (int y = 64; y < 71; y++)
            for (int z = -8; z <= 8; z++) game.exec("setblock " + wall + " " + y + " " + z + " minecraft:stone");
        assertTrue(game.exec("tick 4").contains("bossbar Yeti - Dev"), "no line of sight");
    }
}
