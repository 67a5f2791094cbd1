package com.pelrora.bosseschaos;

import net.minecraft.client.Minecraft;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.neoforge.client.gui.ConfigurationScreen;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;

// This class will not load on dedicated servers. Accessing client side code from here is safe.
@Mod(value = BossesChaos.MODID, dist= Dist.CLIENT)
// You can use EventBusSubscriber to automatically register all static methods in the class annotated with @SubscribeEvent
@EventBusSubscriber(modid = BossesChaos.MODID, bus = EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class BossesChaosClient {
    /**
     * Runs only on the physical client because of dist = Dist.CLIENT, so client-only screen
     * classes referenced here are never loaded on a dedicated server.
     */
    public BossesChaosClient(ModContainer container) {
        // Allows NeoForge to create a config screen for this mod's configs.
        // The config screen is accessed by going to the Mods screen > clicking on your mod > clicking on config.
        container.registerExtensionPoint(IConfigScreenFactory.class, ConfigurationScreen::new);
    }

    @SubscribeEvent
    static void onClientSetup(FMLClientSetupEvent event) {
        // Some client setup code
        BossesChaos.LOGGER.info("HELLO FROM CLIENT SETUP");
        // Logs the signed-in user's name; Minecraft.getInstance() exists only on the client, which
        // this class's dist restriction ensures.
        BossesChaos.LOGGER.info("MINECRAFT NAME >> {}", Minecraft.getInstance().getUser().getName());
    }
}
