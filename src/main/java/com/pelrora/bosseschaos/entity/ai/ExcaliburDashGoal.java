/*
 * Runs a 25-tick dash at a target 4 to 14 blocks away. It winds up for 7 ticks, snaps its rotation
 * and locks a direction on tick 8, and launches slightly upward on tick 10. It holds the
 * horizontal dash speed through tick 18 while checking for a single knockback hit, then halves its
 * velocity each tick until the goal ends. Attack state 3 marks the dash, and stop sets a 40-poll
 * cooldown.
 */
package com.pelrora.bosseschaos.entity.ai;

import com.pelrora.bosseschaos.entity.AxionsForgottenExcaliburEntity;

import java.util.EnumSet;
import java.util.List;

import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class ExcaliburDashGoal extends Goal {
    private final AxionsForgottenExcaliburEntity boss;
    /**
     * Counts ticks from 1. canContinueToUse ends the goal after tick 25.
     */
    private int dashTimer = 0;
    /**
     * Lowered only when canUse is called, as in the capture goal.
     */
    private int cooldown = 0;
    /**
     * Holds the locked velocity. Its horizontal parts set the dash speed.
     */
    private Vec3 dashDirection = Vec3.ZERO;
    private boolean hasHit = false;

    public ExcaliburDashGoal(AxionsForgottenExcaliburEntity boss) {
        this.boss = boss;
        this.setFlags(EnumSet.of(Flag.MOVE, Flag.LOOK));
    }

    @Override
    public boolean canUse() {
        if (cooldown > 0) {
            cooldown--;
            return false;
        }
        if (boss.isInStone() || boss.isAwakening() || boss.getAttackState() != 0) return false;
        LivingEntity target = boss.getTarget();
        if (target == null || !target.isAlive()) return false;
        double distSqr = boss.distanceToSqr(target);
        // The squared bounds 16 and 196 are 4 and 14 blocks.
        return distSqr >= 16.0 && distSqr <= 196.0;
    }

    @Override
    public boolean canContinueToUse() {
        return dashTimer < 25;
    }

    @Override
    public void start() {
        this.dashTimer = 0;
        this.hasHit = false;
        this.dashDirection = Vec3.ZERO;
        // Stopping navigation keeps path movement from changing the velocity this goal sets each
        // tick.
        boss.getNavigation().stop();
        boss.setAttackState(3);
    }

    @Override
    public boolean requiresUpdateEveryTick() { return true; }

    @Override
    public void tick() {
        this.dashTimer++;
        LivingEntity target = boss.getTarget();

        // Multiplying by 0.2 each wind-up tick brings any movement almost to rest before the
        // launch.
        if (dashTimer <= 7) {
            // Wind up
            if (target != null) boss.getLookControl().setLookAt(target, 40.0f, 40.0f);
            boss.setDeltaMovement(boss.getDeltaMovement().scale(0.2));
        } else if (dashTimer == 8) {
            // Strict alignment snap
            if (target != null) {
                // Calculate precise look direction
                double dx = target.getX() - boss.getX();
                // Compares mid-body heights, so the pitch aims centre to centre.
                double dy = target.getY(0.5) - boss.getY(0.5);
                double dz = target.getZ() - boss.getZ();
                double horizontalDist = Math.sqrt(dx * dx + dz * dz);
                
                // Yaw 0 faces +z. For example, a target straight along +x gives atan2(0, dx) = 0,
                // so the yaw is -90.
                float yaw = (float)Math.toDegrees(Math.atan2(dz, dx)) - 90.0F;
                float pitch = (float)-Math.toDegrees(Math.atan2(dy, horizontalDist));
                
                // Snap rotation directly on wind-up
                boss.setYRot(yaw);
                // The pitch set here feeds getLookAngle, from which the dash direction is read
                // just after this block. Its horizontal part therefore shrinks by cos(pitch): at
                // pitch 0 the dash covers 1.4 blocks per tick.
                boss.setXRot(pitch);
                boss.yBodyRot = yaw;
                boss.yHeadRot = yaw;
                boss.yRotO = yaw;
            }
            
            // Lock the dash direction based on where it is looking at the moment of wind-up completion
            dashDirection = boss.getLookAngle().normalize().scale(1.4);
            boss.playSound(SoundEvents.TRIDENT_THROW.value(), 0.7f, 0.6f);
        } else if (dashTimer == 10) {
            // Launch slightly upwards
            if (dashDirection.equals(Vec3.ZERO)) {
                // Fallback in case no direction was locked. equals compares values, unlike the
                // reference checks elsewhere.
                dashDirection = boss.getLookAngle().normalize().scale(1.4);
            }
            // Only the launch tick forces a vertical speed of 0.10. Later ticks keep whatever
            // vertical velocity the boss has.
            boss.setDeltaMovement(new Vec3(dashDirection.x, 0.10, dashDirection.z));
            boss.playSound(SoundEvents.TRIDENT_RIPTIDE_2.value(), 0.8f, 0.9f);
        } else if (dashTimer <= 18) {
            // Maintain the dash direction
            if (dashDirection != Vec3.ZERO) {
                // Set horizontal velocity to dash speed, preserve current vertical velocity
                boss.setDeltaMovement(new Vec3(dashDirection.x, boss.getDeltaMovement().y, dashDirection.z));
            }
            // Tick 9 also falls into this branch, so the dash speed and hit checks apply on tick 9
            // and on ticks 11 to 18. hasHit stops damage after the first entity hit in a dash.
            if (!hasHit) checkDashHit();
        } else {
            // Slow down before finish
            boss.setDeltaMovement(boss.getDeltaMovement().scale(0.5));
        }
    }

    private void checkDashHit() {
        // Uses the same box growth as the capture charge: 1.2 horizontally and 1.0 vertically.
        AABB hitBox = boss.getBoundingBox().inflate(1.2, 1.0, 1.2);
        List<LivingEntity> targets = boss.level().getEntitiesOfClass(LivingEntity.class, hitBox,
                e -> e != boss && e.isAlive() && !e.isAlliedTo(boss));
        for (LivingEntity target : targets) {
            boolean hit = target.hurt(boss.damageSources().mobAttack(boss), 10.0F);
            if (hit) {
                // Knock the victim along the dash direction and slightly upwards
                Vec3 knockback = dashDirection.normalize().scale(1.2);
                target.setDeltaMovement(target.getDeltaMovement().add(knockback.x, 0.3, knockback.z));
                this.hasHit = true;
                boss.playSound(SoundEvents.PLAYER_ATTACK_KNOCKBACK, 1.0f, 0.7f);
                // Only a successful hurt ends the loop. A target that takes no damage lets the
                // next entity in the box be tried.
                break;
            }
        }
    }

    @Override
    public void stop() {
        boss.setAttackState(0);
        this.dashTimer = 0;
        // stop runs only after the goal has started, so the dash waits 40 refused canUse calls
        // before it can run again.
        this.cooldown = 40;
    }
}
