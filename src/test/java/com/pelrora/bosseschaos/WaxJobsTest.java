/*
 * Drives the wax mobs, wax puddles and the two wax items through a booted Launcher world by
 * issuing console commands, ticking it, and checking entity state and printed output. Each test
 * boots its own game. Entities are summoned through the local wrapper, so their random starts from
 * a fixed seed. The player's or caster's random is reseeded just before a draw that must land one
 * way. The Worlds helpers list entities by class in the order they were added, and the local until
 * ticks one tick at a time, failing if its condition still does not hold.
 */
package com.pelrora.bosseschaos;

import static com.pelrora.bosseschaos.Worlds.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import org.junit.jupiter.api.Test;

import com.pelrora.bosseschaos.entity.WaxPuddleEntity;
import com.pelrora.bosseschaos.entity.WaxlingEntity;
import com.pelrora.bosseschaos.entity.WaxmancerEntity;
import com.pelrora.bosseschaos.entity.ai.WaxlingNeutralTrailGoal;
import com.pelrora.bosseschaos.entity.ai.WaxmancerSummonSpellGoal;

import net.minecraft.core.BlockPos;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;
import standin.Launcher;

/** Jobs 6, 11, 13: the Waxmancer, waxlings and wax puddles; the Wickfire Blade; the Waxstride Boots. */
class WaxJobsTest {

    // Each summoned entity's random is seeded: a run does not hang on what ran before it in the JVM.
    private static <T extends Entity> T summon(Launcher game, String id, double x, double z) {
        // Worlds.summon hands back the newest entity, so nothing else may be added between the
        // command and this call. The cast to T is unchecked, so a wrong id surfaces only as a
        // ClassCastException at the caller.
        T e = Worlds.summon(game, id, x, 64, z);
        // Every summon gets the same seed; a test that needs a particular draw reseeds afterwards,
        // as the spell-type test does.
        e.getRandom().setSeed(5);
        return e;
    }

    /**
     * A puddle's slowing is read as the vanilla movement-slowdown effect.
     */
    private static boolean slowed(LivingEntity e) { return e.hasEffect(MobEffects.MOVEMENT_SLOWDOWN); }

    /**
     * The condition is checked before every tick, so this runs at most max ticks and none when it
     * already holds; the final assert fails the test if it still does not.
     */
    private static void until(Launcher game, int max, java.util.function.BooleanSupplier done) {
        for (int i = 0; i < max && !done.getAsBoolean(); i++) game.tick(1);
        assertTrue(done.getAsBoolean());
    }

    @Test
    void waxmancerKitesBackstepsAndSummons() {
        Launcher game = Launcher.boot();
        // Starting about 22 blocks off along z puts the caster outside the 16-block band, so it
        // must walk in first.
        WaxmancerEntity mancer = summon(game, "waxmancer", 0.5, 22.5);
        until(game, 60, () -> mancer.distanceTo(game.player()) < 16);   // closes in past 16 blocks
        // Five more ticks let it settle before its position is sampled for the standing-still
        // check.
        game.tick(5);
        Vec3 stand = mancer.position();
        game.tick(10);
        // A squared distance under 0.01 means it moved less than 0.1 blocks in those 10 ticks.
        assertTrue(stand.distanceToSqr(mancer.position()) < 0.01, "stands still between 8 and 16 blocks");
        // Puts the player 6 blocks short of the caster along z, inside the 8-block band.
        game.exec("tp 0.5 64 " + (mancer.getZ() - 6));
        game.tick(10);
        assertTrue(mancer.distanceTo(game.player()) > 7, "moves away under 8 blocks");

        // At 3 blocks the caster should pick spell type 4, which the lines below show leaves a
        // puddle where it stood and teleports it away.
        game.exec("tp " + mancer.getX() + " 64 " + (mancer.getZ() - 3));
        until(game, 20, () -> mancer.getSpellType() == 4);
        // If type 4 first shows on the cast's first tick, these six ticks reach its seventh, so
        // the empty-puddle check still holds.
        game.tick(6);
        Vec3 old = mancer.position();
        assertTrue(all(game, WaxPuddleEntity.class).isEmpty());
        String out = game.exec("tick 1");                                   // cast tick 8
        // get(0) is the only puddle so far, the one this cast left.
        WaxPuddleEntity puddle = all(game, WaxPuddleEntity.class).get(0);
        // Type 1 is the big puddle, whose longer reach the slowing test checks.
        assertEquals(1, puddle.getPuddleType());
        assertEquals(old, puddle.position());
        assertTrue(mancer.position().distanceToSqr(old) > 1, "teleported away");
        for (String line : List.of("smoke x25", "smoke x15", "illusioner.mirror_move")) assertTrue(out.contains(line), out);
        // Back to 0, no spell, once the teleport is done.
        assertEquals(0, mancer.getSpellType());

        // Waits for a spell that is neither none nor the teleport, which leaves the summon types 1
        // to 3.
        until(game, 200, () -> mancer.getSpellType() != 0 && mancer.getSpellType() != 4);
        assertEquals(101, mancer.tickCount, "the summon waits for its first 100 polls");
        int type = mancer.getSpellType();
        until(game, 30, () -> !all(game, WaxlingEntity.class).isEmpty());
        List<WaxlingEntity> waxlings = all(game, WaxlingEntity.class);
        assertTrue(waxlings.size() >= 2 && waxlings.size() <= 3, "2-3 waxlings");
        // Face state is 3 minus the spell type: type 1 gives face 2 and type 3 gives face 0.
        for (var w : waxlings) assertTrue(3 - type == w.getFaceState() && w.distanceTo(mancer) < 5, "face, reach");
    }

    @Test
    void summonFaceStateFollowsEachSpellType() {
        // Seeds 0, 2 and 3 make the goal's first draw, nextInt(3), give 0, 1 and 2: spell types 1, 2, 3.
        long[] seeds = {0, 2, 3};
        for (int type = 1; type <= 3; type++) {
            Launcher game = Launcher.boot();
            WaxmancerEntity mancer = summon(game, "waxmancer", 0.5, 10.5);
            // Walls two blocks high leave no free ground within 3 blocks but the caster's own spot.
            for (int dx = -3; dx <= 3; dx++) for (int dz = -3; dz <= 3; dz++) for (int y = 64; y <= 65; y++)
                if (dx != 0 || dz != 0) game.level().setBlock(new BlockPos(dx, y, 10 + dz), Blocks.STONE.defaultBlockState(), 3);
            // No game ticks run in this loop, so only this goal's start and tick act on the
            // caster.
            WaxmancerSummonSpellGoal goal = new WaxmancerSummonSpellGoal(mancer);
            // Reseeded after the summon and the walls, just before start, so the goal's first draw
            // is the one the seed fixes.
            mancer.getRandom().setSeed(seeds[type - 1]);
            goal.start();
            assertEquals(type, mancer.getSpellType());
            while (goal.canContinueToUse()) goal.tick();    // the waxlings come before the cast ends
            assertFalse(all(game, WaxlingEntity.class).isEmpty(), "type " + type);
            for (WaxlingEntity w : all(game, WaxlingEntity.class)) {
                assertEquals(3 - type, w.getFaceState(), "type " + type);
                // With every nearby spot walled off, each waxling lands on the caster's exact
                // position.
                assertEquals(mancer.position(), w.position());
            }
        }
    }

    @Test
    void waxlingMoodsTrailAttackOrNothing() {
        // Each face gets a fresh world, so puddles and damage from one face cannot leak into the
        // next.
        for (int face = 0; face <= 2; face++) {
            Launcher game = Launcher.boot();
            WaxlingEntity w = summon(game, "waxling", 4.5, 0.5);
            // Face 1 is left as summoned, and its trail goal is checked to refuse while the
            // waxling has not yet moved.
            if (face != 1) w.setFaceState(face);    // a summoned one starts neutral
            else assertFalse(new WaxlingNeutralTrailGoal(w).canUse(), "no trail while it stands still");
            // A long walk toward z 60.5 gives the trail goal motion; the 200 ticks are the time
            // allowed for puddles or an attack to show.
            w.getNavigation().moveTo(4.5, 64, 60.5, 1.0);
            game.tick(200);
            List<WaxPuddleEntity> puddles = all(game, WaxPuddleEntity.class);
            assertEquals(face == 1, !puddles.isEmpty(), "puddles, face " + face);
            // Trail puddles are always the small type 0.
            puddles.forEach(p -> assertEquals(0, p.getPuddleType()));
            // Health below the full 20 is taken as the sign of an attack.
            assertEquals(face == 0, game.player().getHealth() < 20, "attacks, face " + face);
        }
    }

    @Test
    void puddlesSlowAllButWaxMobsAndBootWearers() {
        Launcher game = Launcher.boot();
        // Everything is summoned on the puddle's own spot, so all of them stand in it on the next
        // tick.
        summon(game, "wax_puddle", 0.5, 0.5);
        Monster yeti = summon(game, "yeti", 0.5, 0.5);
        WaxmancerEntity mancer = summon(game, "waxmancer", 0.5, 0.5);
        WaxlingEntity waxling = summon(game, "waxling", 0.5, 0.5);
        game.tick(1);
        assertTrue(slowed(game.player()) && slowed(yeti));
        assertFalse(slowed(mancer) || slowed(waxling));
        // Clearing the effect first means any slowdown seen after the next tick comes from that
        // tick alone.
        game.player().removeEffect(MobEffects.MOVEMENT_SLOWDOWN);
        game.exec("give bosseschaos:waxstride_boots");
        // The use command puts on the boots just given.
        game.exec("use");
        game.tick(1);
        assertFalse(slowed(game.player()), "the boots' wearer walks through wax");

        // A big puddle reaches a block further: 1.3 blocks off is out of reach of a standard one only.
        game = Launcher.boot();
        WaxPuddleEntity puddle = summon(game, "wax_puddle", 0.5, 1.8);
        game.tick(1);
        assertFalse(slowed(game.player()));
        // Only the type changes between the two checks, so the larger reach alone explains the new
        // slowdown.
        puddle.setPuddleType(1);
        game.tick(1);
        assertTrue(slowed(game.player()));
    }

    @Test
    void puddlesMeltAfter100Or200Ticks() {
        Launcher game = Launcher.boot();
        WaxPuddleEntity small = summon(game, "wax_puddle", 10.5, 0.5);
        WaxPuddleEntity big = summon(game, "wax_puddle", 20.5, 0.5);
        big.setPuddleType(1);
        game.tick(100);
        assertTrue(small.isAlive());
        // The small puddle is alive after 100 ticks and removed on the 101st, whose output names
        // it by id.
        assertTrue(game.exec("tick 1").contains("removed bosseschaos:wax_puddle #" + small.getId()));
        // With the 101 ticks before, this makes 200 ticks with the big puddle alive, and the 201st
        // removes it.
        game.tick(99);
        assertTrue(big.isAlive());
        game.tick(1);
        assertEquals(List.of(), all(game, WaxPuddleEntity.class));
    }

    @Test
    void wickfireBladeIgnitesAndSometimesDropsAPuddle() {
        Launcher game = Launcher.boot();
        game.exec("gamemode creative");
        WaxmancerEntity target = summon(game, "waxmancer", 2.5, 0.5);
        // Seeding the player's random makes the hits that drop a puddle the same on every run.
        game.player().getRandom().setSeed(5);
        game.exec("give bosseschaos:wickfire_blade");
        // Twelve hits leave room for both outcomes; the final assert needs at least one puddle and
        // at least one miss.
        int hits = 12, puddles = 0;
        for (int i = 0; i < hits; i++) {
            String out = game.exec("attack " + target.getId());
            // Checked after ten ticks of burning since the last hit, so each hit sets the fire
            // back to 80 rather than letting it run down.
            assertEquals(80, target.getRemainingFireTicks(), "4 seconds of fire");
            if (out.contains("added bosseschaos:wax_puddle")) {
                // last gives the newest puddle, the one this hit dropped.
                assertEquals(target.position(), last(game, WaxPuddleEntity.class).position(), "at the target's feet");
                puddles++;
            }
            game.tick(10);
        }
        assertTrue(puddles > 0 && puddles < hits, puddles + " puddles in " + hits + " hits");
    }

    @Test
    void bootsDropPuddlesBehindAWalkingWearer() {
        Launcher game = Launcher.boot();
        game.exec("give bosseschaos:waxstride_boots");
        game.exec("use");
        game.player().getRandom().setSeed(5);
        // Sixty steps of 0.2 blocks, one per tick, move the player from z 0.7 to 12.5.
        for (int i = 1; i <= 60; i++) {
            game.exec("tp 0.5 64 " + (0.5 + i * 0.2));
            game.tick(1);
        }
        List<WaxPuddleEntity> puddles = all(game, WaxPuddleEntity.class);
        assertTrue(puddles.size() >= 2);
        // Each puddle lies at or behind the player's final z, and each is the small type.
        for (WaxPuddleEntity p : puddles) assertTrue(p.getZ() <= game.player().getZ() && p.getPuddleType() == 0);
        assertFalse(slowed(game.player()));
    }

    // Seed 13056 makes the next draw 0.341, under the 35 % chance; seed 12356 makes it 0.358, over it.
    private static final long UNDER = 13056, OVER = 12356;

    /**
     * Reports whether one move plus one tick added a puddle, by comparing counts. The seed is set
     * just before the move, so the boots' draw on that tick is the one the constants fix.
     */
    private static boolean step(Launcher game, long seed, double y, double z) {
        int before = all(game, WaxPuddleEntity.class).size();
        game.player().getRandom().setSeed(seed);
        game.exec("tp 0.5 " + y + " " + z);
        game.tick(1);
        return all(game, WaxPuddleEntity.class).size() > before;
    }

    @Test
    void bootsCooldownAndDistanceWindow() {
        Launcher game = Launcher.boot();
        game.tick(2);                                       // standing on the ground
        game.exec("give bosseschaos:waxstride_boots");
        game.exec("use");
        // Steps reseed with UNDER except when the draw itself is tested, so each refusal comes
        // from the rule its message names, not from luck.
        assertFalse(step(game, UNDER, 64, 0.8), "none on the first worn tick");
        assertFalse(step(game, UNDER, 64, 0.8), "none standing still");
        // From 0.8 to 2.9 is a 2.1-block jump.
        assertFalse(step(game, UNDER, 64, 2.9), "none after a jump of 2 blocks or more");
        // Two blocks up at y 66 puts the player off the ground.
        assertFalse(step(game, UNDER, 66, 3.2), "none in the air");
        game.tick(20);
        // A 0.3-block step on the ground, so only the draw can refuse it.
        assertFalse(step(game, OVER, 64, 3.5), "none on a draw over 35 %");
        // The same 0.3-block step with a low draw drops a puddle and starts the cooldown.
        assertTrue(step(game, UNDER, 64, 3.8));
        // gap counts ticks since that puddle. Each try moves 0.3 blocks on, and the loop stops at
        // the first tick that drops another.
        int gap = 1;
        while (gap < 40 && !step(game, UNDER, 64, 3.8 + gap * 0.3)) gap++;
        assertEquals(16, gap, "15 ticks of cooldown after a puddle");
    }
}
