// Stand-in for the NeoForge class of that name.
package net.neoforged.neoforge.event.entity;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;

public class EntityAttributeCreationEvent extends Event implements IModBusEvent {
    private final List<EntityType<?>> types = new ArrayList<>();

    /**
     * Writes straight into DefaultAttributes, without NeoForge's check that throws for a type that
     * already has attributes.
     */
    public void put(EntityType<? extends LivingEntity> entity, AttributeSupplier map) {
        DefaultAttributes.put(entity, map);
        types.add(entity);
    }

    public List<EntityType<?>> types() { return types; } // stand-in: the types given attributes
}
