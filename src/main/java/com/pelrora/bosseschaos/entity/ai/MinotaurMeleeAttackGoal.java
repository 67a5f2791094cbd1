/*
 * Adds a timed swing to vanilla melee chasing for the Minotaur. Approach and attack cooldown come
 * from MeleeAttackGoal. When the parent reports the target attackable, checkAndPerformAttack only
 * sets attack state 1. From then on tick stops movement and skips the parent logic, and deals
 * damage at HIT_TICK if the target is still in range. canContinueToUse keeps the goal alive until
 * ANIMATION_LENGTH, and stop returns the state to 0.
 */
package com.pelrora.bosseschaos.entity.ai;

import com.pelrora.bosseschaos.entity.MinotaurEntity;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;

/**
 * Basic melee attack
 * Animation: 0.65s
 */
public class MinotaurMeleeAttackGoal extends MeleeAttackGoal {
    private final MinotaurEntity minotaur;
    private int attackTicks;
    private static final int ANIMATION_LENGTH = 13; // 0.65 seconds
    private static final int HIT_TICK = 7; // Hit at middle of animation

    public MinotaurMeleeAttackGoal(MinotaurEntity minotaur, double speedModifier, boolean followingTargetEvenIfNotSeen) {
        super(minotaur, speedModifier, followingTargetEvenIfNotSeen);
        this.minotaur = minotaur;
    }

    @Override
    public boolean canUse() {
        // Refusing to start unless the attack state is 0 keeps this goal from overlapping the
        // special attacks, which use other state values.
        return this.minotaur.getAttackState() == 0 && super.canUse();
    }

    @Override
    public boolean canContinueToUse() {
        // During a swing the parent's checks are skipped, so the animation always runs its 13
        // ticks before the goal ends.
        if (this.minotaur.getAttackState() == 1) {
            return this.attackTicks < ANIMATION_LENGTH;
        }
        return super.canContinueToUse();
    }

    @Override
    protected void checkAndPerformAttack(LivingEntity target) {
        // No damage is dealt here; the hit is delayed to tick 7 in tick.
        if (this.canPerformAttack(target) && this.minotaur.getAttackState() == 0) {
            // Start attack animation
            this.minotaur.setAttackState(1);
            this.attackTicks = 0;
            this.resetAttackCooldown();
        }
    }

    @Override
    public void tick() {
        if (this.minotaur.getAttackState() == 1) {
            this.minotaur.getNavigation().stop();

            LivingEntity target = this.minotaur.getTarget();
            if (target != null) {
                this.minotaur.getLookControl().setLookAt(target, 30f, 30f);
            }

            this.attackTicks++;

            // Hit target at middle of animation
            if (this.attackTicks == HIT_TICK && target != null && this.isTargetInHitRange(target)) {
                this.minotaur.doHurtTarget(target);
            }
        } else {
            // The parent's chase logic runs only when no swing is in progress.
            super.tick();
        }
    }

    private boolean isTargetInHitRange(LivingEntity target) {
        // This is the square of twice the Minotaur's width, plus the target's width plus 4. For
        // example, with widths 1.0 and 0.6 it gives 4 + 0.6 + 4 = 8.6, which is a reach of about
        // 2.93 blocks.
        double attackRangeSqr = this.minotaur.getBbWidth() * 2.0f * this.minotaur.getBbWidth() * 2.0f + target.getBbWidth() + 4.0;
        return this.minotaur.distanceToSqr(target) <= attackRangeSqr;
    }

    @Override
    public void stop() {
        super.stop();
        this.minotaur.setAttackState(0); // Return to idle
        this.attackTicks = 0;
    }
}
