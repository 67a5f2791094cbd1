// Stand-in for the Minecraft class of that name.
package net.minecraft.world.item;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

/**
 * Registers only air and a shield. The shield here has no durability, so it never wears, unlike
 * Minecraft's.
 */
public class Items {
    public static final Item AIR = BuiltInRegistries.ITEM.register(ResourceLocation.withDefaultNamespace("air"), new Item(new Item.Properties()));
    public static final Item SHIELD = BuiltInRegistries.ITEM.register(ResourceLocation.withDefaultNamespace("shield"), new ShieldItem(new Item.Properties().stacksTo(1)));
}
