package com.pelrora.bosseschaos;

import com.pelrora.bosseschaos.init.BossesChaosArmorMaterials;
import com.pelrora.bosseschaos.init.BossesChaosBlocks;
import com.pelrora.bosseschaos.init.BossesChaosEntities;
import com.pelrora.bosseschaos.init.BossesChaosItems;
import com.pelrora.bosseschaos.init.BossesChaosTabs;
import com.pelrora.bosseschaos.network.ClientboundAddIndicatorPacket;
import com.mojang.logging.LogUtils;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.server.ServerStartingEvent;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

import org.slf4j.Logger;

/**
 * The annotation and the payload registrar both use MODID, so changing it changes the mod id and
 * the network payload namespace together.
 */
@Mod(BossesChaos.MODID)
public class BossesChaos
{
    // Define mod id in a common place for everything to reference
    public static final String MODID = "bosseschaos";
    // Directly reference a slf4j logger
    public static final Logger LOGGER = LogUtils.getLogger();

    // The constructor for the mod class is the first code that is run when your mod is loaded.
    // FML will recognize some parameter types like IEventBus or ModContainer and pass them in automatically.
    public BossesChaos(IEventBus modEventBus, ModContainer modContainer)
    {

        // Register the commonSetup method for modloading
        modEventBus.addListener(this::commonSetup);
        // RegisterPayloadHandlersEvent fires on the mod bus, so this listener must be added here
        // rather than on NeoForge.EVENT_BUS.
        modEventBus.addListener(this::registerPayloads);

        // Each init class is handed the mod bus during construction; listeners attached after the
        // bus has fired its registry events would miss them.
        BossesChaosArmorMaterials.register(modEventBus);

        BossesChaosBlocks.register(modEventBus);

        BossesChaosItems.register(modEventBus);

        BossesChaosEntities.register(modEventBus);

        BossesChaosTabs.register(modEventBus);

        // Register ourselves for server and other game events we are interested in.
        // Note that this is necessary if and only if we want *this* class (BossesChaos) to respond directly to events.
        NeoForge.EVENT_BUS.register(this);

        // Register our mod's ModConfigSpec so that FML can create and load the config file for us
        modContainer.registerConfig(ModConfig.Type.COMMON, Config.SPEC);
    }

    private void registerPayloads(RegisterPayloadHandlersEvent event) {
        final PayloadRegistrar registrar = event.registrar(MODID);
        // Server-to-client only: the client decodes with this same codec, so TYPE and STREAM_CODEC
        // must stay in step with what the server writes.
        registrar.playToClient(
                ClientboundAddIndicatorPacket.TYPE,
                ClientboundAddIndicatorPacket.STREAM_CODEC,
                (packet, context) -> ClientboundAddIndicatorPacket.handle(packet, context)
        );
    }

    private void commonSetup(FMLCommonSetupEvent event)
    {
        // Some common setup code
        LOGGER.info("BOSSES CHAOS COMMON SETUP");
    }

    // You can use SubscribeEvent and let the Event Bus discover methods to call
    @SubscribeEvent
    public void onServerStarting(ServerStartingEvent event)
    {
        // Do something when the server starts
        LOGGER.info("BossesChaos server starting");
    }

}
