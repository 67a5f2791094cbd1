package com.pelrora.bosseschaos.entity.ai;

import com.pelrora.bosseschaos.entity.MinotaurEntity;

import java.util.EnumSet;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.phys.Vec3;

/**
 * Repeated Dash special attack - sequence of up to 5 short running bursts.
 * Minotaur runs at player, strikes on contact, immediately repeats from new position
 */
public class MinotaurChargeGoal extends Goal {
    private final MinotaurEntity minotaur;
    private int completedCharges = 0;
    private int subPhaseTicks = 0;
    private boolean isPreparing = true;

    private Vec3 chargeDirection = Vec3.ZERO;
    private int cooldown = 0;

    private static final int MAX_CHARGES = 5; // Sequence of 5 short charges
    private static final int PREPARE_TICKS = 10; // 0.5 seconds to show running animation
    private static final int RUN_TICKS = 18; // 0.9 seconds per short charge burst
    private static final double CHARGE_SPEED = 0.70D; // Fast short bursts

    public MinotaurChargeGoal(MinotaurEntity minotaur) {
        this.minotaur = minotaur;
        this.setFlags(EnumSet.of(Flag.MOVE, Flag.LOOK));
    }

    @Override
    public boolean canUse() {
        // The cooldown ticks down only while canUse is polled and the goal is idle.
        if (cooldown > 0) {
            cooldown--;
            return false;
        }

        LivingEntity target = this.minotaur.getTarget();
        // Activates as soon as there is a target and some distance is present
        return target != null
                && target.isAlive()
                && this.minotaur.distanceToSqr(target) >= 16.0 // At least 4 blocks
                && this.minotaur.getAttackState() == 0;        // Only when idle state
    }

    @Override
    public void start() {
        this.completedCharges = 0;
        startNextCharge();
    }

    private void startNextCharge() {
        this.subPhaseTicks = 0;
        this.isPreparing = true;
        // State 3 marks the windup and state 4 the run. Any non-zero state keeps the other
        // Minotaur goals from starting.
        this.minotaur.setAttackState(3);
        this.minotaur.getNavigation().stop();
        // Zeroing velocity for each charge keeps the last burst's momentum out of the next windup.
        this.minotaur.setDeltaMovement(Vec3.ZERO);
    }

    @Override
    public boolean requiresUpdateEveryTick() { return true; }

    @Override
    public void tick() {
        LivingEntity target = this.minotaur.getTarget();
        this.subPhaseTicks++;

        if (isPreparing) {
            // --- PHASE 1: Preparation/Pointing at run direction ---
            this.minotaur.getNavigation().stop();
            if (target != null) {
                // Look smoothly at player
                this.minotaur.getLookControl().setLookAt(target, 90.0f, 90.0f);
                // The body yaw copies the head so the whole model turns toward the target.
                this.minotaur.setYRot(this.minotaur.yHeadRot);
            }

            if (this.subPhaseTicks >= PREPARE_TICKS) {
                this.isPreparing = false;
                this.subPhaseTicks = 0;
                this.minotaur.setAttackState(4);

                // Fixed running direction based on target position at this moment
                if (target != null) {
                    Vec3 dir = target.position().subtract(this.minotaur.position());
                    // Y is dropped so the run stays level. If the target is straight above or
                    // below, x and z are zero, normalize yields Vec3.ZERO and the burst does not
                    // move.
                    this.chargeDirection = new Vec3(dir.x, 0, dir.z).normalize();
                } else {
                    this.chargeDirection = Vec3.directionFromRotation(0, this.minotaur.getYRot()).normalize();
                }
            }
        } else {
            // --- PHASE 2: Burst Running ---
            // Apply smooth constant speed directly to Minotaur
            Vec3 movement = this.chargeDirection.scale(CHARGE_SPEED);
            // Vertical velocity is kept so gravity and falling still apply during the run.
            this.minotaur.setDeltaMovement(movement.x, this.minotaur.getDeltaMovement().y, movement.z);

            // Update facing angle
            double yaw = Math.toDegrees(Math.atan2(-movement.x, movement.z));
            this.minotaur.setYRot((float) yaw);
            this.minotaur.yHeadRot = (float) yaw;

            // Check collision with the target player
            if (target != null && this.minotaur.distanceToSqr(target) <= 4.5D) {
                this.minotaur.doHurtTarget(target);
                // Knockback player slightly in run direction
                target.setDeltaMovement(target.getDeltaMovement().add(movement.x * 1.8D, 0.35D, movement.z * 1.8D));
            }

            // Terminate short run (either timed out or hit wall) and go to next charge
            if (this.subPhaseTicks >= RUN_TICKS || this.minotaur.horizontalCollision) {
                this.completedCharges++;
                if (this.completedCharges < MAX_CHARGES) {
                    startNextCharge();
                }
            }
        }
    }

    @Override
    public boolean canContinueToUse() {
        // The sequence also ends early if the target is lost or dies.
        return this.completedCharges < MAX_CHARGES && this.minotaur.getTarget() != null && this.minotaur.getTarget().isAlive();
    }

    @Override
    public void stop() {
        this.minotaur.setAttackState(0);
        this.minotaur.setDeltaMovement(Vec3.ZERO);
        this.cooldown = 180;
        this.completedCharges = 0;
    }
}
