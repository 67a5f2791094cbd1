package com.pelrora.bosseschaos;

import static com.pelrora.bosseschaos.Worlds.*;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.junit.jupiter.api.Test;

import com.pelrora.bosseschaos.entity.FlorasaurusEntity;
import com.pelrora.bosseschaos.entity.ShockwaveEntity;
import com.pelrora.bosseschaos.util.ShockwaveUtil;

import net.minecraft.server.level.ServerBossEvent;
import net.minecraft.world.entity.LivingEntity;
import standin.Launcher;

/** Job 5: the Florasaurus fight (its three specials, melee, shockwaves and boss bar). */
class FlorasaurusFightTest {

    private static boolean busy(FlorasaurusEntity boss) {
        return boss.isBlastWaving() || boss.isFrontKicking() || boss.isStartHiding() || boss.isHiding() || boss.isStopHiding();
    }

    // The health one plain punch from the player takes off.
    private static float punch(Launcher game, LivingEntity target) {
        float before = target.getHealth();
        game.exec("attack " + target.getId());
        return before - target.getHealth();
    }

    // The ticks, counted from 1, on which something was hurt.
    private static List<Integer> hurtTicks(Launcher game, int ticks) {
        List<Integer> hurt = new ArrayList<>();
        for (int t = 1; t <= ticks; t++) if (game.exec("tick 1").contains("hurt ")) hurt.add(t);
        return hurt;
    }

    @Test
    void fightFromTheConsole() {
        Launcher game = Launcher.boot();
        FlorasaurusEntity boss = summon(game, "florasaurus", 8.5, 64, 0.5);
        String out = game.exec("tick 1") + game.exec("attack " + boss.getId()) + game.exec("tick 38");
        assertTrue(out.contains("bossbar Florasaurus + Dev") && out.contains("targets minecraft:player"), out);
        assertEquals(0, boss.getAttackToken(), "no token before the global cooldown of 40 runs out");
        assertEquals(20f, game.player().getHealth(), "nor a swing");
        game.exec("tick 1");
        assertTrue(boss.getAttackToken() > 0);
        out = game.exec("tick 1") + game.exec("status");
        assertTrue(out.contains("goals [1 Florasaurus") && busy(boss), out);
        assertTrue(game.exec("tick 30").contains("added bosseschaos:shockwave"));
    }

    @Test
    void eachTokenRunsItsAttackThenSetsItsCooldowns() {
        // token, tick of the checked wave, its distance along the body's facing in tenths (behind < 0),
        // its damage, ticks the attack runs, waves, own cooldown, global cooldown
        int[][] cases = {{1, 12, -55, 14, 25, 1, 140, 40}, {2, 15, 35, 10, 24, 1, 160, 30}, {3, 30, -55, 10, 129, 7, 240, 40}};
        for (int[] c : cases) {
            Launcher game = Launcher.boot();
            FlorasaurusEntity boss = summon(game, "florasaurus", 10.5, 64, 0.5);
            game.tick(1); // a hurt on the boss's tick 0 goes unnoticed
            float plain = punch(game, boss); // the hurt boss takes the player as its target
            boss.setAttackToken(c[0]);
            int waves = 0;
            for (int t = 1; t <= c[4]; t++) {
                double x = boss.getX(), z = boss.getZ(), yaw = Math.toRadians(boss.yBodyRot); // as the goal sees them
                String out = game.exec("tick 1");
                assertTrue(busy(boss), "token " + c[0] + " tick " + t);
                if (t == c[1] + 1) {
                    assertTrue(out.contains(hurt(game) + c[3] + ".0"), out);
                    game.exec("tp 0.5 64 0.5");
                }
                if (!out.contains("added bosseschaos:shockwave")) continue;
                waves++;
                if (t != c[1]) continue;
                ShockwaveEntity wave = last(game, ShockwaveEntity.class);
                assertEquals(x - Math.sin(yaw) * c[2] / 10.0, wave.getX(), 1e-6);
                assertEquals(z + Math.cos(yaw) * c[2] / 10.0, wave.getZ(), 1e-6);
                // Hiding adds 20 armour: the same punch takes off less.
                float now = punch(game, boss);
                assertTrue(c[0] == 3 ? now < plain : now == plain, now + " against " + plain);
                game.exec(String.format(Locale.ROOT, "tp %.3f 64 %.3f", wave.getX(), wave.getZ()));
            }
            assertEquals(c[5], waves);
            game.exec("tick 1");
            assertFalse(busy(boss));
            assertEquals(0, boss.getAttackToken());
            // Both were set as the attack stopped and counted down once in the same step.
            assertEquals(c[6] - 1, new int[]{boss.blastWaveCooldown, boss.frontKickCooldown, boss.hideCooldown}[c[0] - 1]);
            assertEquals(c[7] - 1, boss.globalAttackCooldown);
            // While its own cooldown runs, the token waits and its attack does not start.
            boss.setAttackToken(c[0]);
            game.exec("tick 1");
            assertFalse(busy(boss));
            assertEquals(c[0], boss.getAttackToken());
        }
    }

    @Test
    void meleeSwingsOutsideSpecialsThenWaitsTheGlobalCooldown() {
        Launcher game = Launcher.boot();
        FlorasaurusEntity boss = summon(game, "florasaurus", 3, 64, 0.5);
        boss.setTarget(game.player());
        boss.blastWaveCooldown = boss.frontKickCooldown = boss.hideCooldown = 1000; // a drawn token waits
        boss.globalAttackCooldown = 0;
        boss.setBlastWaving(true);
        assertFalse(game.exec("tick 5").contains("hurt "), "no swing during a special");
        boss.setBlastWaving(false);
        String hit = hurt(game) + "12.0";
        assertTrue(game.exec("tick 1").contains(hit));
        assertTrue(boss.isAttacking(), "the hit lands as the swing starts");
        game.tick(8);
        assertTrue(boss.isAttacking());
        game.tick(1);
        assertFalse(boss.isAttacking());
        assertEquals(19, boss.globalAttackCooldown);
        assertFalse(game.exec("tick 19").contains("hurt "));
        assertTrue(game.exec("tick 1").contains(hit));
    }

    @Test
    void shockwaveHurtsEachLivingButItsOwnerOnceAsItGrows() {
        Launcher game = Launcher.boot();
        FlorasaurusEntity owner = summon(game, "florasaurus", 2.5, 64, 0.5), other = summon(game, "florasaurus", 0.5, 64, 0.5);
        owner.globalAttackCooldown = other.globalAttackCooldown = 1000;
        // Centred on the player and another boss, the owner 2 blocks off: both are hit at once, and
        // hit and pushed up never again.
        ShockwaveUtil.spawnExpandingWave(game.level(), owner, 0.5, 0.5, 5f);
        String out = game.exec("tick 1");
        assertTrue(out.contains(hurt(game) + "5.0"), out);
        assertTrue(out.contains("hurt bosseschaos:florasaurus #" + other.getId()), out);
        assertEquals(List.of(), hurtTicks(game, 25));
        assertTrue(other.getY() < 66, "pushed up a little, once: " + other.getY());
        assertTrue(all(game, ShockwaveEntity.class).isEmpty(), "gone after its 20 ticks");
        game.exec("tp 0.5 64 0.5");
        other.discard();
        // 4 blocks off, the ring (0.3 blocks a tick) reaches the player on its 14th tick.
        ShockwaveUtil.spawnExpandingWave(game.level(), owner, 4.5, 0.5, 5f);
        assertEquals(List.of(14), hurtTicks(game, 15));
        assertEquals(10f, game.player().getHealth());
        assertEquals(owner.getMaxHealth(), owner.getHealth());
    }

    @Test
    void shockwaveSitsOnTheSurfaceFoundUpOrDown() {
        Launcher game = Launcher.boot();
        FlorasaurusEntity owner = summon(game, "florasaurus", 0.5, 64, 0.5);
        for (int y = 64; y < 70; y++) game.exec("setblock 3 " + y + " 0 stone"); // 6 high
        for (int y = 64; y < 72; y++) game.exec("setblock 5 " + y + " 0 stone"); // 8 high
        // owner's y, wave x, wave y: up 6 from a solid start, down 8 from an air start, else the owner's y
        double[][] cases = {{64, 8.5, 64}, {64, 3.5, 70}, {65, 5.5, 65}, {71, 8.5, 64}, {72, 8.5, 72}};
        for (double[] c : cases) {
            owner.setPos(0.5, c[0], 0.5);
            ShockwaveUtil.spawnExpandingWave(game.level(), owner, c[1], 0.5, 1f);
            assertEquals(c[2], last(game, ShockwaveEntity.class).getY(), "owner at " + c[0] + ", wave at x " + c[1]);
        }
    }

    @Test
    void bossBarHoldsPlayersInRangeAndSightAndFollowsHealth() {
        Launcher game = Launcher.boot();
        game.exec("gamemode creative"); // the boss leaves the player be
        FlorasaurusEntity boss = summon(game, "florasaurus", 10.5, 64, 0.5);
        assertTrue(game.exec("tick 4").contains("bossbar Florasaurus + Dev"));
        ServerBossEvent bar = bar(game);
        punch(game, boss);
        game.tick(1);
        assertTrue(bar.getProgress() < 1f);
        assertEquals(boss.getHealth() / boss.getMaxHealth(), bar.getProgress());
        for (int z = -3; z <= 3; z++) for (int y = 64; y <= 68; y++) game.exec("setblock 5 " + y + " " + z + " stone");
        assertTrue(game.exec("tick 4").contains("bossbar Florasaurus - Dev"), "out of sight");
        game.exec(String.format(Locale.ROOT, "tp %.2f 64 0.5", boss.getX() + 41.5)); // in sight, past 40 blocks
        assertFalse(game.exec("tick 4").contains("bossbar"));
        game.exec(String.format(Locale.ROOT, "tp %.2f 64 0.5", boss.getX() + 38.5));
        assertTrue(game.exec("tick 4").contains("bossbar Florasaurus + Dev"));
    }
}
