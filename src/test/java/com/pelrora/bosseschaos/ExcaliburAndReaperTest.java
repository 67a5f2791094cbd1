/*
 * Tests the sword boss and the thrown scythe by running console commands through the Launcher and
 * reading the printed log of sounds, hurts and spawned entities. Helpers summon an entity, fetch
 * its client copy, and tick until a condition holds; that tick helper heals the player every tick
 * so long fights keep their target alive, and it fails the test if the condition never came. The
 * sword's attack states are read by number: 4 captures, 5 stops the capture, 3 dashes, 1 and 2
 * swing, 0 is idle. The scythe tests throw a real stack from the player's hand and follow it out,
 * back and into the inventory, a drop, or a cooldown.
 */
package com.pelrora.bosseschaos;

import static com.pelrora.bosseschaos.Worlds.*;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.jupiter.api.Test;

import com.pelrora.bosseschaos.entity.AxionsForgottenExcaliburEntity;
import com.pelrora.bosseschaos.entity.projectile.AxionsReaperProjectileEntity;
import com.pelrora.bosseschaos.init.BossesChaosItems;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import standin.Launcher;

/** Jobs 7 and 9: Axion's Forgotten Excalibur and Axion's Reaper, run through the launcher's console. */
class ExcaliburAndReaperTest {

    private static AxionsForgottenExcaliburEntity excalibur(Launcher game, double x, double y, double z) {
        return summon(game, "axions_forgotten_excalibur", x, y, z);
    }

    // The client level's copy, whose animation states follow the synced flags.
    private static AxionsForgottenExcaliburEntity client(Launcher game, Entity sword) {
        // Looks the entity up by the same id on the client level; the cast is needed because
        // getEntity returns a plain Entity.
        return (AxionsForgottenExcaliburEntity) game.clientLevel().getEntity(sword.getId());
    }

    // Ticks until done (at most max ticks), healing the player; returns what was printed.
    private static String until(Launcher game, int max, BooleanSupplier done) {
        // Resets the player to 20 health after every tick, so hits are seen in the log but never
        // end the fight.
        String out = Worlds.until(game, max, done, () -> game.player().setHealth(20f));
        assertTrue(done.getAsBoolean(), out);
        return out;
    }

    @Test
    void excaliburWakesThenCapturesDashesAndSwings() {
        var game = Launcher.boot();
        var sword = excalibur(game, 0.5, 64, 6.5);
        game.tick(14); // the player is seen on tick 5, then 10 ticks of awakening
        var c = client(game, sword);
        assertTrue(sword.canAct());
        // Up to 200 ticks for the capture (state 4) to begin.
        String out = until(game, 200, () -> sword.getAttackState() == 4);
        // During the capture the sword cannot be hurt and stands more than 1.5 blocks behind the
        // player, who looks toward +z.
        assertTrue(sword.isCustomInvulnerable() && sword.getZ() < game.player().getZ() - 1.5, "behind the player (looking +z)");
        assertTrue(c.captureAnimationState.isStarted());
        // The capture ends with five teleports and five hits of 8.0.
        out += until(game, 146, () -> sword.getAttackState() == 0);
        assertEquals(5, count(out, "entity.enderman.teleport"), out);
        assertEquals(5, count(out, "by 8.0 (mob_attack)"), out);

        // Moving 8 blocks past the sword along z puts the player at dash range.
        double z = sword.getZ() + 8;
        game.exec("tp 0.5 64 " + z);
        until(game, 30, () -> sword.getAttackState() == 3);
        assertTrue(c.dashAnimationState.isStarted());
        out = until(game, 25, () -> sword.getAttackState() != 3);
        // The dash lands once for 10.0 and carries the player more than 4 blocks further along z.
        assertEquals(1, count(out, "by 10.0 (mob_attack)"), out);
        assertTrue(game.player().getZ() > z + 4, "knocked along the dash");
        until(game, 60, () -> sword.getAttackState() == 1 || sword.getAttackState() == 2);
        assertTrue(c.attackAnimationState.isStarted() || c.attack2AnimationState.isStarted());
        // A swing (state 1 or 2) deals 7.0 and returns to idle within 15 ticks.
        assertTrue(until(game, 15, () -> sword.getAttackState() == 0).contains("by 7.0 (mob_attack)"));
    }

    @Test
    void statueWakesOnlyForASurvivalPlayerWithinEightBlocksOrAHit() {
        var game = Launcher.boot();
        game.exec("gamemode creative");
        var sword = excalibur(game, 0.5, 70, 3.5);
        game.tick(40);
        var c = client(game, sword);
        // It was summoned at y 70 and does not fall.
        assertEquals(70.0, sword.getY(), 1e-9, "no gravity");
        assertTrue(sword.isInStone() && !sword.isAwakening() && sword.getTarget() == null, "a creative player wakes nothing");
        assertTrue(c.inStoneAnimationState.isStarted());

        game.exec("gamemode survival");
        // At z 16 the player is 12.5 blocks off, outside the 8-block range; at z 10 it is 6.5,
        // inside.
        game.exec("tp 0.5 64 16");
        game.tick(40);
        assertFalse(sword.isAwakening(), "12 blocks off");
        game.exec("tp 0.5 64 10");
        until(game, 5, sword::isAwakening);
        assertTrue(c.awakeningAnimationState.isStarted() && !c.inStoneAnimationState.isStarted());
        // The awakening lasts 10 ticks counting the one it began on, so after 8 more the sword is
        // still in stone and 1 more lets it act.
        game.tick(8); // 10 ticks with the one it began on
        assertTrue(sword.isInStone() && sword.getTarget() == null);
        game.tick(1);
        assertTrue(sword.canAct() && c.idleAnimationState.isStarted());

        game = Launcher.boot(); // a first hit wakes it too and deals its damage; a second does not restart the count
        var hit = excalibur(game, 0.5, 64, 20.5);
        // The first punch deals 1.0 and starts the awakening.
        assertTrue(game.exec("attack " + hit.getId()).contains(" by 1.0") && hit.isAwakening());
        game.tick(5);
        // A second hit at tick 5 does not reset the count: 5 + 4 + 1 ticks after the first hit, it
        // acts.
        game.exec("attack " + hit.getId());
        game.tick(4);
        assertTrue(hit.isInStone());
        game.tick(1);
        assertTrue(hit.canAct());

        game = Launcher.boot(); // saved and loaded again mid-awakening, it wakes on time and stays awake
        AxionsForgottenExcaliburEntity saved = excalibur(game, 0.5, 64, 20.5), back = excalibur(game, 0.5, 64, 30.5);
        game.exec("attack " + saved.getId());
        game.tick(5);
        // The whole state is copied through a save tag into a second sword, and the original is
        // removed, so only the copy goes on counting.
        back.load(saved.saveWithoutId(new CompoundTag()));
        saved.discard();
        game.tick(4);
        assertTrue(back.isInStone() && back.isAwakening());
        game.tick(1);
        AxionsForgottenExcaliburEntity again = excalibur(game, 0.5, 64, 40.5), plain = excalibur(game, 0.5, 64, 50.5);
        again.load(back.saveWithoutId(new CompoundTag()));
        // An empty tag leaves a sword in stone and not awakening.
        plain.load(new CompoundTag());
        assertTrue(back.canAct() && again.canAct());
        assertTrue(plain.isInStone() && !plain.isAwakening(), "a tag without the keys leaves it in stone");
    }

    @Test
    void captureIsInvulnerableWhileChargingAndBreaksARaisedShield() {
        var game = Launcher.boot();
        game.exec("give minecraft:shield");
        game.exec("use");
        // The shield is raised before the sword exists, so it is still up when the capture hits.
        assertTrue(game.player().isBlocking());
        var sword = excalibur(game, 0.5, 64, 10.5);
        // Leaving the stone skips the statue stage and the wait for a player.
        sword.setInStone(false);
        String out = until(game, 200, () -> sword.getAttackState() == 4);
        var c = client(game, sword);
        // While charging (state 4), an attack logs no hurt.
        assertFalse(game.exec("attack " + sword.getId()).contains("hurt"));
        out += until(game, 21, () -> sword.getAttackState() == 5);
        assertTrue(c.captureStopAnimationState.isStarted());
        // Once the capture stops (state 5), the sword takes damage again.
        assertTrue(game.exec("attack " + sword.getId()).contains("hurt bosseschaos:axions_forgotten_excalibur"));
        assertTrue(out.contains("entity event 30 on #" + game.player().getId()) && out.contains("item.shield.break"), out);
        // The shield is put on cooldown and lowered.
        assertTrue(game.player().getCooldowns().isOnCooldown(Items.SHIELD) && !game.player().isBlocking());
    }

    @Test
    void excaliburIgnoresFallFireCactusDrowningAndFreezing() {
        var game = Launcher.boot();
        var sword = excalibur(game, 0.5, 64, 20.5);
        var s = sword.damageSources();
        for (var source : List.of(s.fall(), s.inFire(), s.onFire(), s.lava(), s.cactus(), s.drown(), s.freeze()))
            assertFalse(sword.hurt(source, 5f), source.getMsgId());
        assertTrue(sword.hurt(s.generic(), 5f));
        // Only the generic 5 got through, leaving 145.
        assertEquals(145f, sword.getHealth());
    }

    private static AxionsReaperProjectileEntity throwReaper(Launcher game) {
        game.exec("give bosseschaos:axions_reaper");
        // The use output confirms that the projectile was added before the test looks it up.
        assertTrue(game.exec("use").contains("added bosseschaos:axions_reaper_projectile"));
        return first(game, AxionsReaperProjectileEntity.class);
    }

    private static Item reaper() { return BossesChaosItems.AXIONS_REAPER.get(); }
    /**
     * Counts reaper stacks among the main inventory slots.
     */
    private static long reapers(Launcher game) { return game.player().getInventory().items.stream().filter(st -> st.is(reaper())).count(); }

    @Test
    void reaperFliesFifteenBlocksComesBackAndCoolsDown() {
        var game = Launcher.boot();
        var scythe = throwReaper(game);
        // A survival throw empties the hand; the stack travels in the projectile.
        assertTrue(game.player().getMainHandItem().isEmpty());
        game.tick(10);
        // After 10 ticks at 1.5 blocks a tick it is past z 14 and still going out; it turns on the
        // 11th tick.
        assertTrue(!scythe.isReturning() && scythe.getZ() > 14, "along the look (+z)");
        game.tick(1);
        assertTrue(scythe.isReturning());
        assertTrue(until(game, 30, scythe::isRemoved).contains("entity.item.pickup"));
        // The catch puts the scythe back in the hand with a pickup sound, and its flight never
        // hurt the owner.
        assertTrue(game.player().getMainHandItem().is(reaper()));
        assertEquals(20f, game.player().getHealth(), "never the owner");
        // The cooldown starts at the catch and lasts 40 ticks: still on after 39, off at 40.
        assertTrue(game.exec("use").contains("is cooling down"));
        game.tick(39);
        assertTrue(game.player().getCooldowns().isOnCooldown(reaper()));
        game.tick(1);
        assertFalse(game.player().getCooldowns().isOnCooldown(reaper()));
    }

    @Test
    void reaperTurnsBackAfterTwentyTicksOrOnABlockOrEntityHit() {
        var game = Launcher.boot();
        var scythe = throwReaper(game);
        // The player follows 3 blocks behind, so distance never forces a turn and only the 20-tick
        // limit does.
        for (int i = 0; i < 19; i++) { game.exec("tp 0.5 64 " + (scythe.getZ() - 3)); game.tick(1); }
        assertFalse(scythe.isReturning(), "the owner keeps within 15 blocks");
        game.tick(1);
        assertTrue(scythe.isReturning());

        game = Launcher.boot();
        // A stone block in the throw's path turns the scythe within 4 ticks.
        game.exec("setblock 0 65 5 minecraft:stone");
        scythe = throwReaper(game);
        String out = game.exec("tick 4");
        assertTrue(scythe.isReturning() && out.contains("block.copper_bulb.break"), out);

        game = Launcher.boot();
        var sword = excalibur(game, 0.5, 64, 6.5);
        scythe = throwReaper(game);
        out = game.exec("tick 4");
        // A living hit turns it too: 7.0 thrown damage takes the sword from 150 to 143.
        assertTrue(scythe.isReturning() && out.contains("by 7.0 (thrown)"), out);
        assertEquals(143f, sword.getHealth());
    }

    @Test
    void creativeThrowKeepsTheStackAndAFullInventoryDropsTheCatch() {
        var game = Launcher.boot();
        game.exec("gamemode creative");
        var scythe = throwReaper(game);
        // A creative throw carries a copy: the hand keeps its stack, nothing comes back, yet the
        // cooldown is still set.
        assertEquals(1, reapers(game), "the hand keeps its scythe");
        until(game, 40, scythe::isRemoved);
        assertEquals(1, reapers(game), "nothing is returned");
        assertTrue(game.player().getCooldowns().isOnCooldown(reaper()));

        var full = Launcher.boot();
        scythe = throwReaper(full);
        // All 36 slots are filled after the throw, so the catch cannot fit and drops within 2
        // blocks of the player.
        for (int i = 0; i < 36; i++) full.player().getInventory().items.set(i, new ItemStack(BossesChaosItems.CRYOVOID_SHARD.get(), 64));
        until(full, 40, scythe::isRemoved);
        var dropped = first(full, ItemEntity.class);
        assertTrue(dropped.getItem().is(reaper()) && dropped.distanceToSqr(full.player()) < 4.0);
    }

    @Test
    void ownerGoneDropsTheStackWhereTheScytheIsUnlessCreative() {
        for (String mode : List.of("survival", "creative")) {
            var game = Launcher.boot();
            game.exec("gamemode " + mode);
            var scythe = throwReaper(game);
            game.tick(5);
            // Survival is set before the 100-point hurt so the player can die; the scythe then
            // goes the next tick, dropping its stack within a block of itself only if it was
            // thrown in survival.
            game.exec("gamemode survival");
            game.player().hurt(game.player().damageSources().generic(), 100f);
            game.tick(1);
            assertTrue(scythe.isRemoved());
            var dropped = first(game, ItemEntity.class);
            if (mode.equals("creative")) assertNull(dropped);
            else assertTrue(dropped.getItem().is(reaper()) && dropped.distanceToSqr(scythe) < 1.0);
        }
    }
}
