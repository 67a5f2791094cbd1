/*
 * Sword whose hits set the target on fire for four seconds and, on the server, place a standard
 * wax puddle at the target's position 15% of the time, using the attacker's random source. The
 * burn is applied before the server check, on whichever side runs the hit. The base sword hit
 * handling runs afterwards and supplies the return value. Living wax cores also repair it, and the
 * tooltip shows a description and two passive lines.
 */
package com.pelrora.bosseschaos.item;

import com.pelrora.bosseschaos.entity.WaxPuddleEntity;
import com.pelrora.bosseschaos.init.BossesChaosEntities;
import com.pelrora.bosseschaos.init.BossesChaosItems;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.TooltipFlag;

public class WickfireBladeItem extends SwordItem {
    public WickfireBladeItem(Tier tier, Properties properties) {
        super(tier, properties);
    }

    @Override
    public boolean isValidRepairItem(ItemStack toRepair, ItemStack repair) {
        // A living wax core is accepted for repair alongside what the base sword logic allows.
        return repair.is(BossesChaosItems.LIVING_WAX_CORE.get()) || super.isValidRepairItem(toRepair, repair);
    }

    @Override
    public boolean hurtEnemy(ItemStack stack, LivingEntity target, LivingEntity attacker) {
        // P1: Burn Target
        target.igniteForSeconds(4.0f);

        // P2: Small chance to drop a wax puddle on the enemy
        if (!target.level().isClientSide() && attacker.getRandom().nextFloat() < 0.15f) {
            // There is no cooldown here, so each hit is an independent 15% roll. A null from
            // create skips the puddle silently.
            WaxPuddleEntity puddle = BossesChaosEntities.WAX_PUDDLE.get().create(target.level());
            if (puddle != null) {
                // The puddle is placed at the target's feet with zero rotation.
                puddle.moveTo(target.getX(), target.getY(), target.getZ(), 0.0f, 0.0f);
                puddle.setPuddleType(0); // Standard wax puddle
                target.level().addFreshEntity(puddle);
            }
        }
        // Delegating keeps the base sword behaviour for the hit and returns its result.
        return super.hurtEnemy(stack, target, attacker);
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, List<Component> tooltipComponents, TooltipFlag tooltipFlag) {
        // 1. Description (Gray and Italic)
        tooltipComponents.add(Component.translatable("tooltip.bosseschaos.wickfire_blade.desc").withStyle(ChatFormatting.GRAY, ChatFormatting.ITALIC));
        tooltipComponents.add(Component.empty()); // Empty line for spacing

        // 2. P1 (Yellow Label, Gray Ability)
        tooltipComponents.add(Component.literal("[Passive 1]: ").withStyle(ChatFormatting.YELLOW)
                .append(Component.translatable("tooltip.bosseschaos.wickfire_blade.p1").withStyle(ChatFormatting.GRAY)));

        // 3. P2 (Yellow Label, Gray Ability)
        tooltipComponents.add(Component.literal("[Passive 2]: ").withStyle(ChatFormatting.YELLOW)
                .append(Component.translatable("tooltip.bosseschaos.wickfire_blade.p2").withStyle(ChatFormatting.GRAY)));

        super.appendHoverText(stack, context, tooltipComponents, tooltipFlag);
    }
}
