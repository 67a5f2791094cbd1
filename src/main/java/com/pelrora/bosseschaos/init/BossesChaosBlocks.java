/*
 * Holds the mod's block deferred register, which registers no blocks here, and attaches it to the
 * mod event bus.
 */
package com.pelrora.bosseschaos.init;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredRegister;

public class BossesChaosBlocks {
    public static final DeferredRegister.Blocks BLOCKS = DeferredRegister.createBlocks("bosseschaos");

    public static void register(IEventBus eventBus) {
        BLOCKS.register(eventBus);
    }
}
