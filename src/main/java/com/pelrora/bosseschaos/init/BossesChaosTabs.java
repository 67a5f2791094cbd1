/*
 * Declares one creative mode tab through its own deferred register and fills it with each item
 * holder from BossesChaosItems. The title, icon and item list are given as suppliers or callbacks.
 * They therefore read the item holders only when the tab is built or its contents are generated,
 * which is after item registration. register must be attached to the mod event bus, the same as
 * the item register.
 */
package com.pelrora.bosseschaos.init;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class BossesChaosTabs {
    public static final DeferredRegister<CreativeModeTab> CREATIVE_MODE_TABS =
            DeferredRegister.create(Registries.CREATIVE_MODE_TAB, "bosseschaos");

    /**
     * The title is a translation key, so the lang file must define itemGroup.bosseschaos or the
     * raw key is shown. withTabsBefore places this tab right after the vanilla combat tab.
     */
    public static final DeferredHolder<CreativeModeTab, CreativeModeTab> BOSSES_CHAOS_TAB =
            CREATIVE_MODE_TABS.register("bosseschaos_tab", () -> CreativeModeTab.builder()
                    .title(Component.translatable("itemGroup.bosseschaos"))
                    .withTabsBefore(CreativeModeTabs.COMBAT)
                    .icon(() -> BossesChaosItems.GLACIAL_POLARIS.get().getDefaultInstance())
                    .displayItems((parameters, output) -> {
                        output.accept(BossesChaosItems.FROSTCORE_BLADE.get());
                        output.accept(BossesChaosItems.SEISMIC_TUFF_HAMMER.get());
                        output.accept(BossesChaosItems.GLACIAL_POLARIS.get());
                        output.accept(BossesChaosItems.WICKFIRE_BLADE.get());
                        output.accept(BossesChaosItems.AXIONS_REAPER.get());
                        output.accept(BossesChaosItems.MINOTAUR_PICKAXE.get());
                        output.accept(BossesChaosItems.MINOTAUR_AXE.get());
                        output.accept(BossesChaosItems.FLORASAURUS_CARAPACE.get());
                        output.accept(BossesChaosItems.WAXSTRIDE_BOOTS.get());
                        output.accept(BossesChaosItems.CRYOVOID_SHARD.get());
                        output.accept(BossesChaosItems.FLORASAURUS_SCUTE.get());
                        output.accept(BossesChaosItems.LIVING_WAX_CORE.get());
                        output.accept(BossesChaosItems.EXCALIBULYN_INGOT.get());
                        output.accept(BossesChaosItems.MINOTAUR_HORN.get());
                        output.accept(BossesChaosItems.GLACIAL_EYE.get());
                        output.accept(BossesChaosItems.BLOOMING_EYE.get());
                        output.accept(BossesChaosItems.WICKFIRE_EYE.get());
                        output.accept(BossesChaosItems.SWORD_EYE.get());
                        output.accept(BossesChaosItems.LABYRINTH_EYE.get());
                        output.accept(BossesChaosItems.YETI_SPAWN_EGG.get());
                        output.accept(BossesChaosItems.FLORASAURUS_SPAWN_EGG.get());
                        output.accept(BossesChaosItems.WAXMANCER_SPAWN_EGG.get());
                        output.accept(BossesChaosItems.WAXLING_SPAWN_EGG.get());
                        output.accept(BossesChaosItems.AXIONS_FORGOTTEN_EXCALIBUR_SPAWN_EGG.get());
                        output.accept(BossesChaosItems.MINOTAUR_SPAWN_EGG.get());
                    })
                    .build());

    public static void register(IEventBus eventBus) {
        CREATIVE_MODE_TABS.register(eventBus);
    }
}
