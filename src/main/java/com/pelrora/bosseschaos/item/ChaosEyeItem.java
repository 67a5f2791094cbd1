package com.pelrora.bosseschaos.item;

import com.pelrora.bosseschaos.entity.ChaosEyeEntity;
import com.pelrora.bosseschaos.init.BossesChaosEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.TagKey;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.levelgen.structure.Structure;

/**
 * Eye that, like an ender eye, is thrown toward the nearest arena of its kind. The eye type tells
 * the flying ChaosEyeEntity which item it carries (0 to 4, see ChaosEyeEntity.getItem).
 */
public class ChaosEyeItem extends Item {
    private final String structureName;
    private final int eyeType;

    public ChaosEyeItem(String structureName, int eyeType, Properties properties) {
        super(properties);
        this.structureName = structureName;
        this.eyeType = eyeType;
    }

    @Override
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);
        // The search and the spawn happen on the server; the client only swings the hand.
        if (!(level instanceof ServerLevel serverLevel)) {
            return InteractionResultHolder.sidedSuccess(stack, level.isClientSide());
        }
        // The arena is found through the structure tag bosseschaos:<structureName>, searched up to
        // 100 chunks around the player.
        TagKey<Structure> tag = TagKey.create(Registries.STRUCTURE, ResourceLocation.fromNamespaceAndPath("bosseschaos", structureName));
        BlockPos pos = serverLevel.findNearestMapStructure(tag, player.blockPosition(), 100, false);
        // No arena in range: nothing is thrown and the eye is kept.
        if (pos == null) {
            return InteractionResultHolder.pass(stack);
        }
        ChaosEyeEntity eye = BossesChaosEntities.CHAOS_EYE.get().create(level);
        if (eye == null) {
            return InteractionResultHolder.pass(stack);
        }
        // Leaves from the player's eyes and flies toward the arena.
        eye.setPos(player.getX(), player.getEyeY(), player.getZ());
        eye.setTarget(pos);
        eye.setEyeType(eyeType);
        level.addFreshEntity(eye);
        level.playSound(null, player.getX(), player.getY(), player.getZ(), SoundEvents.ENDER_EYE_LAUNCH, SoundSource.NEUTRAL, 0.5F, 0.4F);
        // consume leaves the stack alone for a creative player.
        stack.consume(1, player);
        return InteractionResultHolder.success(stack);
    }
}
