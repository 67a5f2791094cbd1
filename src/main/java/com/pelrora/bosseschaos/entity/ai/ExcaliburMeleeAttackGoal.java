/*
 * Closes in on the target and swings when it is within 3 blocks. Each swing sets attack state 1 or
 * 2 at random, deals damage on its tenth tick to every valid entity in a box in front of the boss,
 * and ends on its fifteenth tick with a 5-step cooldown. When the boss is not swinging, it paths
 * toward the target at speed 1.2.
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

public class ExcaliburMeleeAttackGoal extends Goal {
    private final AxionsForgottenExcaliburEntity boss;
    private int attackTimer = 0;
    private int maxAttackDuration = 0;
    private int hitTick = 0;
    private int attackType = 0;
    /**
     * Lowered inside canUse. Because canContinueToUse calls canUse whenever no swing is running,
     * it also counts down while this goal stays active between swings.
     */
    private int cooldown = 0;

    public ExcaliburMeleeAttackGoal(AxionsForgottenExcaliburEntity boss) {
        this.boss = boss;
        this.setFlags(EnumSet.of(Flag.MOVE, Flag.LOOK));
    }

    @Override
    public boolean canUse() {
        // Unlike the other goals, the cooldown here does not block canUse. It only delays the next
        // swing inside tick.
        if (cooldown > 0) cooldown--;
        if (boss.isInStone() || boss.isAwakening()) return false;
        LivingEntity target = boss.getTarget();
        return target != null && target.isAlive();
    }

    @Override
    public boolean canContinueToUse() {
        LivingEntity target = boss.getTarget();
        // Once a swing has started, a positive attackTimer keeps the goal running without
        // consulting canUse.
        return target != null && target.isAlive() && (attackTimer > 0 || canUse());
    }

    @Override
    public void start() {
        this.attackTimer = 0;
    }

    @Override
    public boolean requiresUpdateEveryTick() { return true; }

    @Override
    public void tick() {
        LivingEntity target = boss.getTarget();
        if (target == null) return;

        double distSqr = boss.distanceToSqr(target);
        boss.getLookControl().setLookAt(target, 30.0f, 30.0f);

        if (attackTimer == 0) {
            // Check if we are in range
            if (distSqr <= 9.0 && cooldown <= 0) {
                // Stopping navigation keeps the boss planted for the swing.
                boss.getNavigation().stop();
                // Randomly choose between attack type 1 and 2
                this.attackType = boss.getRandom().nextBoolean() ? 1 : 2;
                // The timer starts at 1 and rises by one each later tick, so damage lands 9 ticks
                // after the swing starts and the swing ends 14 ticks after it starts.
                this.maxAttackDuration = 15; // 0.75s
                this.hitTick = 10; // Damage at 0.5s
                this.attackTimer = 1;

                boss.setAttackState(attackType);
                boss.playSound(SoundEvents.PLAYER_ATTACK_SWEEP, 0.8f, 0.7f);
            } else {
                // Approach the target
                boss.getNavigation().moveTo(target, 1.2D);
            }
        } else {
            boss.getNavigation().stop();
            attackTimer++;

            // Damage is tested for an exact match, so it applies once per swing.
            if (attackTimer == hitTick) {
                performDamage();
            }

            // Resetting here returns the timer to 0, so the next tick goes back to the range
            // check.
            if (attackTimer >= maxAttackDuration) {
                stopAttack();
            }
        }
    }

    private void performDamage() {
        // Find targets in a 3-block wide box centered 2 blocks in front
        Vec3 look = boss.getLookAngle();
        // getLookAngle includes pitch, so looking down moves the box centre lower as well as
        // forward.
        Vec3 hitCenter = boss.position().add(look.scale(2.0));
        // The box spans 3 by 3 blocks horizontally and from 0.5 below to 3.0 above the centre
        // point.
        AABB hitBox = new AABB(
                hitCenter.x - 1.5, hitCenter.y - 0.5, hitCenter.z - 1.5,
                hitCenter.x + 1.5, hitCenter.y + 3.0, hitCenter.z + 1.5
        );

        List<LivingEntity> targets = boss.level().getEntitiesOfClass(LivingEntity.class, hitBox,
                e -> e != boss && e.isAlive() && !e.isAlliedTo(boss));

        for (LivingEntity target : targets) {
            // There is no break here, so a swing can damage several entities at once, playing a
            // sound for each one hurt.
            boolean hit = target.hurt(boss.damageSources().mobAttack(boss), 7.0F);
            if (hit) {
                boss.playSound(SoundEvents.PLAYER_ATTACK_CRIT, 0.9f, 0.8f);
            }
        }
    }

    private void stopAttack() {
        boss.setAttackState(0);
        this.attackTimer = 0;
        this.cooldown = 5; // Short cooldown before the next swing
    }

    @Override
    public void stop() {
        // Going through stopAttack clears attack state 1 or 2 when a swing is cut short.
        stopAttack();
    }
}
