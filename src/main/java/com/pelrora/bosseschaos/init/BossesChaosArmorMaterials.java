/*
 * Declares two armor materials through a deferred register in the bosseschaos namespace, each
 * built by a supplier when registration runs. The arguments follow the ArmorMaterial record order:
 * defense per piece, enchantment value, equip sound, repair ingredient, texture layers, toughness
 * and knockback resistance. register must be given the mod bus for the holders to be filled.
 */
package com.pelrora.bosseschaos.init;

import java.util.EnumMap;
import java.util.List;

import net.minecraft.Util;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.crafting.Ingredient;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class BossesChaosArmorMaterials {
    public static final DeferredRegister<ArmorMaterial> ARMOR_MATERIALS = DeferredRegister.create(Registries.ARMOR_MATERIAL, "bosseschaos");

    /**
     * A full set gives 21 defense (3+6+9+3), with 4 toughness and 0.2 knockback resistance per
     * piece. The repair ingredient is wrapped in a supplier, so the scute item is looked up only
     * when it is needed.
     */
    public static final DeferredHolder<ArmorMaterial, ArmorMaterial> FLORASAURUS = ARMOR_MATERIALS.register("florasaurus", () ->
            new ArmorMaterial(
                    Util.make(new EnumMap<>(ArmorItem.Type.class), map -> {
                        map.put(ArmorItem.Type.BOOTS, 3);
                        map.put(ArmorItem.Type.LEGGINGS, 6);
                        map.put(ArmorItem.Type.CHESTPLATE, 9);
                        map.put(ArmorItem.Type.HELMET, 3);
                    }),
                    15,
                    SoundEvents.ARMOR_EQUIP_NETHERITE,
                    () -> Ingredient.of(BossesChaosItems.FLORASAURUS_SCUTE.get()),
                    List.of(new ArmorMaterial.Layer(ResourceLocation.fromNamespaceAndPath("bosseschaos", "florasaurus"))),
                    4.0f, 0.2f
            ));

    /**
     * A full set gives 15 defense (2+5+6+2) and has no toughness or knockback resistance; it is
     * repaired with the living wax core.
     */
    public static final DeferredHolder<ArmorMaterial, ArmorMaterial> WAX = ARMOR_MATERIALS.register("wax", () ->
            new ArmorMaterial(
                    Util.make(new EnumMap<>(ArmorItem.Type.class), map -> {
                        map.put(ArmorItem.Type.BOOTS, 2);
                        map.put(ArmorItem.Type.LEGGINGS, 5);
                        map.put(ArmorItem.Type.CHESTPLATE, 6);
                        map.put(ArmorItem.Type.HELMET, 2);
                    }),
                    9,
                    SoundEvents.ARMOR_EQUIP_LEATHER,
                    () -> Ingredient.of(BossesChaosItems.LIVING_WAX_CORE.get()),
                    List.of(new ArmorMaterial.Layer(ResourceLocation.fromNamespaceAndPath("bosseschaos", "wax"))),
                    0.0f, 0.0f
            ));

    public static void register(IEventBus eventBus) {
        ARMOR_MATERIALS.register(eventBus);
    }
}
