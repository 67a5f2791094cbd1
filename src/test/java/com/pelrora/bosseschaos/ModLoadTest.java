/*
 * Boots the Launcher and checks the mod's registrations, config and creative tab, then spawns each
 * of its six mobs by summon and by spawn egg. The counts come from the registries, filtered to the
 * bosseschaos namespace by ours, so adding or removing any entry changes them.
 */
package com.pelrora.bosseschaos;

import static com.pelrora.bosseschaos.Worlds.summon;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

import com.pelrora.bosseschaos.init.BossesChaosEntities;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;
import net.neoforged.fml.ModContainer;
import standin.Launcher;

/** Jobs 1-3: the mod loaded by the launcher, its creative tab, and its six mobs spawned. */
class ModLoadTest {

    private static long ours(Registry<?> registry) {
        return registry.keySet().stream().filter(id -> id.getNamespace().equals("bosseschaos")).count();
    }

    @Test
    void loadRegistersEverythingAndTheConfig() {
        Launcher.boot();
        assertEquals(25, ours(BuiltInRegistries.ITEM));
        assertEquals(14, ours(BuiltInRegistries.ENTITY_TYPE));
        assertEquals(2, ours(BuiltInRegistries.ARMOR_MATERIAL));
        assertEquals(1, ours(BuiltInRegistries.CREATIVE_MODE_TAB));
        // Each of these six mob types must have default attributes; the shockwave, also one of the
        // mod's entity types, must not.
        for (var type : List.of(BossesChaosEntities.YETI, BossesChaosEntities.FLORASAURUS, BossesChaosEntities.WAXMANCER,
                BossesChaosEntities.WAXLING, BossesChaosEntities.AXIONS_FORGOTTEN_EXCALIBUR, BossesChaosEntities.MINOTAUR))
            assertTrue(DefaultAttributes.hasSupplier(type.get()), type.getId().toString());
        assertTrue(!DefaultAttributes.hasSupplier(BossesChaosEntities.SHOCKWAVE.get()));
        ModContainer container = Launcher.container(BossesChaos.MODID);
        // The COMMON config slot must hold Config.SPEC, and the config screen factory must build a
        // screen even with a null parent.
        assertEquals(Config.SPEC, container.getConfigs().get(ModConfig.Type.COMMON));
        IConfigScreenFactory factory = container.getCustomExtension(IConfigScreenFactory.class).orElseThrow();
        assertNotNull(factory.createScreen(container, null));
    }

    @Test
    void creativeTabListsTheItemsInOrder() {
        String out = Launcher.boot().exec("tabs");
        String[] lines = out.split("\n");
        assertTrue(lines[0].contains("Bosses Chaos (itemGroup.bosseschaos), icon bosseschaos:glacial_polaris"), lines[0]);
        // One header line plus 25 items, the same number counted in the item registry.
        assertEquals(26, lines.length);
        // Items are numbered from 1, so line i holds item i.
        assertEquals("  1 bosseschaos:frostcore_blade", lines[1]);
        assertEquals("  8 bosseschaos:florasaurus_carapace", lines[8]);
        assertEquals("  25 bosseschaos:minotaur_spawn_egg", lines[25]);
    }

    @Test
    void eachMobSpawnsBySummonAndByEggWithItsAttributes() {
        // The expected health of each mob is checked as both its max and its current health right
        // after spawning.
        Map<String, Float> health = Map.of("yeti", 250f, "florasaurus", 300f, "waxmancer", 120f, "waxling", 16f,
                "axions_forgotten_excalibur", 150f, "minotaur", 220f);
        for (var entry : health.entrySet()) {
            // Each mob gets a fresh game, so earlier spawns cannot get in the way.
            Launcher game = Launcher.boot();
            LivingEntity summoned = summon(game, entry.getKey(), 0.5, 64, 20.5);
            assertEquals(entry.getValue(), summoned.getMaxHealth(), entry.getKey());
            assertEquals(entry.getValue(), summoned.getHealth(), entry.getKey());

            // Looking straight down aims the egg at the block underfoot.
            game.exec("tp 0.5 64 0.5 0 90");
            game.exec("give bosseschaos:" + entry.getKey() + "_spawn_egg");
            String out = game.exec("use");
            assertTrue(out.contains("added bosseschaos:" + entry.getKey()), out);
            // The egg stack holds one, so a single use must empty the hand.
            assertTrue(game.player().getMainHandItem().isEmpty(), "the egg is used up in survival");
        }
    }
}
