/*
 * Runs a short ground-slam attack for the Minotaur when its living target is close and it is idle.
 * canUse gates on a cooldown, distance and attack state 0; start sets attack state 2 and halts
 * pathing; tick counts frames and fires a single area hit at IMPACT_TICK; canContinueToUse ends
 * the goal after ANIMATION_LENGTH ticks; stop restores state 0 and arms the cooldown.
 * performGroundStrike does the sounds, the smoke outline and the damage in one server-side pass,
 * centred on a point just ahead of the Minotaur.
 */
package com.pelrora.bosseschaos.entity.ai;

import com.pelrora.bosseschaos.entity.MinotaurEntity;

import java.util.EnumSet;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

/**
 * Ground Strike special attack - slam ground creating shockwave.
 * Damage: 8.0 (4 hearts), AOE: 4.5 blocks radius
 * Sound: GENERIC_EXPLODE, Particle: CAMPFIRE_COSY_SMOKE
 */
public class MinotaurGroundStrikeGoal extends Goal {
    private final MinotaurEntity minotaur;
    private int attackTicks;
    /**
     * Counted down by canUse, one step per call, so the 100 set in stop is a number of canUse
     * polls rather than a fixed time.
     */
    private int cooldown = 0;
    private static final int ANIMATION_LENGTH = 15; // 0.75 seconds
    private static final int IMPACT_TICK = 5;
    private static final double AOE_RADIUS = 4.5D;

    public MinotaurGroundStrikeGoal(MinotaurEntity minotaur) {
        this.minotaur = minotaur;
        this.setFlags(EnumSet.of(Flag.MOVE, Flag.LOOK));
    }

    @Override
    public boolean canUse() {
        // While cooling down, this call uses up one step and refuses, so the goal cannot restart
        // until the counter reaches 0.
        if (cooldown > 0) {
            cooldown--;
            return false;
        }

        LivingEntity target = this.minotaur.getTarget();
        // Should be used when player is close
        return target != null
                && target.isAlive()
                && this.minotaur.distanceToSqr(target) <= 20.0 // Less than 4.5 blocks
                && this.minotaur.getAttackState() == 0;
    }

    @Override
    public void start() {
        // attackTicks must be zeroed here because stop leaves it at its final value.
        this.attackTicks = 0;
        this.minotaur.setAttackState(2);
        this.minotaur.getNavigation().stop();
    }

    @Override
    public void stop() {
        this.minotaur.setAttackState(0);
        this.cooldown = 100;
    }

    @Override
    public boolean requiresUpdateEveryTick() { return true; }

    @Override
    public void tick() {
        this.attackTicks++;

        // Equality means the strike fires only once per use, on the fifth tick of the 15-tick
        // animation.
        if (this.attackTicks == IMPACT_TICK) {
            performGroundStrike(AOE_RADIUS, 8.0f); // 8.0 damage (4 hearts)
        }
    }

    private void performGroundStrike(double aoeRadius, float damage) {
        // On a client level nothing happens: no sound, particles or damage.
        if (this.minotaur.level() instanceof ServerLevel serverLevel) {
            // Get the attack point (slightly in front of the Minotaur)
            Vec3 lookVec = this.minotaur.getLookAngle().normalize();
            // The look vector is unit length, so only its horizontal part sets the offset; looking
            // straight ahead puts the origin 1.5 blocks forward, while looking steeply down pulls
            // it back toward the Minotaur's feet.
            Vec3 origin = this.minotaur.position()
                    .add(lookVec.x * 1.5, 0, lookVec.z * 1.5);

            // Play slam sound
            serverLevel.playSound(null, 
                origin.x, origin.y, origin.z,
                SoundEvents.ZOMBIE_ATTACK_IRON_DOOR, SoundSource.HOSTILE, 1.5F, 0.5F);
            serverLevel.playSound(null, 
                origin.x, origin.y, origin.z,
                SoundEvents.GENERIC_EXPLODE.value(), SoundSource.HOSTILE, 0.6F, 1.2F);

            // ---- Smoke particles: Outline circle with core particles ----
            // Outer Ring (Boundary circle)
            int ringPoints = 60;
            // Evenly spaced points, 6 degrees apart for 60 points, trace the edge of the damage
            // circle at aoeRadius.
            for (int i = 0; i < ringPoints; i++) {
                double angle = (2 * Math.PI / ringPoints) * i;
                double rx = origin.x + aoeRadius * Math.cos(angle);
                double rz = origin.z + aoeRadius * Math.sin(angle);
                // One particle per point on the circle boundary
                serverLevel.sendParticles(ParticleTypes.CAMPFIRE_COSY_SMOKE,
                    rx, origin.y + 0.1, rz,
                    1, 0, 0.02, 0, 0.01);
            }
            // Inner Core (Smoke filled inside area)
            int innerPoints = 80;
            for (int i = 0; i < innerPoints; i++) {
                // Each of the 80 tries survives with chance 0.45, so about 36 core particles spawn
                // per strike.
                if (this.minotaur.getRandom().nextFloat() > 0.45f) continue; // 45% coverage of center
                double angle = this.minotaur.getRandom().nextDouble() * Math.PI * 2;
                // Taking the square root of a uniform value spreads points evenly over the disc
                // area instead of bunching them at the centre.
                double r = aoeRadius * Math.sqrt(this.minotaur.getRandom().nextDouble());
                double x = origin.x + r * Math.cos(angle);
                double z = origin.z + r * Math.sin(angle);
                serverLevel.sendParticles(ParticleTypes.CAMPFIRE_COSY_SMOKE,
                    x, origin.y + 0.1, z,
                    1, 0, 0.04, 0, 0.02);
            }

            // Area damage
            AABB area = new AABB(
                origin.x - aoeRadius, origin.y - 1.0, origin.z - aoeRadius,
                origin.x + aoeRadius, origin.y + 2.5, origin.z + aoeRadius
            );

            // The box only narrows the search; the lambda then keeps living entities other than
            // the Minotaur whose position lies within a sphere of aoeRadius around the origin.
            // Because that distance is three-dimensional, an entity 4.5 blocks away horizontally
            // but raised above the origin falls outside.
            serverLevel.getEntitiesOfClass(LivingEntity.class, area,
                entity -> entity != this.minotaur && entity.isAlive() 
                    && entity.distanceToSqr(origin) <= aoeRadius * aoeRadius)
                .forEach(target -> {
                    target.hurt(this.minotaur.damageSources().mobAttack(this.minotaur), damage);
                    // Upward speed is added to whatever motion the target already has, not set in
                    // its place.
                    target.setDeltaMovement(target.getDeltaMovement().add(0, 0.35, 0)); // Smooth knockup
                });
        }
    }

    @Override
    public boolean canContinueToUse() {
        // This returns false once attackTicks reaches 15, which makes the selector call stop.
        return this.attackTicks < ANIMATION_LENGTH;
    }
}
