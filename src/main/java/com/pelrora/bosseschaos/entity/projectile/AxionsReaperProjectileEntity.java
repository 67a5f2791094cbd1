/*
 * Implements a thrown scythe that flies in a straight line with no gravity, turns into a homing
 * return toward its owner, and hands its item stack back on arrival. The shooter constructor
 * stores the stack, the owner and a creative flag. Tick then runs server-side logic whose one
 * switch, the synced RETURNING flag, is set by elapsed ticks, distance, a block hit or an entity
 * hit. Once the flag is set, velocity is re-aimed at the owner every tick, and the entity is
 * discarded either when caught or when the owner is gone.
 */
package com.pelrora.bosseschaos.entity.projectile;

import com.pelrora.bosseschaos.init.BossesChaosEntities;
import com.pelrora.bosseschaos.init.BossesChaosItems;

import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.ThrowableItemProjectile;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;

public class AxionsReaperProjectileEntity extends ThrowableItemProjectile {

    /**
     * Synced to clients so both sides agree on the flight phase; within this class it is only ever
     * set to true.
     */
    private static final EntityDataAccessor<Boolean> RETURNING = SynchedEntityData.defineId(AxionsReaperProjectileEntity.class, EntityDataSerializers.BOOLEAN);

    /**
     * Counts ticks on both sides; the server uses it to force the return after 20 ticks.
     */
    private int flightTicks = 0;
    //Was the scythe thrown/dropped by a creative player?
    private boolean fromCreative = false;

    public AxionsReaperProjectileEntity(EntityType<? extends ThrowableItemProjectile> entityType, Level level) {
        super(entityType, level);
    }

    public AxionsReaperProjectileEntity(Level level, LivingEntity shooter, ItemStack stack, boolean fromCreative) {
        super(BossesChaosEntities.AXIONS_REAPER_PROJECTILE.get(), level);
        this.setItem(stack);
        this.setOwner(shooter);
        // Starts just below the shooter's eye line.
        this.setPos(shooter.getX(), shooter.getEyeY() - 0.1, shooter.getZ());
        // When true, the stack is never dropped or added back to an inventory; it disappears with
        // the entity.
        this.fromCreative = fromCreative;
    }

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
        super.defineSynchedData(builder);
        builder.define(RETURNING, false);
    }

    public boolean isReturning() {
        return this.entityData.get(RETURNING);
    }

    public void setReturning(boolean returning) {
        this.entityData.set(RETURNING, returning);
    }

    @Override
    protected Item getDefaultItem() {
        return BossesChaosItems.AXIONS_REAPER.get();
    }

    @Override
    public void tick() {
        // The parent tick moves the entity and runs hit detection, so onHitBlock or onHitEntity
        // may already have set RETURNING before the checks below.
        super.tick();
        this.flightTicks++;

        if (!this.level().isClientSide()) {
            Entity owner = this.getOwner();

            // A missing or dead owner ends the flight, and the stack is dropped at the
            // projectile's position unless it came from creative.
            if (owner == null || !owner.isAlive()) {
                if (!fromCreative) this.spawnAtLocation(this.getItem());
                this.discard();
                return;
            }

            // The squared distance avoids a square root: 225 is 15 blocks squared and 2.25 is 1.5
            // blocks squared. It is measured before this tick's velocity change.
            double distSqr = this.distanceToSqr(owner);

            // Return logic
            if (!this.isReturning() && (distSqr >= 225.0 || this.flightTicks >= 20)) {
                // The return starts at 15 blocks or after 20 ticks, whichever comes first; a throw
                // covering 1 block per tick would flip at tick 15.
                this.setReturning(true);
            }

            if (this.isReturning()) {
                // Aims one block above the owner's feet at a fixed 1.2 blocks per tick, recomputed
                // every tick so it follows a moving owner.
                Vec3 dir = owner.position().add(0, 1.0, 0).subtract(this.position()).normalize().scale(1.2);
                this.setDeltaMovement(dir);

                // Caught within 1.5 blocks; a non-player owner gets no item back, only the sound
                // and the removal.
                if (distSqr <= 2.25) {
                    if (owner instanceof Player player) {
                        if (!fromCreative) {
                            ItemStack itemToReturn = this.getItem();
                            // When the inventory cannot take the whole stack, whatever remains is
                            // dropped at the player.
                            if (!player.getInventory().add(itemToReturn)) {
                                player.drop(itemToReturn, false);
                            }
                        }
                        // The 40-tick cooldown applies to creative throws too.
                        player.getCooldowns().addCooldown(BossesChaosItems.AXIONS_REAPER.get(), 40);
                    }
                    this.playSound(SoundEvents.ITEM_PICKUP, 0.8f, 1.0f);
                    this.discard();
                }
            }
        }
    }

    @Override
    protected void onHitBlock(BlockHitResult result) {
        super.onHitBlock(result);
        // A block hit turns the scythe around only once; while it is already returning, nothing
        // more happens here.
        if (!this.level().isClientSide() && !this.isReturning()) {
            this.playSound(SoundEvents.COPPER_BULB_BREAK, 0.8f, 1.2f);
            this.setReturning(true);
        }
    }

    @Override
    protected void onHitEntity(EntityHitResult result) {
        super.onHitEntity(result);
        Entity victim = result.getEntity();
        Entity owner = this.getOwner();
        // Skipping the owner stops the scythe from hurting its thrower on the way back.
        if (victim != owner && !this.level().isClientSide()) {
            boolean hit = victim.hurt(this.damageSources().thrown(this, owner), 7.0f);
            if (hit) {
                this.playSound(SoundEvents.PLAYER_ATTACK_CRIT, 0.8f, 1.2f);
            }
            // Any non-owner hit sends it back, even when hurt was refused.
            this.setReturning(true);
        }
    }

    /**
     * Zero gravity keeps both the outward and the return path straight.
     */
    @Override
    protected double getDefaultGravity() { return 0.0; }
}
