/*
 * A chestplate whose bonus depends on sneaking. While the server ticks the worn stack and the
 * player sneaks, it reapplies a short, maximal slowness and keeps a transient +4 armor modifier
 * under SHIFT_ARMOR_MODIFIER_ID. That modifier is removed when the player stops sneaking, when the
 * ticking stack is not the one in the chest slot, and by the static listener when a carapace
 * leaves the chest slot. @EventBusSubscriber registers that listener, so it runs for any living
 * entity's chest slot, not just players.
 */
package com.pelrora.bosseschaos.item;

import com.pelrora.bosseschaos.init.BossesChaosItems;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.core.Holder;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.living.LivingEquipmentChangeEvent;

@EventBusSubscriber
public class FlorasaurusCarapaceItem extends ArmorItem {
    /**
     * One fixed ID lets the bonus be checked, added once and removed, both across ticks and from
     * the event handler.
     */
    private static final ResourceLocation SHIFT_ARMOR_MODIFIER_ID =
            ResourceLocation.fromNamespaceAndPath("bosseschaos", "florasaurus_carapace_shift");

    public FlorasaurusCarapaceItem(Holder<ArmorMaterial> material, Type type, Properties properties) {
        super(material, type, properties);
    }

    @Override
    public boolean isValidRepairItem(ItemStack toRepair, ItemStack repair) {
        return repair.is(BossesChaosItems.FLORASAURUS_SCUTE.get()) || super.isValidRepairItem(toRepair, repair);
    }

    @Override
    public void inventoryTick(ItemStack stack, Level level, Entity entity, int slotId, boolean isSelected) {
        super.inventoryTick(stack, level, entity, slotId, isSelected);
        if (level.isClientSide() || !(entity instanceof Player player)) return;
        AttributeInstance attr = player.getAttribute(Attributes.ARMOR);
        // Compares by reference, so a carapace elsewhere in the inventory does not count as worn.
        if (player.getItemBySlot(EquipmentSlot.CHEST) == stack) {
            // Sneaking while worn roots the player in place and grants bonus armor
            if (player.isShiftKeyDown()) {
                // The 2-tick duration is renewed every tick while sneaking, so the slowness lapses
                // within two ticks of letting go. Amplifier 255 is far past the level that stops
                // movement. The flags hide particles but keep the icon.
                player.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SLOWDOWN, 2, 255, false, false, true));
                // The guard matters because adding a modifier whose ID is already applied throws.
                // Being transient, the modifier is not saved, so a reload drops the bonus.
                if (attr != null && !attr.hasModifier(SHIFT_ARMOR_MODIFIER_ID)) {
                    attr.addTransientModifier(new AttributeModifier(SHIFT_ARMOR_MODIFIER_ID, 4.0, AttributeModifier.Operation.ADD_VALUE));
                }
            } else if (attr != null && attr.hasModifier(SHIFT_ARMOR_MODIFIER_ID)) {
                attr.removeModifier(SHIFT_ARMOR_MODIFIER_ID);
            }
        } else if (attr != null && attr.hasModifier(SHIFT_ARMOR_MODIFIER_ID)) {
            attr.removeModifier(SHIFT_ARMOR_MODIFIER_ID);
        }
    }

    /**
     * A carapace taken from the chest slot straight out of the inventory no longer ticks, so the
     * bonus is also removed here, whenever the chest slot gives up a carapace.
     */
    @SubscribeEvent
    public static void onEquipmentChange(LivingEquipmentChangeEvent event) {
        AttributeInstance attr = event.getEntity().getAttribute(Attributes.ARMOR);
        if (event.getSlot() == EquipmentSlot.CHEST && event.getFrom().getItem() instanceof FlorasaurusCarapaceItem && attr != null) {
            attr.removeModifier(SHIFT_ARMOR_MODIFIER_ID);
        }
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, List<Component> tooltipComponents, TooltipFlag tooltipFlag) {
        tooltipComponents.add(Component.translatable("tooltip.bosseschaos.florasaurus_carapace.desc")
                .withStyle(ChatFormatting.GRAY, ChatFormatting.ITALIC));
        tooltipComponents.add(Component.empty());
        tooltipComponents.add(Component.literal("[Shift]: ").withStyle(ChatFormatting.YELLOW)
                .append(Component.translatable("tooltip.bosseschaos.florasaurus_carapace.shift").withStyle(ChatFormatting.GRAY)));
        super.appendHoverText(stack, context, tooltipComponents, tooltipFlag);
    }
}
