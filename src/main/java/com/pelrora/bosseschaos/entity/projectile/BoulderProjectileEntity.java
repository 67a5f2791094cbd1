package com.pelrora.bosseschaos.entity.projectile;

import com.pelrora.bosseschaos.entity.MinotaurEntity;
import com.pelrora.bosseschaos.init.BossesChaosEntities;

import net.minecraft.core.particles.BlockParticleOption;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.ThrowableProjectile;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;

/**
 * Boulder thrown by the Minotaur. It flies in an arc under gravity and breaks on the first block
 * or entity it hits.
 */
public class BoulderProjectileEntity extends ThrowableProjectile {

    public BoulderProjectileEntity(EntityType<? extends BoulderProjectileEntity> entityType, Level level) {
        super(entityType, level);
    }

    // Starts at the shooter's eye height, with the shooter as owner.
    public BoulderProjectileEntity(Level level, LivingEntity shooter) {
        super(BossesChaosEntities.BOULDER_PROJECTILE.get(), shooter, level);
    }

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {}

    @Override
    protected void onHitEntity(EntityHitResult result) {
        super.onHitEntity(result);
        // Minotaurs are never hurt by boulders.
        if (result.getEntity() instanceof LivingEntity target && !(target instanceof MinotaurEntity)) {
            target.hurt(this.damageSources().thrown(this, this.getOwner()), 12.0f);
        }
    }

    @Override
    protected void onHit(HitResult result) {
        super.onHit(result);
        // Sound and particles come from the server; any hit breaks the boulder.
        if (this.level() instanceof ServerLevel serverLevel) {
            BlockState state = Blocks.STONE.defaultBlockState();
            serverLevel.playSound(null, this.getX(), this.getY(), this.getZ(),
                    Blocks.STONE.getSoundType(state, serverLevel, this.blockPosition(), this).getBreakSound(),
                    SoundSource.BLOCKS, 1.5f, 0.75f);
            serverLevel.sendParticles(new BlockParticleOption(ParticleTypes.BLOCK, state),
                    this.getX(), this.getY(), this.getZ(), 35, 0.3, 0.3, 0.3, 0.1);
            this.discard();
        }
    }
}
