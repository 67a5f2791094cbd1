/*
 * A falling icicle that gains 0.06 blocks of downward speed every tick and moves with block
 * collision. On the server it shatters when it hits a block, lands on the ground, or overlaps a
 * living entity that is not a YetiEntity. Shattering plays a glass-break sound, shows snowflake
 * and cloud particles, and damages and freezes every non-yeti living entity within 1.5 blocks.
 * After 100 server ticks without a hit it disappears without shattering. Nothing is synced or
 * saved.
 */
package com.pelrora.bosseschaos.entity;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class IcicleEntity extends Entity {

    // server-only lifetime counter
    private int lifeTicks = 100;

    public IcicleEntity(EntityType<? extends Entity> type, Level level) {
        super(type, level);
    }

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {}

    @Override protected void readAdditionalSaveData(CompoundTag c)  {}

    @Override protected void addAdditionalSaveData(CompoundTag c) {}

    @Override
    public void tick() {
        super.tick();

        Vec3 motion = this.getDeltaMovement();
        // There is no drag, so downward speed grows steadily. Starting from rest, vy is -0.6 after
        // 10 ticks.
        double gravity = -0.06;
        this.setDeltaMovement(motion.x, motion.y + gravity, motion.z);
        // Clients also move the icicle so its motion looks smooth, but only the server decides
        // collisions.
        this.move(MoverType.SELF, this.getDeltaMovement());

        if (!this.level().isClientSide) {
            lifeTicks--;
            // Timing out removes the icicle without damage or particles.
            if (lifeTicks <= 0) { this.discard(); return; }

            // Hitting a wall or a ceiling also counts, not just landing.
            if (this.horizontalCollision || this.verticalCollision || this.onGround()) {
                explodeAndDamage();
                this.discard();
            } else {
                checkEntityCollision();
            }
        }
    }

    private void checkEntityCollision() {
        // The small 0.2-block margin checks for direct contact. The first non-yeti entity triggers
        // the shatter, and the loop returns because the icicle is already discarded.
        AABB hitbox = this.getBoundingBox().inflate(0.2);
        for (LivingEntity entity : this.level().getEntitiesOfClass(LivingEntity.class, hitbox)) {
            // Yetis neither trigger the icicle nor take damage from it.
            if (!(entity instanceof YetiEntity)) {
                explodeAndDamage();
                this.discard();
                return;
            }
        }
    }

    private void explodeAndDamage() {
        this.level().playSound(null, this.getX(), this.getY(), this.getZ(),
                SoundEvents.GLASS_BREAK, SoundSource.HOSTILE, 1.0f, 0.9f);

        // sendParticles exists only on ServerLevel. Clients receive the particles from it.
        if (this.level() instanceof ServerLevel sl) {
            sl.sendParticles(ParticleTypes.SNOWFLAKE,
                    this.getX(), this.getY(), this.getZ(),
                    15, 0.3, 0.3, 0.3, 0.1);
            sl.sendParticles(ParticleTypes.CLOUD,
                    this.getX(), this.getY(), this.getZ(),
                    8, 0.2, 0.2, 0.2, 0.05);
        }

        // The 1.5-block splash area is wider than the contact check, so entities standing near the
        // hit are also damaged.
        AABB area = this.getBoundingBox().inflate(1.5);
        for (LivingEntity target : this.level().getEntitiesOfClass(LivingEntity.class, area)) {
            if (!(target instanceof YetiEntity)) {
                // 6 damage as a falling-block hit credited to this icicle. It also adds 60 frozen
                // ticks to the target's current total.
                target.hurt(this.damageSources().fallingBlock(this), 6.0f);
                target.setTicksFrozen(target.getTicksFrozen() + 60);
            }
        }
    }
}
