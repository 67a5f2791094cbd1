package com.pelrora.bosseschaos.item;

import com.pelrora.bosseschaos.entity.projectile.AxionsReaperProjectileEntity;

import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tier;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

/**
 * Scythe that is thrown on right-click. The projectile flies out, turns back and returns the stack
 * to its owner; the catch, not the throw, sets the cooldown.
 */
public class AxionsReaperItem extends SwordItem {
    public AxionsReaperItem(Tier tier, Properties properties) {
        super(tier, properties);
    }

    @Override
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);
        // Only the server spawns the projectile; the client just swings the hand.
        if (!level.isClientSide()) {
            boolean creative = player.isCreative();
            // A creative throw carries a copy and gives nothing back, so the hand keeps its scythe.
            AxionsReaperProjectileEntity projectile =
                    new AxionsReaperProjectileEntity(level, player, creative ? stack.copy() : stack, creative);
            // Straight along the look at 1.5 blocks per tick with a little spread.
            Vec3 look = player.getLookAngle();
            projectile.shoot(look.x, look.y, look.z, 1.5F, 1.0F);
            level.addFreshEntity(projectile);
            level.playSound(null, player.getX(), player.getY(), player.getZ(), SoundEvents.TRIDENT_THROW, SoundSource.PLAYERS, 1.0F, 1.0F);
            // Out of creative the stack now lives in the projectile until it is caught.
            if (!creative) {
                player.setItemInHand(hand, ItemStack.EMPTY);
            }
        }
        return InteractionResultHolder.sidedSuccess(player.getItemInHand(hand), level.isClientSide());
    }
}
