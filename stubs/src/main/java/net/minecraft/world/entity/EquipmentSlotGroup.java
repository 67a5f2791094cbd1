// Stand-in for the Minecraft enum of that name.
package net.minecraft.world.entity;

public enum EquipmentSlotGroup {
    ANY, MAINHAND, OFFHAND, HAND, FEET, LEGS, CHEST, HEAD, ARMOR;

    public boolean test(EquipmentSlot slot) {
        return this == ANY || name().equals(slot.name())
                || this == HAND && slot.getType() == EquipmentSlot.Type.HAND
                || this == ARMOR && slot.getType() == EquipmentSlot.Type.HUMANOID_ARMOR;
    }

    // The group of just that slot (the slot names match).
    public static EquipmentSlotGroup bySlot(EquipmentSlot slot) { return valueOf(slot.name()); }
}
