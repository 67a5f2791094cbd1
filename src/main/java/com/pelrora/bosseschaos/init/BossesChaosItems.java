/*
 * Registers all of the mod's items in one deferred item register under the "bosseschaos"
 * namespace. Each item is a static holder whose supplier builds the item only when the registry
 * event fires. The items are spawn eggs bound to entity holders from BossesChaosEntities, weapons
 * and tools sized by tier and attribute values, two armor pieces, plain crafting and repair
 * materials, and five ChaosEyeItem instances. Other classes read these holders through get(), such
 * as the creative tab and the repair checks in the item classes. That only works once registration
 * has run, so register must first be called with the mod event bus during setup.
 */
package com.pelrora.bosseschaos.init;

import com.pelrora.bosseschaos.item.AxionsReaperItem;
import com.pelrora.bosseschaos.item.ChaosEyeItem;
import com.pelrora.bosseschaos.item.FlorasaurusCarapaceItem;
import com.pelrora.bosseschaos.item.FrostcoreBladeItem;
import com.pelrora.bosseschaos.item.GlacialPolarisItem;
import com.pelrora.bosseschaos.item.MinotaurAxeItem;
import com.pelrora.bosseschaos.item.MinotaurPickaxeItem;
import com.pelrora.bosseschaos.item.SeismicTuffHammerItem;
import com.pelrora.bosseschaos.item.WaxstrideBootsItem;
import com.pelrora.bosseschaos.item.WickfireBladeItem;

import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.AxeItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.PickaxeItem;
import net.minecraft.world.item.SwordItem;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.common.DeferredSpawnEggItem;
import net.neoforged.neoforge.registries.DeferredItem;
import net.neoforged.neoforge.registries.DeferredRegister;

public class BossesChaosItems {
    /**
     * Holds every supplier below, and nothing is created until this register is attached to a bus
     * in register. Adding an item needs a new field here, and an accept call in BossesChaosTabs
     * for it to show in the mod's tab.
     */
    public static final DeferredRegister.Items ITEMS =
            DeferredRegister.createItems("bosseschaos");

    /**
     * Spawn eggs take the entity type as a deferred holder, so the entity need not exist yet when
     * this field initializes. The two hex ints are the egg's base and spot colors.
     */
    public static final DeferredItem<Item> YETI_SPAWN_EGG =
            ITEMS.register("yeti_spawn_egg", () ->
                    new DeferredSpawnEggItem(
                            BossesChaosEntities.YETI,
                            0xFFFFFF,
                            0x3A86B7,
                            new Item.Properties()
                    )
            );

    public static final DeferredItem<Item> FLORASAURUS_SPAWN_EGG =
            ITEMS.register("florasaurus_spawn_egg", () ->
                    new DeferredSpawnEggItem(
                            BossesChaosEntities.FLORASAURUS,
                            0x957150,
                            0x6C8031,
                            new Item.Properties()
                    )
            );

    public static final DeferredItem<Item> WAXMANCER_SPAWN_EGG =
            ITEMS.register("waxmancer_spawn_egg", () ->
                    new DeferredSpawnEggItem(
                            BossesChaosEntities.WAXMANCER,
                            0xE10000,
                            0x959B9B,
                            new Item.Properties()
                    )
            );

    public static final DeferredItem<Item> WAXLING_SPAWN_EGG =
            ITEMS.register("waxling_spawn_egg", () ->
                    new DeferredSpawnEggItem(
                            BossesChaosEntities.WAXLING,
                            0xFFF3D5,
                            0xCBAE6D,
                            new Item.Properties()
                    )
            );

    public static final DeferredItem<Item> AXIONS_FORGOTTEN_EXCALIBUR_SPAWN_EGG =
            ITEMS.register("axions_forgotten_excalibur_spawn_egg", () ->
                    new DeferredSpawnEggItem(
                            BossesChaosEntities.AXIONS_FORGOTTEN_EXCALIBUR,
                            0x672626,
                            0x284260,
                            new Item.Properties()
                    )
            );

    /**
     * From the player's base attack speed of 4.0, the -2.4F offset leaves 1.6 attacks per second.
     * The 3 is added on top of the tier's damage bonus. Unlike the other weapons, the attributes
     * come from FrostcoreBladeItem.createAttributes rather than SwordItem.createAttributes.
     */
    public static final DeferredItem<Item> FROSTCORE_BLADE =
            ITEMS.register("frostcore_blade", () -> new FrostcoreBladeItem(
                    BossesChaosTiers.RARE,
                    new Item.Properties().attributes(
                            FrostcoreBladeItem.createAttributes(BossesChaosTiers.RARE, 3, -2.4F)
                    )
            ));

    /**
     * An attack speed offset of -3.1F leaves 0.9 attacks per second, slower than the 1.6 of the
     * two blades, in exchange for one more point of damage bonus.
     */
    public static final DeferredItem<Item> SEISMIC_TUFF_HAMMER =
            ITEMS.register("seismic_tuff_hammer", () -> new SeismicTuffHammerItem(
                    BossesChaosTiers.RARE,
                    new Item.Properties().attributes(
                            SwordItem.createAttributes(BossesChaosTiers.RARE, 4, -3.1F)
                    )
            ));

    public static final DeferredItem<Item> WICKFIRE_BLADE =
            ITEMS.register("wickfire_blade", () -> new WickfireBladeItem(
                    BossesChaosTiers.RARE,
                    new Item.Properties().attributes(
                            SwordItem.createAttributes(BossesChaosTiers.RARE, 3, -2.4F)
                    )
            ));

    /**
     * The -2.8F offset gives 1.2 attacks per second, with the same damage bonus of 4 as the
     * hammer.
     */
    public static final DeferredItem<Item> AXIONS_REAPER =
            ITEMS.register("axions_reaper", () -> new AxionsReaperItem(
                    BossesChaosTiers.RARE,
                    new Item.Properties().attributes(
                            SwordItem.createAttributes(BossesChaosTiers.RARE, 4, -2.8F)
                    )
            ));

    /**
     * Built without a tier or attributes. This item is also the icon supplier of the creative tab,
     * so the tab depends on it being registered.
     */
    public static final DeferredItem<Item> GLACIAL_POLARIS =
            ITEMS.register("glacial_polaris", () -> new GlacialPolarisItem(
                    new Item.Properties().stacksTo(1)
            ));

    /**
     * Fixes the chest slot and a durability of 320 here. FlorasaurusCarapaceItem accepts
     * FLORASAURUS_SCUTE as a repair item in addition to whatever the parent check accepts.
     */
    public static final DeferredItem<Item> FLORASAURUS_CARAPACE =
            ITEMS.register("florasaurus_carapace", () -> new FlorasaurusCarapaceItem(
                    BossesChaosArmorMaterials.FLORASAURUS,
                    ArmorItem.Type.CHESTPLATE,
                    new Item.Properties().stacksTo(1).durability(320)
            ));

    /**
     * Takes only the material and properties, with a durability of 195.
     */
    public static final DeferredItem<Item> WAXSTRIDE_BOOTS =
            ITEMS.register("waxstride_boots", () -> new WaxstrideBootsItem(
                    BossesChaosArmorMaterials.WAX,
                    new Item.Properties().stacksTo(1).durability(195)
            ));

    /**
     * Plain items with no behavior of their own. FLORASAURUS_SCUTE is the extra repair item of the
     * carapace, and MINOTAUR_HORN below is the extra repair item of the Minotaur pickaxe.
     */
    public static final DeferredItem<Item> CRYOVOID_SHARD =
            ITEMS.register("cryovoid_shard", () -> new Item(new Item.Properties()));

    public static final DeferredItem<Item> FLORASAURUS_SCUTE =
            ITEMS.register("florasaurus_scute", () -> new Item(new Item.Properties()));

    public static final DeferredItem<Item> LIVING_WAX_CORE =
            ITEMS.register("living_wax_core", () -> new Item(new Item.Properties()));

    public static final DeferredItem<Item> EXCALIBULYN_INGOT =
            ITEMS.register("excalibulyn_ingot", () -> new Item(new Item.Properties()));

    /**
     * Each eye gets a distinct string and an index from 0 to 4 in declaration order, and both are
     * handed to ChaosEyeItem as they are.
     */
    public static final DeferredItem<Item> GLACIAL_EYE =
            ITEMS.register("glacial_eye", () -> new ChaosEyeItem("glacial_colosseum", 0, new Item.Properties()));

    public static final DeferredItem<Item> BLOOMING_EYE =
            ITEMS.register("blooming_eye", () -> new ChaosEyeItem("overgrown_amphitheater", 1, new Item.Properties()));

    public static final DeferredItem<Item> WICKFIRE_EYE =
            ITEMS.register("wickfire_eye", () -> new ChaosEyeItem("waxmancers_hermitage", 2, new Item.Properties()));

    public static final DeferredItem<Item> SWORD_EYE =
            ITEMS.register("sword_eye", () -> new ChaosEyeItem("sanctuary_of_the_holy_sword", 3, new Item.Properties()));

    public static final DeferredItem<Item> LABYRINTH_EYE =
            ITEMS.register("labyrinth_eye", () -> new ChaosEyeItem("labyrinth_of_the_minotaur", 4, new Item.Properties()));
    public static final DeferredItem<Item> MINOTAUR_SPAWN_EGG =
            ITEMS.register("minotaur_spawn_egg", () ->
                    new DeferredSpawnEggItem(
                            BossesChaosEntities.MINOTAUR,
                            0x88501C,
                            0xF2D7A1,
                            new Item.Properties()
                    )
            );

    public static final DeferredItem<Item> MINOTAUR_HORN =
            ITEMS.register("minotaur_horn", () -> new Item(new Item.Properties()));

    /**
     * Durability 1545 is set explicitly on the properties. Attack damage 1.0F with speed -2.8F
     * gives 1.2 attacks per second.
     */
    public static final DeferredItem<Item> MINOTAUR_PICKAXE =
            ITEMS.register("minotaur_pickaxe", () -> new MinotaurPickaxeItem(
                    BossesChaosTiers.RARE,
                    new Item.Properties().attributes(PickaxeItem.createAttributes(BossesChaosTiers.RARE, 1.0F, -2.8F)).durability(1545)
            ));
    /**
     * Axe damage is 6.0F, and speed -3.0F gives 1.0 attack per second. Durability is 1545, the
     * same as the pickaxe.
     */
    public static final DeferredItem<Item> MINOTAUR_AXE =
            ITEMS.register("minotaur_axe", () -> new MinotaurAxeItem(
                    BossesChaosTiers.RARE,
                    new Item.Properties().attributes(AxeItem.createAttributes(BossesChaosTiers.RARE, 6.0F, -3.0F)).durability(1545)
            ));
    /**
     * Must run once with the mod event bus before registration starts. Until the registry event
     * has bound these holders, get() on any of them fails.
     */
    public static void register(IEventBus eventBus) {
        ITEMS.register(eventBus);
    }
}
