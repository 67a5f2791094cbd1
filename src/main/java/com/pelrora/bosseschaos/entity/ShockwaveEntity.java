package com.pelrora.bosseschaos.entity;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

/**
 * Ground ring that grows from its centre to MAX_RADIUS over GROW_TICKS and hurts each living
 * entity it reaches once, then disappears.
 */
public class ShockwaveEntity extends Entity {

    // Ticks since spawn. Synced so the client can draw the ring at its current size.
    private static final EntityDataAccessor<Integer> AGE =
            SynchedEntityData.defineId(ShockwaveEntity.class, EntityDataSerializers.INT);

    private static final float MAX_RADIUS = 6.0f;
    private static final int GROW_TICKS = 20;

    // Set by ShockwaveUtil before spawning; not saved.
    private LivingEntity owner;
    private float damage = 0.0f;

    // Ids already hit, so the growing ring hurts each entity only once.
    private final Set<Integer> hitIds = new HashSet<>();

    public ShockwaveEntity(EntityType<? extends Entity> type, Level level) {
        super(type, level);
    }

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
        builder.define(AGE, 0);
    }

    public void setOwner(LivingEntity entity) { this.owner = entity; }
    public void setDamage(float damage)       { this.damage = damage; }

    public int getAge() { return this.entityData.get(AGE); }

    // Grows linearly: 0.3 blocks per tick, 6 blocks at tick 20.
    public float getRadius(float partialTick) {
        return Math.min(MAX_RADIUS, MAX_RADIUS * (this.getAge() + partialTick) / GROW_TICKS);
    }

    @Override protected void readAdditionalSaveData(CompoundTag c)  {}
    @Override protected void addAdditionalSaveData(CompoundTag c) {}

    @Override
    public void tick() {
        super.tick();
        if (this.level().isClientSide) return;

        int age = this.getAge() + 1;
        this.entityData.set(AGE, age);

        // Inside the radius horizontally and within 2 blocks vertically of the ring.
        double r = this.getRadius(0.0f);
        for (LivingEntity target : this.level().getEntitiesOfClass(LivingEntity.class,
                this.getBoundingBox().inflate(r, 2.0, r), e -> e != owner && e.isAlive())) {
            double dx = target.getX() - this.getX();
            double dz = target.getZ() - this.getZ();
            if (dx * dx + dz * dz > r * r || Math.abs(target.getY() - this.getY()) > 2.0) continue;
            if (!hitIds.add(target.getId())) continue;

            DamageSource source = owner != null
                    ? this.damageSources().mobAttack(owner) : this.damageSources().generic();
            target.hurt(source, damage);
            // Upward push only
            target.setDeltaMovement(target.getDeltaMovement().add(0.0, 0.4, 0.0));
        }

        if (age >= GROW_TICKS) this.discard();
    }
}
