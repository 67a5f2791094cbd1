/*
 * Runs a ranged boulder throw for the Minotaur against a living target at least 5 blocks away.
 * canUse checks the cooldown, distance and idle attack state. start sets attack state 5, stops
 * pathing and plays a windup sound. tick keeps facing the target and, at THROW_TICK, spawns a
 * BoulderProjectileEntity aimed in a slight arc. The goal runs for ANIMATION_LENGTH ticks; stop
 * then resets the state to 0 and sets a cooldown of 140 canUse polls.
 */
package com.pelrora.bosseschaos.entity.ai;

import com.pelrora.bosseschaos.entity.MinotaurEntity;
import com.pelrora.bosseschaos.entity.projectile.BoulderProjectileEntity;

import java.util.EnumSet;

import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.Goal;

/**
 * Special attack - throw heavy boulder at range.
 * Minotaur uses this when player is 5+ blocks away
 */
public class MinotaurThrowBoulderGoal extends Goal {
    private final MinotaurEntity minotaur;
    private int attackTicks;
    private int cooldown = 0;
    private static final int ANIMATION_LENGTH = 23; // 1.15 seconds
    private static final int THROW_TICK = 14;

    public MinotaurThrowBoulderGoal(MinotaurEntity minotaur) {
        this.minotaur = minotaur;
        this.setFlags(EnumSet.of(Flag.MOVE, Flag.LOOK));
    }

    @Override
    public boolean canUse() {
        // Each refused call during cooldown decrements it, so the countdown advances only as often
        // as the selector asks.
        if (cooldown > 0) {
            cooldown--;
            return false;
        }

        LivingEntity target = this.minotaur.getTarget();
        // Player must be at least 5 blocks away
        return target != null
                && target.isAlive()
                && this.minotaur.distanceToSqr(target) >= 25.0 // 5^2 = 25
                && this.minotaur.getAttackState() == 0;
    }

    @Override
    public void start() {
        this.attackTicks = 0;
        this.minotaur.setAttackState(5);
        this.minotaur.getNavigation().stop();
        
        // Play windup sound
        this.minotaur.level().playSound(null, 
            this.minotaur.getX(), this.minotaur.getY(), this.minotaur.getZ(),
            SoundEvents.RAVAGER_ATTACK, SoundSource.HOSTILE, 1.5F, 0.6F);
    }

    @Override
    public boolean requiresUpdateEveryTick() { return true; }

    @Override
    public void tick() {
        LivingEntity target = this.minotaur.getTarget();
        if (target != null) {
            this.minotaur.getLookControl().setLookAt(target, 30f, 30f);
        }

        this.attackTicks++;

        // Throw boulder immediately at THROW_TICK
        if (this.attackTicks == THROW_TICK && target != null) {
            // Play throwing release sound (player attack strong / windcharge)
            this.minotaur.level().playSound(null, 
                this.minotaur.getX(), this.minotaur.getY(), this.minotaur.getZ(),
                SoundEvents.WIND_CHARGE_THROW, SoundSource.HOSTILE, 1.8F, 0.5F);
            this.minotaur.level().playSound(null, 
                this.minotaur.getX(), this.minotaur.getY(), this.minotaur.getZ(),
                SoundEvents.PLAYER_ATTACK_STRONG, SoundSource.HOSTILE, 1.2F, 0.6F);

            // Create and launch boulder toward target
            var boulder = new BoulderProjectileEntity(
                this.minotaur.level(), this.minotaur);
            
            // Calculate velocity to hit target with slight arc
            double dx = target.getX() - this.minotaur.getX();
            // The vertical aim is measured from the boulder's own spawn height, while the
            // horizontal aim is measured from the Minotaur's position.
            double dy = target.getY(0.3333) - boulder.getY(); // A third of the way up
            double dz = target.getZ() - this.minotaur.getZ();
            double distance = Math.sqrt(dx * dx + dz * dz);
            
            // The 0.18-per-block lift raises the aim for distance. For example, a target 10 blocks
            // away on level ground gets dy + 1.8. shoot normalizes this direction, so the launch
            // speed is always 1.25, with a spread of 2.0.
            boulder.shoot(dx, dy + distance * 0.18, dz, 1.25f, 2.0f);
            this.minotaur.level().addFreshEntity(boulder);
        }
    }

    @Override
    public boolean canContinueToUse() {
        // This ends the goal after 23 ticks, about 9 ticks after the throw.
        return this.attackTicks < ANIMATION_LENGTH;
    }

    @Override
    public void stop() {
        this.minotaur.setAttackState(0);
        this.cooldown = 140;
        this.attackTicks = 0;
    }
}
