/*
 * Drives a boulder that drops straight down at a fixed speed and shatters on its first impact or
 * when it times out. Each server tick it moves, then checks for ground, any collision, living
 * entities touching it, and an age limit of 200 ticks. The first check that holds calls
 * destroyWithParticles, which plays sounds, sends stone particles and removes the boulder. The
 * stone or cobblestone look is picked once at random, synced to clients and stored in save data.
 */
package com.pelrora.bosseschaos.entity.projectile;

import com.pelrora.bosseschaos.entity.MinotaurEntity;
import com.pelrora.bosseschaos.init.BossesChaosEntities;

import java.util.List;

import net.minecraft.core.particles.BlockParticleOption;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class FallingBoulderEntity extends Projectile {

    /**
     * Picked once per boulder; synced so clients can show the matching block.
     */
    private static final EntityDataAccessor<Boolean> IS_COBBLESTONE = SynchedEntityData.defineId(FallingBoulderEntity.class, EntityDataSerializers.BOOLEAN);

    /**
     * Blocks per tick, downward; 0.6 stays in place only when the type-only constructor is used.
     */
    private float fallSpeed = 0.6f;
    /**
     * Advanced only on the server.
     */
    private int lifeTicks = 0;

    public FallingBoulderEntity(EntityType<? extends Projectile> entityType, Level level) {
        super(entityType, level);
    }

    public FallingBoulderEntity(Level level, double x, double y, double z, float speed) {
        this(BossesChaosEntities.FALLING_BOULDER.get(), level);
        this.setPos(x, y, z);
        this.fallSpeed = speed;
        this.entityData.set(IS_COBBLESTONE, this.random.nextBoolean());
    }

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
        builder.define(IS_COBBLESTONE, false);
    }

    public boolean isCobblestone() {
        return this.entityData.get(IS_COBBLESTONE);
    }

    @Override
    public void tick() {
        super.tick();
        // Velocity is reset every tick, so any motion added elsewhere is overwritten; at 0.6 the
        // boulder covers 12 blocks in 20 ticks.
        this.setDeltaMovement(new Vec3(0, -this.fallSpeed, 0));
        this.move(MoverType.SELF, this.getDeltaMovement());

        if (!this.level().isClientSide()) {
            this.lifeTicks++;
            // Short-circuit order matters: checkEntityImpact, which also deals damage, runs only
            // if no collision has already ended the boulder, and an age above 200 ends it on tick
            // 201.
            if (this.onGround() || this.horizontalCollision || this.verticalCollision || checkEntityImpact() || this.lifeTicks > 200) {
                this.destroyWithParticles();
            }
        }
    }

    private boolean checkEntityImpact() {
        // Grows the box by 0.2 on each side so targets that only brush it still count.
        AABB box = this.getBoundingBox().inflate(0.2);
        // Minotaur instances are never hurt and never count as an impact.
        List<LivingEntity> targets = this.level().getEntitiesOfClass(LivingEntity.class, box, e -> e.isAlive() && !(e instanceof MinotaurEntity));
        for (LivingEntity target : targets) {
            // Every target in range takes 10 damage in the same tick, not just the first one.
            target.hurt(this.damageSources().fallingBlock(this), 10.0f);
        }
        return !targets.isEmpty();
    }

    private void destroyWithParticles() {
        // Effects run only on a server level, where sendParticles broadcasts to nearby clients;
        // discard runs either way.
        if (this.level() instanceof ServerLevel serverLevel) {
            // Select visual state
            Block block = this.isCobblestone() ? Blocks.COBBLESTONE : Blocks.STONE;
            BlockState state = block.defaultBlockState();

            // Break sound of the chosen block plus a quiet explosion
            SoundType soundType = block.getSoundType(state, serverLevel, this.blockPosition(), this);
            serverLevel.playSound(null, this.getX(), this.getY(), this.getZ(), soundType.getBreakSound(), SoundSource.BLOCKS, 1.5f, 0.75f);
            // The particle call below sends 35 fragments of the chosen block, spread 0.3 on each
            // axis at speed 0.1.
            serverLevel.playSound(null, this.getX(), this.getY(), this.getZ(), SoundEvents.GENERIC_EXPLODE.value(), SoundSource.BLOCKS, 0.25f, 1.5f);

            // Block break particles
            serverLevel.sendParticles(
                    new BlockParticleOption(ParticleTypes.BLOCK, state),
                    this.getX(), this.getY(), this.getZ(),
                    35, 0.3, 0.3, 0.3, 0.1
            );
        }
        this.discard();
    }

    @Override
    protected void readAdditionalSaveData(CompoundTag tag) {
        // Reads the flag under the same key that addAdditionalSaveData writes.
        this.entityData.set(IS_COBBLESTONE, tag.getBoolean("IsCobble"));
    }

    @Override
    protected void addAdditionalSaveData(CompoundTag tag) {
        tag.putBoolean("IsCobble", this.isCobblestone());
    }
}
