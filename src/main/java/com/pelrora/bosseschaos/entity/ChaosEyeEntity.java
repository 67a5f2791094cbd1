/*
 * A glowing eye entity with no physics that flies toward a target block's centre while climbing
 * 0.08 blocks per tick, and ends its flight after 80 ticks. The target position and eye type are
 * kept in synched entity data, so clients move and render the eye the same way the server does.
 * Only the server decides the ending: 80% of the time it drops the eye's item, and otherwise it
 * bursts into item particles with the ender eye death sound. getItem turns the numeric eye type
 * into the stack used for the drop, for the particles and for ItemSupplier.
 */
package com.pelrora.bosseschaos.entity;

import com.pelrora.bosseschaos.init.BossesChaosItems;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ItemParticleOption;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.entity.projectile.ItemSupplier;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;

public class ChaosEyeEntity extends Entity implements ItemSupplier{

    /**
     * Defaults to BlockPos.ZERO, which tick treats as "no target".
     */
    private static final EntityDataAccessor<BlockPos> DATA_TARGET_POS =
            SynchedEntityData.defineId(ChaosEyeEntity.class, EntityDataSerializers.BLOCK_POS);
    /**
     * Values 0 to 4 pick an eye item in getItem; any other value gives air.
     */
    private static final EntityDataAccessor<Integer> DATA_EYE_TYPE =
            SynchedEntityData.defineId(ChaosEyeEntity.class, EntityDataSerializers.INT);

    /**
     * Each side counts its own ticks. The count is not saved, so an eye reloaded from disk starts
     * its 80-tick flight again.
     */
    private int life = 0;

    public ChaosEyeEntity(EntityType<?> entityType, Level level) {
        super(entityType, level);
        // With noPhysics set, move() ignores block collisions, so the eye passes through terrain.
        this.noPhysics = true;
    }

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
        builder.define(DATA_TARGET_POS, BlockPos.ZERO);
        builder.define(DATA_EYE_TYPE, 0);
    }

    public void setTarget(BlockPos pos) {
        this.entityData.set(DATA_TARGET_POS, pos);
    }

    public BlockPos getTarget() {
        return this.entityData.get(DATA_TARGET_POS);
    }

    public void setEyeType(int type) {
        this.entityData.set(DATA_EYE_TYPE, type);
    }

    public int getEyeType() {
        return this.entityData.get(DATA_EYE_TYPE);
    }

    /**
     * Always true, so the eye always shows the glowing outline.
     */
    @Override
    public boolean isCurrentlyGlowing() {
        return true;
    }

    @Override
    public void tick() {
        super.tick();
        life++;

        BlockPos target = this.getTarget();
        // A target of exactly 0,0,0 counts as unset, and the eye is removed.
        if (target != null && !target.equals(BlockPos.ZERO)) {

            // Aims at the block centre. For example, with the target at x=10 and the eye at x=7.5,
            // dirX is 3.
            double targetX = target.getX() + 0.5;
            double targetZ = target.getZ() + 0.5;
            double dirX = targetX - this.getX();
            double dirZ = targetZ - this.getZ();
            double horizontalDist = Math.sqrt(dirX * dirX + dirZ * dirZ);
            double speed = 0.28;

            double motionX = 0, motionY = 0, motionZ = 0;

            // 80 ticks is four seconds of flight.
            if (life >= 80) {

                // Clients do nothing here and keep returning until the server's removal reaches
                // them.
                if (!this.level().isClientSide) {
                    this.discard();
                    // nextFloat() is below 0.8 in 80% of cases.
                    if (this.level().getRandom().nextFloat() < 0.8f) {
                        this.spawnAtLocation(this.getItem().getItem());
                    } else {
                        if (this.level() instanceof ServerLevel serverLevel) {
                            serverLevel.sendParticles(
                                    new ItemParticleOption(ParticleTypes.ITEM, this.getItem()),
                                    this.getX(), this.getY(), this.getZ(),
                                    25, 0.15, 0.15, 0.15, 0.1
                            );
                        }
                        this.level().playSound(null, this.getX(), this.getY(), this.getZ(),
                                SoundEvents.ENDER_EYE_DEATH, SoundSource.NEUTRAL, 1.0F, 1.0F);
                    }
                }
                // The last tick returns before the movement code, so the eye does not move on it.
                return;

            } else {

                // Within 0.1 blocks horizontally the eye only rises, which also avoids dividing by
                // a near-zero distance. For example, dirX=3 and dirZ=4 give a distance of 5, so
                // motion is 0.168 on x and 0.224 on z.
                if (horizontalDist > 0.1) {
                    motionX = (dirX / horizontalDist) * speed;
                    motionZ = (dirZ / horizontalDist) * speed;
                }
                // Over the 79 ticks of movement this adds up to a climb of about 6.3 blocks.
                motionY = 0.08;

            }

            // Velocity is worked out again every tick instead of carried over, so the eye turns
            // toward the target at once.
            this.setDeltaMovement(motionX, motionY, motionZ);
            this.move(MoverType.SELF, this.getDeltaMovement());

        } else if (!this.level().isClientSide) {
            // An eye with no target is removed by the server. Clients drop it when that removal
            // syncs.
            this.discard();
        }
    }


    /**
     * Returns a new one-item stack on each call.
     */
    public ItemStack getItem() {
        Item item = Items.AIR;
        if (this.getEyeType() == 0) {
            item = BossesChaosItems.GLACIAL_EYE.get();
        } else if (this.getEyeType() == 1) {
            item = BossesChaosItems.BLOOMING_EYE.get();
        } else if (this.getEyeType() == 2) {
            item = BossesChaosItems.WICKFIRE_EYE.get();
        }else if (this.getEyeType() == 3) {
            item = BossesChaosItems.SWORD_EYE.get();
        } else if (this.getEyeType() == 4) {
            item = BossesChaosItems.LABYRINTH_EYE.get();
        }
        return new ItemStack(item);
    }

    @Override
    protected void readAdditionalSaveData(CompoundTag tag) {
        // The target is restored only when all three coordinates are present. Otherwise it stays
        // ZERO and the eye is removed on its next tick.
        if (tag.contains("TargetX") && tag.contains("TargetY") && tag.contains("TargetZ")) {
            this.setTarget(new BlockPos(tag.getInt("TargetX"), tag.getInt("TargetY"), tag.getInt("TargetZ")));
        }
        // A missing EyeType reads as 0, which is the glacial eye.
        this.setEyeType(tag.getInt("EyeType"));
    }

    @Override
    protected void addAdditionalSaveData(CompoundTag tag) {
        BlockPos target = this.getTarget();
        if (target != null) {
            tag.putInt("TargetX", target.getX());
            tag.putInt("TargetY", target.getY());
            tag.putInt("TargetZ", target.getZ());
        }
        tag.putInt("EyeType", this.getEyeType());
    }

}
