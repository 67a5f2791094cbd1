/*
 * A short-lived spike that first waits out a synced delay and then runs a 50-tick timeline on the
 * server. The timeline plays a glass-place sound, deals one freeze hit to nearby living entities
 * other than the owner, sets the removal flag, and finally discards the spike. Clients only switch
 * between the spawn and remove animations, based on the synced DELAY and REMOVING values. Nothing
 * is saved, so a reloaded spike starts the timeline again with no delay and no owner.
 */
package com.pelrora.bosseschaos.entity;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.AnimationState;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;

public class IceSpikeEntity extends Entity {

    /**
     * When true, clients switch from the spawn animation to the remove animation.
     */
    private static final EntityDataAccessor<Boolean> REMOVING =
            SynchedEntityData.defineId(IceSpikeEntity.class, EntityDataSerializers.BOOLEAN);

    // 0 = appearing, >0 = ticks until it starts appearing
    private static final EntityDataAccessor<Integer> DELAY =
            SynchedEntityData.defineId(IceSpikeEntity.class, EntityDataSerializers.INT);

    public final AnimationState spawnAnimationState  = new AnimationState();
    public final AnimationState removeAnimationState = new AnimationState();

    /**
     * Drops by one each server tick once the delay reaches 0. The timeline is: sound at 49, damage
     * at 37, removal flag at 23, discard at 0.
     */
    private int lifeTicks = 50;

    /**
     * Makes sure the damage is dealt only once.
     */
    private boolean dealtDamage = false;

    // Excluded from the spike's damage
    private LivingEntity owner;

    public IceSpikeEntity(EntityType<? extends Entity> type, Level level) {
        super(type, level);
    }

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
        builder.define(REMOVING, false);
        builder.define(DELAY, 0);
    }

    public boolean isRemoving()            { return this.entityData.get(REMOVING); }
    public void    setRemoving(boolean v)  { this.entityData.set(REMOVING, v); }

    public int getDelay()             { return this.entityData.get(DELAY); }
    public void setDelay(int ticks)   { this.entityData.set(DELAY, ticks); }

    /**
     * Held only in memory on this side, neither synced nor saved. Null excludes nobody from the
     * damage.
     */
    public void setOwner(LivingEntity entity) { this.owner = entity; }
    public LivingEntity getOwner()            { return owner; }

    /**
     * Nothing is saved. DELAY and REMOVING go back to their defaults of 0 and false when the spike
     * is reloaded.
     */
    @Override protected void readAdditionalSaveData(CompoundTag c)  {}
    @Override protected void addAdditionalSaveData(CompoundTag c) {}

    @Override
    public void tick() {
        super.tick();

        int currentDelay = this.getDelay();

        // Only the server counts the delay down, and clients copy the synced value. On both sides
        // no animation runs while the spike waits.
        if (currentDelay > 0) {
            if (!this.level().isClientSide) {
                this.setDelay(currentDelay - 1);
            }
            spawnAnimationState.stop();
            removeAnimationState.stop();
            return;
        }

        // --- client: drive animation states ---
        if (this.level().isClientSide) {
            // startIfStopped keeps a running animation from restarting on every tick.
            if (this.isRemoving()) {
                spawnAnimationState.stop();
                removeAnimationState.startIfStopped(this.tickCount);
            } else {
                removeAnimationState.stop();
                spawnAnimationState.startIfStopped(this.tickCount);
            }
            return;
        }

        // --- server only from here ---
        lifeTicks--;

        // 49 is reached on the first server tick after the delay.
        if (lifeTicks == 49) {
            this.level().playSound(null, this.getX(), this.getY(), this.getZ(),
                    SoundEvents.GLASS_PLACE, SoundSource.HOSTILE, 1.0f, 0.6f);
        }

        // The hit comes 13 ticks after the spike appears, which gives the spawn animation time to
        // play.
        if (lifeTicks == 37 && !dealtDamage) {
            damageTargets();
            dealtDamage = true;
        }

        // From this point the remove animation has 23 ticks to play before the spike is discarded.
        if (lifeTicks == 23) {
            setRemoving(true);
        }

        if (lifeTicks <= 0) {
            this.discard();
        }
    }

    private void damageTargets() {
        // Grows the box by 0.3 blocks on every side.
        AABB hitbox = this.getBoundingBox().inflate(0.3);
        for (LivingEntity target : this.level().getEntitiesOfClass(LivingEntity.class, hitbox)) {
            if (target != owner) {
                // 4 freeze damage. Each hit adds 100 frozen ticks to whatever the target already
                // has.
                target.hurt(this.damageSources().freeze(), 4.0f);
                target.setTicksFrozen(target.getTicksFrozen() + 100);
            }
        }
    }
}
