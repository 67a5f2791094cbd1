/*
 * A pickaxe whose right-click, run only on the server, dashes the player and starts a 100-tick
 * cooldown. It then mines a tunnel into the block in reach. use finds the targeted block and face
 * and chooses one to three layers from the distance. getTunnelPositions supplies a 2x2
 * cross-section per layer, and use breaks each position that passes the hardness and permission
 * checks. The stack loses one durability per use that breaks anything. MINOTAUR_HORN also repairs
 * it.
 */
package com.pelrora.bosseschaos.item;

import com.pelrora.bosseschaos.init.BossesChaosItems;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.PickaxeItem;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public class MinotaurPickaxeItem extends PickaxeItem {
    public MinotaurPickaxeItem(Tier tier, Properties properties) {
        super(tier, properties);
    }

    @Override
    public boolean isValidRepairItem(ItemStack toRepair, ItemStack repair) {
        return repair.is(BossesChaosItems.MINOTAUR_HORN.get()) || super.isValidRepairItem(toRepair, repair);
    }

    @Override
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);
        if (!level.isClientSide() && level instanceof ServerLevel serverLevel) {
            Vec3 look = player.getLookAngle();
            // Scales the horizontal look components by 0.8 and sets a fixed 0.2 upward. Looking
            // straight up or down gives almost no forward push.
            player.setDeltaMovement(look.x * 0.8, 0.2, look.z * 0.8);
            // Flags the velocity to be sent to the client; without it, the server-side change to
            // the player's motion would not reach that player.
            player.hurtMarked = true;
            level.playSound(null, player.getX(), player.getY(), player.getZ(), SoundEvents.RAVAGER_ATTACK, SoundSource.PLAYERS, 1.0F, 0.8F);
            // 100 ticks is 5 seconds, and the cooldown starts before the pick, so a use aimed at
            // air still costs it.
            player.getCooldowns().addCooldown(this, 100);
            // Casts a ray from the eyes up to 5 blocks, ignoring fluids. The dash has not moved
            // the player yet, so the ray starts from the position before the dash.
            HitResult hitResult = player.pick(5.0, 0.0F, false);
            if (hitResult.getType() == HitResult.Type.BLOCK && hitResult instanceof BlockHitResult blockHit) {
                BlockPos targetPos = blockHit.getBlockPos();
                Direction face = blockHit.getDirection();

                // Farther targets tunnel deeper
                double distance = player.position().distanceTo(Vec3.atCenterOf(targetPos));
                // Distance runs from the feet to the block's center. A center 3.0 away gives 2
                // layers, 2.2 or closer gives 1, and anything beyond 3.4 gives 3.
                int depthLayers;
                if (distance <= 2.2) {
                    depthLayers = 1;
                } else if (distance <= 3.4) {
                    depthLayers = 2;
                } else {
                    depthLayers = 3;
                }

                List<BlockPos> blocksToBreak = getTunnelPositions(targetPos, face, player.getDirection(), depthLayers);
                int blocksBroken = 0;
                for (BlockPos pos : blocksToBreak) {
                    BlockState state = level.getBlockState(pos);
                    float hardness = state.getDestroySpeed(level, pos);
                    // Skips air and negative hardness, such as unbreakable blocks. Also skips
                    // anything harder than 6.0, such as obsidian at 50, and any block the player
                    // may not break there, as in adventure mode or spawn protection.
                    if (!state.isAir() && hardness >= 0.0F && hardness <= 6.0F && player.mayBuild() && level.mayInteract(player, pos)) {
                        // Drops the block's items with the player as the breaker, and only calls
                        // that actually change a block count toward blocksBroken.
                        if (serverLevel.destroyBlock(pos, true, player)) {
                            blocksBroken++;
                        }
                    }
                }
                if (blocksBroken > 0) {
                    // Costs one durability for the whole tunnel, which can be up to 12 blocks at
                    // three layers.
                    stack.hurtAndBreak(1, player, LivingEntity.getSlotForHand(hand));
                }
            }
        }
        return InteractionResultHolder.sidedSuccess(stack, level.isClientSide());
    }

    // A 2x2 cross-section per layer, extending into the hit face
    private List<BlockPos> getTunnelPositions(BlockPos origin, Direction face, Direction playerHorizontalDir, int depthLayers) {
        List<BlockPos> positions = new ArrayList<>();
        // Depth runs against the hit face, into the block, and each layer shifts the origin one
        // block further. That gives 4 × depthLayers positions with no repeats, since every offset
        // is perpendicular to the depth.
        Direction depthDir = face.getOpposite();

        for (int layer = 0; layer < depthLayers; layer++) {
            BlockPos currentOrigin = origin.relative(depthDir, layer);

            // On a top or bottom face the square lies flat, spreading forward from the player's
            // horizontal facing and to its right, so digging down follows where the player faces.
            if (face == Direction.UP || face == Direction.DOWN) {
                Direction right = playerHorizontalDir.getClockWise();
                positions.add(currentOrigin);
                positions.add(currentOrigin.relative(right));
                positions.add(currentOrigin.relative(playerHorizontalDir));
                positions.add(currentOrigin.relative(right).relative(playerHorizontalDir));
            } else {
                // On a side face the square rises above the hit block and spreads clockwise from
                // the face. Hitting the NORTH face of (0,64,0) gives (0,64,0), (1,64,0), (0,65,0)
                // and (1,65,0), then z=1 for the next layer. East here is the player's left while
                // facing that face.
                Direction right = face.getClockWise();
                positions.add(currentOrigin);
                positions.add(currentOrigin.relative(right));
                positions.add(currentOrigin.above());
                positions.add(currentOrigin.relative(right).above());
            }
        }
        return positions;
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, List<Component> tooltipComponents, TooltipFlag tooltipFlag) {
        tooltipComponents.add(Component.translatable("tooltip.bosseschaos.minotaur_pickaxe.desc")
                .withStyle(ChatFormatting.GRAY, ChatFormatting.ITALIC));
        tooltipComponents.add(Component.empty());
        tooltipComponents.add(Component.literal("[Right-Click]: ").withStyle(ChatFormatting.YELLOW)
                .append(Component.translatable("tooltip.bosseschaos.minotaur_pickaxe.rc").withStyle(ChatFormatting.GRAY)));
        super.appendHoverText(stack, context, tooltipComponents, tooltipFlag);
    }
}
