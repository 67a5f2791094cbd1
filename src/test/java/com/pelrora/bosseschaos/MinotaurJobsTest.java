/*
 * Tests the Minotaur boss and the Minotaur Pickaxe in booted Launcher games. Some tests tick the
 * world and read the attack state, health and command output; others drive the Minotaur's goals
 * directly through canUse, start, tick and stop. The attack state is the signal the goals share: 0
 * is the state every goal starts from and returns to, and each goal sets its own number while it
 * runs. Pickaxe checks compare the set of broke lines a use prints with a box of expected
 * positions, both written as x y z strings.
 */
package com.pelrora.bosseschaos;

import static com.pelrora.bosseschaos.Worlds.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.*;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

import com.pelrora.bosseschaos.entity.*;
import com.pelrora.bosseschaos.entity.ai.*;
import com.pelrora.bosseschaos.entity.projectile.*;
import com.pelrora.bosseschaos.init.BossesChaosItems;

import net.minecraft.server.level.*;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.item.ItemStack;
import standin.Launcher;

/** Jobs 8 and 10: the Minotaur fight and the Minotaur Pickaxe (the Minotaur Axe, job 16, is in ItemJobsTest). */
class MinotaurJobsTest {

    // A Minotaur at x y z facing +z, hunting the player.
    private static MinotaurEntity minotaur(Launcher game, double x, double y, double z) {
        MinotaurEntity m = summon(game, "minotaur", x, y, z);
        m.setTarget(game.player());
        return m;
    }

    private static Set<String> broken(String out) {
        // Keeps only log lines that start with broke and strips everything up to the last " at ",
        // since the regex is greedy, leaving the x y z text. The Set drops repeats and ignores
        // order.
        return out.lines().filter(l -> l.startsWith("broke ")).map(l -> l.replaceAll(".* at ", "")).collect(Collectors.toSet());
    }

    private static Set<String> box(int x0, int x1, int y0, int y1, int z0, int z1) {
        Set<String> set = new HashSet<>();
        // Bounds are inclusive on every axis, so box(4, 5, 61, 63, 0, 1) holds 2 × 3 × 2 = 12
        // positions, in the same form broken produces.
        for (int x = x0; x <= x1; x++) for (int y = y0; y <= y1; y++) for (int z = z0; z <= z1; z++) set.add(x + " " + y + " " + z);
        return set;
    }

    // Uses the pickaxe from 0.5 64 0.5 with that yaw and pitch.
    private static String dig(Launcher game, String yawPitch) {
        game.exec("give bosseschaos:minotaur_pickaxe");
        // Every dig starts from the same spot, so each expected box is fixed relative to 0.5 64
        // 0.5.
        game.exec("tp 0.5 64 0.5 " + yawPitch);
        return game.exec("use");
    }

    /**
     * Over 500 ticks a Minotaur must pass through all seven attack states, show its boss bar and
     * indicator packets, never hurt itself, and then scale its bar to its health.
     */
    @Test
    void minotaurFightShowsEveryAttackAndItsBossBar() {
        Launcher game = Launcher.boot();
        MinotaurEntity m = summon(game, "minotaur", 10.5, 64, 0.5);
        StringBuilder out = new StringBuilder();
        Set<Integer> states = new HashSet<>();
        // Each loop step runs one tick, refills the player to 20 so the fight lasts all 500 ticks,
        // and records the state after that tick.
        for (int i = 0; i < 500; i++, game.player().setHealth(20), states.add(m.getAttackState())) out.append(game.exec("tick 1"));
        assertEquals(Set.of(0, 1, 2, 3, 4, 5, 6), states, "melee, strike, charge windup and run, throw, rain");
        assertTrue(out.indexOf("bossbar Minotaur + Dev") >= 0 && out.indexOf("packet bosseschaos:add_indicator") >= 0);
        assertEquals(220f, m.getHealth(), "its own attacks never hurt it");
        // 55 of 220 health is a quarter, so after one tick the bar must read 0.25.
        m.setHealth(55);
        game.tick(1);
        assertEquals(0.25f, bar(game).getProgress());
    }

    /**
     * For each attack goal, a non-zero state must block both that goal and the melee goal. start
     * must set the goal's own state and stop must reset it to 0; canUse must then return false
     * exactly cooldown times before it returns true.
     */
    @Test
    void goalsStartOnlyFromStateZeroResetItAndCoolDownInCanUse() {
        Launcher game = Launcher.boot();
        // The strike and rain goals are checked on near and the charge and throw goals on far, so
        // each goal has a distance from which canUse can pass.
        MinotaurEntity near = minotaur(game, 0.5, 64, 3.5), far = minotaur(game, 0.5, 64, 7.5);
        record Case(MinotaurEntity m, Goal goal, int state, int cooldown) {}
        for (Case c : List.of(new Case(near, new MinotaurGroundStrikeGoal(near), 2, 100), new Case(far, new MinotaurChargeGoal(far), 3, 180),
                new Case(far, new MinotaurThrowBoulderGoal(far), 5, 140), new Case(near, new MinotaurBouldersGoal(near), 6, 220))) {
            c.m.setAttackState(1);
            assertFalse(c.goal.canUse() || new MinotaurMeleeAttackGoal(c.m, 1.1, true).canUse(), c.goal + " waits for state 0");
            c.m.setAttackState(0);
            assertTrue(c.goal.canUse());
            c.goal.start();
            assertEquals(c.state, c.m.getAttackState());
            c.goal.stop();
            assertEquals(0, c.m.getAttackState(), "reset");
            // Counting starts at 1, so after cooldown false polls the loop ends on the true one at
            // cooldown + 1. For the strike that means 100 refusals and a pass on poll 101. The
            // 1000 cap ends the loop if canUse never passes.
            int polls = 1;
            while (polls < 1000 && !c.goal.canUse()) polls++;
            assertEquals(c.cooldown + 1, polls, c.goal + " cools down once per canUse");
        }
    }

    @Test
    void groundStrikeHitsAroundThePointAheadAtTickFive() {
        Launcher game = Launcher.boot();
        MinotaurEntity m = minotaur(game, 0.5, 64, -2.5); // the point 1.5 ahead is 0.5 64 -1
        ServerPlayer near = new ServerPlayer(game.level(), "Near"), far = new ServerPlayer(game.level(), "Far");
        near.moveTo(3.5, 64, -4.0, 0, 0); // 4.24 from the point
        far.moveTo(0.5, 64, -6.0, 0, 0); // 5 from the point, 3.5 from the Minotaur
        game.level().addFreshEntity(near);
        game.level().addFreshEntity(far);
        // After four ticks the strike has not landed yet; the fifth tick is the hit.
        game.tick(4);
        assertEquals(20f, game.player().getHealth());
        game.tick(1);
        // The player and near both fall from 20 to 12, an 8-point hit, while far is untouched. The
        // hit area around the point therefore reaches 4.24 but not 5, and the Minotaur keeps 220.
        assertEquals(List.of(12f, 12f, 20f, 220f), List.of(game.player().getHealth(), near.getHealth(), far.getHealth(), m.getHealth()));
        assertTrue(game.player().getDeltaMovement().y > 0.6, "knocked up on top of the hurt");
        game.tick(10);
        // 5 + 10 = 15 ticks in state 2, and the next tick must leave it.
        assertEquals(2, m.getAttackState(), "the strike lasts its 15 ticks");
        game.tick(1);
        assertNotEquals(2, m.getAttackState());
    }

    /**
     * The charge alternates windup (state 3), in which the Minotaur stands still, with a run
     * (state 4), five times over. Only the first run is checked for a hit on the target.
     */
    @Test
    void chargeRunsFiveBurstsOfWindupAndRun() {
        Launcher game = Launcher.boot();
        MinotaurEntity m = minotaur(game, 0.5, 64, 10.5);
        game.tick(9);
        assertEquals(3, m.getAttackState());
        // Nine ticks in, the Minotaur is in windup and its z has not changed.
        assertEquals(10.5, m.getZ(), 1e-9, "still during the windup");
        game.tick(2);
        assertEquals(4, m.getAttackState());
        // Two ticks later it is running and has already moved 0.7 toward the player from z 10.5.
        assertEquals(10.5 - 0.7, m.getZ(), 1e-6);
        game.player().moveTo(2.5, 64, 0.5, 0, 0); // 2 blocks off the line of the run: distance squared 4 at most
        boolean hit = false;
        int windups = 1;
        // The loop runs while the last state is 3 or 4, so it ends with the charge. The player is
        // healed every step so repeated hits cannot kill it.
        for (int i = 0, last = 4; i < 300 && last >= 3 && last <= 4; i++, last = m.getAttackState(), game.player().setHealth(20)) {
            // An 11-damage mob hit counts only while windups is still 1, which is during the first
            // run.
            hit |= game.exec("tick 1").contains("by 11.0 (mob_attack)") && windups == 1;
            // A change from 4 back to 3 marks a new windup. With the one counted before the loop,
            // five means five bursts.
            if (m.getAttackState() == 3 && last == 4) windups++;
        }
        assertEquals(5, windups);
        assertTrue(hit, "the first run hits the target in passing");
    }

    /**
     * The melee swing hits on its seventh tick after starting, for 11 damage (20 to 9) if the
     * player is still within range and for nothing if the player stepped away. The goal ends after
     * tick 13.
     */
    @Test
    void meleeSwingHitsAtTickSevenWithinItsRange() {
        for (boolean inRange : new boolean[] {false, true}) {
            Launcher game = Launcher.boot();
            MinotaurMeleeAttackGoal melee = new MinotaurMeleeAttackGoal(minotaur(game, 0.5, 64, 2.0), 1.1, true);
            melee.start();
            melee.tick(); // in reach: the swing starts
            // The player moves to z -2, 4 blocks behind the Minotaur at z 2, only after the swing
            // has started, which shows the range is checked when the hit lands.
            if (!inRange) game.player().moveTo(0.5, 64, -2.0, 0, 0);
            for (int t = 1; t <= 7; t++) {
                assertEquals(20f, game.player().getHealth());
                melee.tick();
            }
            assertEquals(inRange ? 9f : 20f, game.player().getHealth());
            // Six more ticks bring the count to 13, after which canContinueToUse must be false.
            for (int t = 8; t <= 13; t++) melee.tick();
            assertFalse(melee.canContinueToUse(), "13 ticks");
        }
    }

    /**
     * Boulders thrown by one Minotaur must hit the player and another Minotaur and break on each.
     * The player must lose 12 (20 to 8) and the other Minotaur nothing.
     */
    @Test
    void thrownBoulderHurtsAllButMinotaursAndBreaks() {
        Launcher game = Launcher.boot();
        MinotaurEntity thrower = minotaur(game, 60.5, 64, 0.5), other = minotaur(game, -60.5, 64, 0.5);
        thrower.setTarget(null); // both stand still, out of the player's reach
        other.setTarget(null);
        for (var target : List.of(game.player(), other)) { // each hit from 4 blocks south
            BoulderProjectileEntity boulder = new BoulderProjectileEntity(game.level(), thrower);
            // Each boulder starts one block up at z 4.5, above its target's x, and is shot north
            // (-z) at speed 1.25 with no spread.
            boulder.setPos(target.getX(), 65, 4.5);
            boulder.shoot(0, 0, -1, 1.25f, 0f);
            game.level().addFreshEntity(boulder);
        }
        // Ten ticks give both boulders time to cover the 4 blocks and break.
        game.tick(10);
        assertTrue(all(game, BoulderProjectileEntity.class).isEmpty(), "each broke on what it hit");
        assertEquals(List.of(8f, 220f), List.of(game.player().getHealth(), other.getHealth()));
    }

    /**
     * The rain goal must spawn nothing for nine ticks and then, on its tenth, boulders high above
     * points around the target, each with one red indicator. Landing boulders must hurt the player
     * for 10, pass through Minotaurs and break.
     */
    @Test
    void boulderRainDropsMarkedBouldersThatSpareMinotaurs() {
        Launcher game = Launcher.boot();
        MinotaurEntity m = minotaur(game, 3.5, 64, 0.5);
        MinotaurBouldersGoal rain = new MinotaurBouldersGoal(m);
        rain.start();
        // Nine ticks are run by hand here, so the tick below is the tenth and the first that may
        // spawn.
        for (int t = 1; t < 10; t++) rain.tick();
        assertTrue(all(game, FallingBoulderEntity.class).isEmpty());
        rain.tick();
        List<FallingBoulderEntity> boulders = all(game, FallingBoulderEntity.class);
        assertFalse(boulders.isEmpty());
        // That means y from 82 to 86 and a flat distance of at most 7 from 0.5 0.5.
        assertTrue(boulders.stream().allMatch(b -> b.getY() >= 64 + 18 && b.getY() <= 64 + 22 && Math.hypot(b.getX() - 0.5, b.getZ() - 0.5) <= 7),
                "18-22 blocks above points within 7 blocks of the target");
        game.tick(1);
        // The count of that color in the frame text must equal the number of boulders, so no
        // boulder goes unmarked or is marked twice.
        assertEquals(boulders.size(), count(game.exec("frame"), "color=255,30,30"), "one red indicator packet each");

        // Two extra boulders drop a short way: one over 0.5 0.5 and one over the Minotaur at 3.5
        // 0.5.
        game.level().addFreshEntity(new FallingBoulderEntity(game.level(), 0.5, 66, 0.5, 0.5f));
        game.level().addFreshEntity(new FallingBoulderEntity(game.level(), 3.5, 67, 0.5, 0.5f)); // on the Minotaur
        String fall = game.exec("tick 60");
        // The 60-tick log must contain the text hurt(game) gives, followed by a 10.0 hit.
        assertTrue(fall.contains(hurt(game) + "10.0"), fall);
        assertEquals(220f, m.getHealth(), "boulders fall through minotaurs");
        assertTrue(all(game, FallingBoulderEntity.class).isEmpty(), "all broken on landing");
    }

    /**
     * Facing east and 22 degrees down, the pickaxe must bore the ground ahead, launch the player
     * forward, cost 1 durability and then refuse use for 100 ticks.
     */
    @Test
    void pickaxeLungesBoresByDistanceAndCoolsDown() {
        Launcher game = Launcher.boot();
        // The ground 4 blocks east: 3 layers, east and to the right (south).
        assertEquals(box(4, 5, 61, 63, 0, 1), broken(dig(game, "-90 22")));
        // The forward push is 0.8 along the flat look direction: cos 22° ≈ 0.927 gives about 0.742
        // on x, plus a fixed 0.2 upward.
        assertEquals(0.8 * Math.cos(Math.toRadians(22)), game.player().getDeltaMovement().x, 1e-6);
        assertEquals(0.2, game.player().getDeltaMovement().y, 1e-9);
        assertEquals(1, game.player().getMainHandItem().getDamageValue());
        // After 99 ticks the pickaxe is still cooling down; the 100th frees it, and a use then
        // plays the ravager attack sound.
        game.tick(99);
        assertTrue(game.exec("use").contains("is cooling down"));
        game.tick(1);
        assertTrue(game.exec("use").contains("entity.ravager.attack"));
    }

    /**
     * The bored shape follows the struck face and its distance. The floor 3 blocks south gives 8
     * positions (x -1..0, y 62..63, z 3..4), and a wall 2.5 blocks east, struck on its west face,
     * gives another 8 (x 2..3, y 65..66, z -1..0).
     */
    @Test
    void tunnelShapeFollowsTheFaceAndTheDistance() {
        // The floor 3 blocks south: 2 layers, south and to the right (west).
        assertEquals(box(-1, 0, 62, 63, 3, 4), broken(dig(Launcher.boot(), "0 28.4")));
        // A second fresh game keeps the first dig's holes and cooldown out of the wall case.
        Launcher game = Launcher.boot();
        // A 3 × 4 × 5 block of stone from x 2 to 4 forms the wall in front of the player.
        for (String pos : box(2, 4, 64, 67, -2, 2)) game.exec("setblock " + pos + " minecraft:stone");
        // A wall 2.5 away, hit on its west face: 2 layers, up and to the face's clockwise side (north).
        assertEquals(box(2, 3, 65, 66, -1, 0), broken(dig(game, "-90 0")));
    }

    /**
     * Obsidian and bedrock inside the bore are kept while the rest breaks. Durability drops by one
     * only when something broke, the cooldown applies either way, and an adventure-mode player
     * breaks nothing.
     */
    @Test
    void hardBlocksAreKeptAndOnlyABreakCostsDurability() {
        Launcher game = Launcher.boot();
        game.exec("setblock 0 63 0 minecraft:obsidian");
        game.exec("setblock -1 63 0 minecraft:bedrock");
        // Looking straight down, the bore covers x -1..0 and z 0..1 at y 63. Two of those four
        // blocks are hard, so two break.
        assertEquals(Set.of("0 63 1", "-1 63 1"), broken(dig(game, "0 90"))); // underfoot: 1 layer
        assertEquals(1, game.player().getMainHandItem().getDamageValue());

        game = Launcher.boot();
        for (String pos : box(-1, 0, 63, 63, 0, 1)) game.exec("setblock " + pos + " minecraft:obsidian");
        assertEquals(Set.of(), broken(dig(game, "0 90")));
        ItemStack pick = game.player().getMainHandItem();
        assertEquals(0, pick.getDamageValue(), "nothing broke, nothing spent");
        // The cooldown is set even though the use broke nothing.
        assertTrue(game.player().getCooldowns().isOnCooldown(pick.getItem()));
        assertTrue(pick.getItem().isValidRepairItem(pick, new ItemStack(BossesChaosItems.MINOTAUR_HORN.get())));
        assertFalse(pick.getItem().isValidRepairItem(pick, new ItemStack(BossesChaosItems.CRYOVOID_SHARD.get())));

        // A fresh game with plain ground underfoot shows that adventure mode on its own stops the
        // bore.
        game = Launcher.boot();
        game.exec("gamemode adventure");
        assertEquals(Set.of(), broken(dig(game, "0 90")), "an adventure player may break nothing");
        assertEquals(0, game.player().getMainHandItem().getDamageValue());
    }
}
