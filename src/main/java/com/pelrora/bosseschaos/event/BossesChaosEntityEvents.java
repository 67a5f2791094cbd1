/*
 * Supplies attribute sets for six mob types when the mod event bus fires
 * EntityAttributeCreationEvent. Each line pairs a type holder from BossesChaosEntities with the
 * builder returned by that entity class's createAttributes. The entity types must therefore
 * already be registered when this event runs.
 */
package com.pelrora.bosseschaos.event;

import com.pelrora.bosseschaos.entity.AxionsForgottenExcaliburEntity;
import com.pelrora.bosseschaos.entity.FlorasaurusEntity;
import com.pelrora.bosseschaos.entity.MinotaurEntity;
import com.pelrora.bosseschaos.entity.WaxlingEntity;
import com.pelrora.bosseschaos.entity.WaxmancerEntity;
import com.pelrora.bosseschaos.entity.YetiEntity;
import com.pelrora.bosseschaos.init.BossesChaosEntities;

import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.EntityAttributeCreationEvent;

/**
 * Subscribes the static handlers on the mod bus, where this event is posted, rather than the game
 * bus.
 */
@EventBusSubscriber(bus = EventBusSubscriber.Bus.MOD)
public class BossesChaosEntityEvents {

    @SubscribeEvent
    public static void registerAttributes(EntityAttributeCreationEvent event) {
        // These six are exactly the MONSTER types declared in BossesChaosEntities; each holder is
        // resolved with get here.
        event.put(BossesChaosEntities.YETI.get(), YetiEntity.createAttributes().build());
        event.put(BossesChaosEntities.FLORASAURUS.get(), FlorasaurusEntity.createAttributes().build());
        event.put(BossesChaosEntities.WAXMANCER.get(), WaxmancerEntity.createAttributes().build());
        event.put(BossesChaosEntities.WAXLING.get(), WaxlingEntity.createAttributes().build());
        event.put(BossesChaosEntities.AXIONS_FORGOTTEN_EXCALIBUR.get(), AxionsForgottenExcaliburEntity.createAttributes().build());
        event.put(BossesChaosEntities.MINOTAUR.get(), MinotaurEntity.createAttributes().build());
    }
}
