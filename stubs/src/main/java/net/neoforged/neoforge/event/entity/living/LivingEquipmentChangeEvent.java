// Stand-in for the NeoForge class of that name.
package net.neoforged.neoforge.event.entity.living;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.Event;

// Posted on the game bus when a stack leaves or enters one of an entity's equipment slots.
public class LivingEquipmentChangeEvent extends Event {
    private final LivingEntity entity;
    private final EquipmentSlot slot;
    private final ItemStack from;

    public LivingEquipmentChangeEvent(LivingEntity entity, EquipmentSlot slot, ItemStack from) {
        this.entity = entity;
        this.slot = slot;
        this.from = from;
    }

    public LivingEntity getEntity() { return entity; }
    public EquipmentSlot getSlot() { return slot; }
    public ItemStack getFrom() { return from; }
}
