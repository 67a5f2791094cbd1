/*
 * Hooks the mod's client-only models and renderers into the game while it loads. Two static
 * handlers sit on the mod event bus and run only on the client. The first gives each custom model
 * its layer definition. The second binds each custom entity type to the renderer factory that
 * draws it. Neither handler keeps any state, and each entry stands alone, so an entry can be added
 * or removed without touching the others.
 */
package com.pelrora.bosseschaos.client.event;

import com.pelrora.bosseschaos.client.model.AxionsForgottenExcalibur;
import com.pelrora.bosseschaos.client.model.Florasaurus;
import com.pelrora.bosseschaos.client.model.IceSpike;
import com.pelrora.bosseschaos.client.model.Icicle;
import com.pelrora.bosseschaos.client.model.Minotaur;
import com.pelrora.bosseschaos.client.model.Waxling;
import com.pelrora.bosseschaos.client.model.Waxmancer;
import com.pelrora.bosseschaos.client.model.Yeti;
import com.pelrora.bosseschaos.client.renderer.AxionsForgottenExcaliburRenderer;
import com.pelrora.bosseschaos.client.renderer.AxionsReaperRenderer;
import com.pelrora.bosseschaos.client.renderer.BoulderProjectileRenderer;
import com.pelrora.bosseschaos.client.renderer.FallingBoulderRenderer;
import com.pelrora.bosseschaos.client.renderer.FlorasaurusRenderer;
import com.pelrora.bosseschaos.client.renderer.IceSpikeRenderer;
import com.pelrora.bosseschaos.client.renderer.IcicleRenderer;
import com.pelrora.bosseschaos.client.renderer.MinotaurRenderer;
import com.pelrora.bosseschaos.client.renderer.ShockwaveRenderer;
import com.pelrora.bosseschaos.client.renderer.WaxPuddleRenderer;
import com.pelrora.bosseschaos.client.renderer.WaxlingRenderer;
import com.pelrora.bosseschaos.client.renderer.WaxmancerRenderer;
import com.pelrora.bosseschaos.client.renderer.YetiRenderer;
import com.pelrora.bosseschaos.init.BossesChaosEntities;

import net.minecraft.client.renderer.entity.ThrownItemRenderer;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;

/**
 * Dist.CLIENT keeps this class from being loaded on a dedicated server, where the client model and
 * renderer classes it imports are not available.
 */
@EventBusSubscriber(bus = EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class BossesChaosClientEvents {
    /**
     * Runs once while the game gathers layer definitions. Each model's LAYER_LOCATION key is
     * paired with its static createBodyLayer, which the game calls to build the mesh and texture
     * size that are baked when models load.
     */
    @SubscribeEvent
    public static void registerLayers(EntityRenderersEvent.RegisterLayerDefinitions event) {
        event.registerLayerDefinition(Yeti.LAYER_LOCATION, Yeti::createBodyLayer);
        event.registerLayerDefinition(IceSpike.LAYER_LOCATION, IceSpike::createBodyLayer);
        event.registerLayerDefinition(Icicle.LAYER_LOCATION, Icicle::createBodyLayer);
        event.registerLayerDefinition(Florasaurus.LAYER_LOCATION, Florasaurus::createBodyLayer);
        event.registerLayerDefinition(Waxmancer.LAYER_LOCATION, Waxmancer::createBodyLayer);
        event.registerLayerDefinition(Waxling.LAYER_LOCATION, Waxling::createBodyLayer);
        event.registerLayerDefinition(AxionsForgottenExcalibur.LAYER_LOCATION, AxionsForgottenExcalibur::createBodyLayer);
        event.registerLayerDefinition(Minotaur.LAYER_LOCATION, Minotaur::createBodyLayer);
    }

    /**
     * The factories run later with a renderer context, not at registration time. Each get()
     * unwraps a deferred entity type, and those types are already registered by the time this
     * event fires.
     */
    @SubscribeEvent
    public static void registerRenderers(EntityRenderersEvent.RegisterRenderers event) {
        event.registerEntityRenderer(BossesChaosEntities.YETI.get(), YetiRenderer::new);
        event.registerEntityRenderer(BossesChaosEntities.ICE_SPIKE.get(), IceSpikeRenderer::new);
        event.registerEntityRenderer(BossesChaosEntities.ICICLE.get(), IcicleRenderer::new);
        event.registerEntityRenderer(BossesChaosEntities.FLORASAURUS.get(), FlorasaurusRenderer::new);
        event.registerEntityRenderer(BossesChaosEntities.SHOCKWAVE.get(), ShockwaveRenderer::new);
        event.registerEntityRenderer(BossesChaosEntities.WAXMANCER.get(), WaxmancerRenderer::new);
        event.registerEntityRenderer(BossesChaosEntities.WAXLING.get(), WaxlingRenderer::new);
        event.registerEntityRenderer(BossesChaosEntities.WAX_PUDDLE.get(), WaxPuddleRenderer::new);
        // The vanilla ThrownItemRenderer draws the entity as its item sprite, so CHAOS_EYE uses no
        // model layer from registerLayers. Its entity type has to supply that item through
        // ItemSupplier.
        event.registerEntityRenderer(BossesChaosEntities.CHAOS_EYE.get(), ThrownItemRenderer::new);
        event.registerEntityRenderer(BossesChaosEntities.AXIONS_FORGOTTEN_EXCALIBUR.get(), AxionsForgottenExcaliburRenderer::new);
        event.registerEntityRenderer(BossesChaosEntities.AXIONS_REAPER_PROJECTILE.get(), AxionsReaperRenderer::new);
        event.registerEntityRenderer(BossesChaosEntities.MINOTAUR.get(), MinotaurRenderer::new);
        event.registerEntityRenderer(BossesChaosEntities.BOULDER_PROJECTILE.get(), BoulderProjectileRenderer::new);
        event.registerEntityRenderer(BossesChaosEntities.FALLING_BOULDER.get(), FallingBoulderRenderer::new);
    }
}
