/*
 * Checks the Florasaurus carapace, the Glacial Polaris, the chaos eyes, the plain weapons and
 * materials, the tooltips and the save data. Each test boots a fresh Launcher game, or one per
 * loop pass, and drives it with text commands such as give, use, sneak, place and tick. exec
 * returns text that many checks search for a result word, a sound or a particle line. Other checks
 * read the player, the world or entities found through the static helpers all and summon. Several
 * checks sit one tick before and one tick after a limit, which pins the limit exactly.
 */
package com.pelrora.bosseschaos;

import static com.pelrora.bosseschaos.Worlds.*;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.junit.jupiter.api.Test;

import com.pelrora.bosseschaos.entity.ChaosEyeEntity;
import com.pelrora.bosseschaos.entity.IceSpikeEntity;
import com.pelrora.bosseschaos.entity.WaxlingEntity;
import com.pelrora.bosseschaos.entity.projectile.FallingBoulderEntity;
import com.pelrora.bosseschaos.init.BossesChaosEntities;
import com.pelrora.bosseschaos.init.BossesChaosItems;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import standin.Launcher;

/** Jobs 12, 14, 15, 16, 17 and 21: carapace, Glacial Polaris, chaos eyes, plain weapons, tooltips, save data. */
class ItemJobsTest {

    /**
     * Sneaking in the worn carapace must add Slowness and exactly one +4 armor bonus. Both must go
     * as soon as the player stands up, takes the carapace off or drops it, and repair must accept
     * only the scute of the two materials tried.
     */
    @Test
    void carapaceRootsAndArmoursOnlyWhileSneakingAndWorn() {
        Launcher game = Launcher.boot();
        game.exec("give bosseschaos:florasaurus_carapace");
        // With the carapace in hand, use puts it on the chest slot, which gives the 9 armor points
        // the later checks start from.
        game.exec("use");
        game.exec("sneak on");
        game.tick(5); // the +4 is offered every tick: the host refuses a second copy of a modifier
        MobEffectInstance slow = game.player().getEffect(MobEffects.MOVEMENT_SLOWDOWN);
        // Amplifier 255 with a 2-tick duration only holds after 5 ticks if it is applied again
        // every tick; a single application would have run out by then.
        assertTrue(slow.getAmplifier() == 255 && slow.getDuration() == 2, "renewed each tick: " + slow);
        assertEquals(13, game.player().getArmorValue(), "9 for the chestplate, one +4 for sneaking");

        game.exec("sneak off");
        // Two ticks are enough for the last 2-tick Slowness to run out and for the sneak bonus to
        // be removed.
        game.tick(2);
        assertEquals(9, game.player().getArmorValue());
        assertFalse(game.player().hasEffect(MobEffects.MOVEMENT_SLOWDOWN), "the 2-tick Slowness wears off");

        game.exec("sneak on");
        game.tick(1);
        ItemStack worn = game.player().getItemBySlot(EquipmentSlot.CHEST);
        game.player().setItemSlot(EquipmentSlot.CHEST, ItemStack.EMPTY); // taken off into the inventory
        // The stack goes back into inventory slot 0 for the repair checks below. The player is
        // still sneaking, so armor 0 shows that the bonus follows the worn piece, not the sneak
        // state.
        game.player().getInventory().add(worn);
        game.tick(1);
        assertEquals(0, game.player().getArmorValue());

        ItemStack carapace = game.player().getInventory().items.get(0);
        // Repair takes the Florasaurus scute and refuses a Cryovoid shard, which is another
        // material of this mod.
        assertTrue(carapace.getItem().isValidRepairItem(carapace, new ItemStack(BossesChaosItems.FLORASAURUS_SCUTE.get())));
        assertFalse(carapace.getItem().isValidRepairItem(carapace, new ItemStack(BossesChaosItems.CRYOVOID_SHARD.get())));

        game.exec("use"); // worn again while sneaking, then thrown straight out of the chest slot
        game.tick(1);
        assertEquals(13, game.player().getArmorValue());
        // The stack is dropped and the slot is emptied before the next tick, so that tick sees the
        // carapace gone while the player still sneaks.
        game.player().drop(game.player().getItemBySlot(EquipmentSlot.CHEST), true);
        game.player().setItemSlot(EquipmentSlot.CHEST, ItemStack.EMPTY);
        game.tick(1);
        assertEquals(0, game.player().getArmorValue(), "the +4 leaves with it");
    }

    /**
     * Facing south, one use must spawn ten ice spikes in rows of 1, 2, 3 and 4. The item must then
     * refuse use until exactly 60 ticks have passed.
     */
    @Test
    void glacialPolarisRaisesAConeAlongTheLookThenCoolsDown() {
        Launcher game = Launcher.boot();
        game.exec("give bosseschaos:glacial_polaris");
        // use CONSUME in the returned text marks a use that acted, where PASS would mean nothing
        // happened.
        assertTrue(game.exec("use").contains("use CONSUME"));
        Map<Double, Integer> rows = new TreeMap<>(); // facing south (+z): rows 2 blocks apart from 2.5 ahead
        // A spike's z minus half a block gives its row key, and merge counts the spikes that share
        // it; for example, two spikes at z 5.0 both count under 4.5.
        for (IceSpikeEntity spike : all(game, IceSpikeEntity.class)) rows.merge(spike.getZ() - 0.5, 1, Integer::sum);
        // A TreeMap equals Map.of by entries alone, so order does not matter. The counts 1 + 2 + 3
        // + 4 mean ten spikes in all.
        assertEquals(Map.of(2.5, 1, 4.5, 2, 6.5, 3, 8.5, 4), rows);
        // 59 ticks is one short of the cooldown, so the next use must still be refused.
        game.tick(59);
        assertTrue(game.exec("use").contains("is cooling down"));
        game.tick(1);
        assertTrue(game.exec("use").contains("use CONSUME"), "60 ticks later");
    }

    /**
     * A waxling on the user's own spot must be hurt and frozen by the spikes, while the player
     * keeps full health and no frozen ticks.
     */
    @Test
    void iceSpikesNeverHurtTheirUser() {
        Launcher game = Launcher.boot();
        // A seeded random keeps the waxling's stroll the same in every run, so it stays on the spot.
        WaxlingEntity waxling = summon(game, "waxling", 0.5, 64, 0.5);
        waxling.getRandom().setSeed(1);
        game.exec("tp 0.5 64 0.5 0 90"); // looking straight down: every spike rises under the user
        game.exec("give bosseschaos:glacial_polaris");
        game.exec("use");
        // The checks run 25 ticks after the use, by which time the spikes must have reached the
        // waxling.
        game.tick(25);
        assertTrue(waxling.getHealth() < waxling.getMaxHealth() && waxling.getTicksFrozen() > 0, "the spikes hit there");
        assertTrue(game.player().getHealth() == 20.0f && game.player().getTicksFrozen() == 0);
    }

    /**
     * A chaos eye is thrown only when an arena of its own kind exists. Each thrown eye heads for
     * that arena and carries its matching item, and it costs one from the stack outside creative
     * and nothing in creative.
     */
    @Test
    void eachChaosEyeFliesToItsOwnArenaAndIsUsedUpOutOfCreative() {
        Launcher game = Launcher.boot();
        game.exec("give bosseschaos:labyrinth_eye 3");
        // Before any arena is placed, use must return PASS, spawn no eye and leave all three eyes
        // in hand.
        assertTrue(game.exec("use").contains("use PASS"), "no arena: nothing is thrown");
        assertTrue(all(game, ChaosEyeEntity.class).isEmpty() && game.player().getMainHandItem().getCount() == 3);
        String[] eyes = {"glacial_eye", "blooming_eye", "wickfire_eye", "sword_eye", "labyrinth_eye"};
        String[] arenas = {"glacial_colosseum", "overgrown_amphitheater", "waxmancers_hermitage", "sanctuary_of_the_holy_sword", "labyrinth_of_the_minotaur"};
        // The arenas stand 100 blocks apart along x (100, 200 ... 500, at y 64 and z 0), so an
        // eye's target tells which arena it found.
        for (int i = 0; i < 5; i++) game.exec("place bosseschaos:" + arenas[i] + " " + (100 * i + 100) + " 64 0");
        for (int i = 0; i < 5; i++) {
            // Each pass gives two eyes of the next kind, so one must be left after the throw.
            game.exec("give bosseschaos:" + eyes[i] + " 2");
            assertTrue(game.exec("use").contains("sound minecraft:entity.ender_eye.launch"));
            assertEquals(1, game.player().getMainHandItem().getCount(), "one eye used up");
            // all returns the eyes in spawn order here, so index i is the eye thrown on this pass.
            ChaosEyeEntity eye = all(game, ChaosEyeEntity.class).get(i);
            assertEquals(new BlockPos(100 * i + 100, 64, 0), eye.getTarget(), eyes[i]);
            // The item the eye carries must map back to the eye's own registry id, so no eye flies
            // with another kind's item.
            assertEquals("bosseschaos:" + eyes[i], BuiltInRegistries.ITEM.getKey(eye.getItem().getItem()).toString(), "eye type " + i);
        }
        // The first eye flies toward x 100. In one tick it must move exactly 0.28 along x and 0.08
        // up, within 1e-9.
        ChaosEyeEntity eye = all(game, ChaosEyeEntity.class).get(0);
        double x = eye.getX(), y = eye.getY();
        game.tick(1);
        assertEquals(0.28, eye.getX() - x, 1e-9);
        assertEquals(0.08, eye.getY() - y, 1e-9);
        game.exec("gamemode creative");
        game.exec("use");
        // In creative the sixth eye still spawns, but the stack keeps its single remaining eye.
        assertTrue(all(game, ChaosEyeEntity.class).size() == 6 && game.player().getMainHandItem().getCount() == 1);
    }

    /**
     * After 80 ticks of flight an eye is removed. One random draw from the level then decides
     * whether it drops its item or shatters with 25 item particles and a death sound.
     */
    @Test
    void aChaosEyeDropsOrShattersAfter80Ticks() {
        for (long seed : new long[] {42, 3000}) { // the level's next draw: 0.73 (drop, under 0.8), then 0.90 (shatter)
            Launcher game = Launcher.boot();
            game.exec("place bosseschaos:glacial_colosseum 50 64 0");
            game.exec("give bosseschaos:glacial_eye");
            game.exec("use");
            // 79 ticks plus the one run below make 80. Seeding just before that last tick fixes
            // the draw it makes.
            game.tick(79);
            game.level().getRandom().setSeed(seed);
            String out = game.exec("tick 1");
            assertTrue(all(game, ChaosEyeEntity.class).isEmpty(), out);
            List<ItemEntity> drops = all(game, ItemEntity.class);
            // Seed 42 must leave the glacial eye as a dropped item; seed 3000 must leave no drop
            // at all.
            if (seed == 42) assertEquals(BossesChaosItems.GLACIAL_EYE.get(), drops.get(0).getItem().getItem());
            else assertTrue(drops.isEmpty() && out.contains("particles minecraft:item x25") && out.contains("sound minecraft:entity.ender_eye.death"), out);
        }
    }

    /**
     * Each weapon's hit must show its damage in the attack log and take exactly that much off a
     * fresh 16-health waxling. Each material must do nothing on use and have no durability.
     */
    @Test
    void bladeHammerAndAxeHitWithTheirTierDamageAndMaterialsArePlain() {
        Launcher game = Launcher.boot();
        Map<String, Float> damage = Map.of("frostcore_blade", 7.5f, "seismic_tuff_hammer", 8.5f, "minotaur_axe", 10.5f); // 1 + RARE 3.5 + 3, 4 or 6
        for (var entry : damage.entrySet()) {
            // A new waxling for each weapon at 1.5 64 0.5 means every hit lands on a full-health
            // target.
            WaxlingEntity waxling = summon(game, "waxling", 1.5, 64, 0.5);
            game.exec("give bosseschaos:" + entry.getKey());
            String out = game.exec("attack " + waxling.getId());
            assertTrue(out.contains("by " + entry.getValue() + " (player_attack)"), out);
            assertEquals(16.0f - entry.getValue(), waxling.getHealth(), 1e-4, entry.getKey());
        }
        for (String material : List.of("cryovoid_shard", "florasaurus_scute", "living_wax_core", "excalibulyn_ingot", "minotaur_horn")) {
            game.exec("give bosseschaos:" + material + " 64");
            // The exact string also pins that the stack stays at 64 after use.
            assertEquals("use PASS, hand bosseschaos:" + material + " x64", game.exec("use"));
            assertFalse(game.player().getMainHandItem().isDamageableItem());
        }
    }

    /**
     * Giving each item and then running status must print that item's tooltip line as readable
     * text.
     */
    @Test
    void tooltipsShowTheirTranslatedLines() {
        Launcher game = Launcher.boot();
        Map<String, String> lines = Map.of(
                "florasaurus_carapace", "| [Shift]: Roots you in place",
                "minotaur_pickaxe", "| [Right-Click]: Lunge forward and bore",
                "waxstride_boots", "| [Passive 2]: Not slowed by wax",
                "wickfire_blade", "| [Passive 1]: Sets targets on fire");
        for (var entry : lines.entrySet()) {
            game.exec("give bosseschaos:" + entry.getKey());
            String out = game.exec("status");
            assertTrue(out.contains(entry.getValue()), out);
        }
    }

    /**
     * Chaos eyes must keep their target and eye type through save and load, and an eye whose
     * target is incomplete must be discarded. Falling boulders must keep their IsCobble flag for
     * both values.
     */
    @Test
    void chaosEyesAndFallingBouldersComeBackFromSaveData() {
        Launcher game = Launcher.boot();
        var type = BossesChaosEntities.CHAOS_EYE.get();
        // Three fresh eyes: one to save, one to load that save into, and one to receive an
        // incomplete tag.
        ChaosEyeEntity eye = type.create(game.level()), loaded = type.create(game.level()), lost = type.create(game.level());
        eye.setTarget(new BlockPos(120, 70, -40));
        // Type 3 matches index 3 of the eye list in the flight test (glacial 0, blooming 1,
        // wickfire 2, sword 3), so the loaded eye must carry the sword eye.
        eye.setEyeType(3);
        loaded.load(eye.saveWithoutId(new CompoundTag()));
        assertEquals(new BlockPos(120, 70, -40), loaded.getTarget());
        assertEquals(BossesChaosItems.SWORD_EYE.get(), loaded.getItem().getItem());

        CompoundTag partial = new CompoundTag(); // TargetY missing
        partial.putInt("TargetX", 120);
        partial.putInt("TargetZ", -40);
        lost.load(partial);
        // Loading does not reject the partial tag; the eye is only removed once it ticks in the
        // level.
        game.level().addFreshEntity(lost);
        game.tick(1);
        assertTrue(all(game, ChaosEyeEntity.class).isEmpty(), "no target: discarded on its next tick");

        // Each flag value is written over a freshly saved boulder, so load and save are both
        // checked for true and for false.
        for (boolean cobble : new boolean[] {true, false}) {
            CompoundTag boulder = new FallingBoulderEntity(game.level(), 0, 80, 0, 0.6f).saveWithoutId(new CompoundTag());
            boulder.putBoolean("IsCobble", cobble);
            FallingBoulderEntity back = BossesChaosEntities.FALLING_BOULDER.get().create(game.level());
            back.load(boulder);
            assertEquals(cobble, back.isCobblestone());
            // Saving again must write the same flag back.
            assertEquals(cobble, back.saveWithoutId(new CompoundTag()).getBoolean("IsCobble"));
        }
    }
}
