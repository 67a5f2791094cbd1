/*
 * Armor boots that, on the server, drop standard wax puddle entities behind a wearer who walks on
 * the ground. inventoryTick checks that this exact stack is in the feet slot. It compares the
 * player's position with the one stored on the previous worn tick, and on a small grounded
 * horizontal move it rolls a chance to spawn a puddle and then starts a per-player cooldown. Both
 * maps are fields of the item instance, so every stack of this item shares them. Living wax cores
 * also repair the boots.
 */
package com.pelrora.bosseschaos.item;

import com.pelrora.bosseschaos.entity.WaxPuddleEntity;
import com.pelrora.bosseschaos.init.BossesChaosEntities;
import com.pelrora.bosseschaos.init.BossesChaosItems;

import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.ChatFormatting;
import net.minecraft.core.Holder;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class WaxstrideBootsItem extends ArmorItem {

    // Track positions using a WeakHashMap so we don't leak memory if players disconnect
    private final Map<Player, Vec3> lastPlayerPositions = new WeakHashMap<>();
    /**
     * Ticks left before this player can trigger another puddle, where a missing entry counts as 0.
     * It only counts down while the boots are worn, so taking them off pauses it.
     */
    private final Map<Player, Integer> spawnCooldowns = new WeakHashMap<>();

    public WaxstrideBootsItem(Holder<ArmorMaterial> material, Properties properties) {
        super(material, Type.BOOTS, properties);
    }

    @Override
    public boolean isValidRepairItem(ItemStack toRepair, ItemStack repair) {
        // A living wax core repairs the boots in addition to whatever the base armor logic
        // accepts.
        return repair.is(BossesChaosItems.LIVING_WAX_CORE.get()) || super.isValidRepairItem(toRepair, repair);
    }

    @Override
    public void inventoryTick(ItemStack stack, Level level, Entity entity, int slotId, boolean isSelected) {
        super.inventoryTick(stack, level, entity, slotId, isSelected);

        // Only the server spawns puddles and updates the maps, and entities that are not players
        // are ignored.
        if (!level.isClientSide && entity instanceof Player player) {
            // Check if they are actually wearing the boots
            if (player.getItemBySlot(EquipmentSlot.FEET) == stack) {

                // Null the first time this player is seen wearing the boots, so that tick only
                // stores a position. The entry is not cleared when the boots come off, so a later
                // tick may compare against an old position.
                Vec3 lastPos = lastPlayerPositions.get(player);
                Vec3 currentPos = player.position();
                int cooldown = spawnCooldowns.getOrDefault(player, 0);

                // Decrement cooldown
                if (cooldown > 0) {
                    // Counting down before the spawn check blocks the 15 ticks after a spawn. They
                    // read 15 down to 1, and the 16th tick reads 0.
                    spawnCooldowns.put(player, cooldown - 1);
                }

                // Check if player moved horizontally and is on the ground
                if (lastPos != null) {
                    double dX = currentPos.x - lastPos.x;
                    double dZ = currentPos.z - lastPos.z;
                    // Squared horizontal distance avoids a square root. Vertical movement is
                    // ignored.
                    double distanceSq = dX * dX + dZ * dZ;

                    // Moved a little (above 0.0001, below 4.0 squared) and isn't flying/falling
                    if (distanceSq > 0.0001 && distanceSq < 4.0 && player.onGround()) {
                        // Example: a 0.2 block step east gives 0.04, inside the band, which means
                        // between 0.01 and 2 blocks per tick. A stale stored position or a
                        // teleport beyond 2 blocks is rejected.
                        if (cooldown == 0) {
                            // 35% chance per eligible tick
                            if (player.getRandom().nextFloat() < 0.35f) {
                                // If create returns null, nothing spawns and no cooldown starts,
                                // so the next eligible tick can try again.
                                WaxPuddleEntity puddle = BossesChaosEntities.WAX_PUDDLE.get().create(level);
                                if (puddle != null) {
                                    // The puddle is placed at the player's feet with zero
                                    // rotation.
                                    puddle.moveTo(player.getX(), player.getY(), player.getZ(), 0.0f, 0.0f);
                                    puddle.setPuddleType(0); // Standard wax puddle
                                    level.addFreshEntity(puddle);
                                    spawnCooldowns.put(player, 15); // Internal cooldown of 15 ticks
                                }
                            }
                        }
                    }
                }

                // Stored on every worn tick, even without a spawn, so each comparison covers a
                // single tick of movement.
                lastPlayerPositions.put(player, currentPos);
            }
        }
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, List<Component> tooltipComponents, TooltipFlag tooltipFlag) {
        // 1. Description (Gray and Italic)
        tooltipComponents.add(Component.translatable("tooltip.bosseschaos.waxstride_boots.desc").withStyle(ChatFormatting.GRAY, ChatFormatting.ITALIC));
        tooltipComponents.add(Component.empty()); // Empty line for spacing

        // 2. P1 (Yellow Label, Gray Ability)
        tooltipComponents.add(Component.literal("[Passive 1]: ").withStyle(ChatFormatting.YELLOW)
                .append(Component.translatable("tooltip.bosseschaos.waxstride_boots.p1").withStyle(ChatFormatting.GRAY)));

        // 3. P2 (Yellow Label, Gray Ability)
        tooltipComponents.add(Component.literal("[Passive 2]: ").withStyle(ChatFormatting.YELLOW)
                .append(Component.translatable("tooltip.bosseschaos.waxstride_boots.p2").withStyle(ChatFormatting.GRAY)));

        // Called after the custom lines, so any base tooltip content appears below them.
        super.appendHoverText(stack, context, tooltipComponents, tooltipFlag);
    }
}
