package com.pelrora.bosseschaos.item;

import com.pelrora.bosseschaos.util.IceSpikeUtil;

import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/**
 * Item whose right-click raises a cone of ice spikes along the player's look. The spikes never
 * hurt their owner, so the user is safe inside the cone.
 */
public class GlacialPolarisItem extends Item {
    public GlacialPolarisItem(Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);
        if (!level.isClientSide()) {
            // 4 rows of 1 to 4 spikes (10 in all), rows 2 blocks apart and 1.6 blocks between
            // neighbours, each row rising 2 ticks after the one before.
            IceSpikeUtil.spawnConeOfSpikes(level, player, 4, 2.0, 1.6, 2);
            level.playSound(null, player.getX(), player.getY(), player.getZ(), SoundEvents.GLASS_BREAK, SoundSource.PLAYERS, 1.0F, 0.6F);
            // 60 ticks is 3 seconds.
            player.getCooldowns().addCooldown(this, 60);
        }
        return InteractionResultHolder.sidedSuccess(stack, level.isClientSide());
    }
}
