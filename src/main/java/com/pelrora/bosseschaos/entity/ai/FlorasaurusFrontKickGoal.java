/*
 * Runs when the attack token is 2 and frontKickCooldown has reached zero. For 24 ticks the entity
 * faces the target with navigation stopped and the front-kicking flag set. On tick 15 the server
 * side emits an expanding wave and an explosion sound 3.5 blocks in front of the body. stop clears
 * the flag and the token and sets the kick and global cooldowns.
 */
package com.pelrora.bosseschaos.entity.ai;

import com.pelrora.bosseschaos.entity.FlorasaurusEntity;
import com.pelrora.bosseschaos.util.ShockwaveUtil;

import java.util.EnumSet;

import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.level.Level;

public class FlorasaurusFrontKickGoal extends Goal {
    private final FlorasaurusEntity entity;
    private int attackTimer;

    public FlorasaurusFrontKickGoal(FlorasaurusEntity entity) {
        this.entity = entity;
        this.setFlags(EnumSet.of(Flag.MOVE, Flag.LOOK));
    }

    @Override
    public boolean canUse() {
        LivingEntity target = entity.getTarget();
        // The token value 2 separates this goal from the blast wave (1) and the hide (3), which
        // use the same checks.
        return target != null && target.isAlive() && entity.getAttackToken() == 2 && entity.frontKickCooldown <= 0;
    }

    @Override
    public void start() {
        // Lowered before the check each tick, so tick 1 sees 23 and the goal ends after tick 24.
        this.attackTimer = 24;
        entity.setFrontKicking(true);
        entity.getNavigation().stop();
    }

    @Override
    public boolean requiresUpdateEveryTick() { return true; }

    @Override
    public void tick() {
        LivingEntity target = entity.getTarget();
        if (target != null) {
            entity.getLookControl().setLookAt(target, 30.0f, 30.0f);
        }

        // Reaching 9 on the way down puts the wave on tick 15, later in the animation than the
        // blast wave's tick 12.
        attackTimer--;

        // When the timer reaches 9, emit the shockwave in front
        if (this.attackTimer == 9) {
            Level level = entity.level();
            if (!level.isClientSide()) {
                // Wave should explode in front of the entity
                float yawRad = entity.yBodyRot * ((float)Math.PI / 180F);
                double dirX = -Math.sin(yawRad);
                double dirZ = Math.cos(yawRad);
                
                // The forward direction is added here, unlike the tail waves. For example, a yaw
                // of 90 gives a direction of about (-1, 0), so the wave spawns 3.5 blocks toward
                // -x.
                double spawnX = entity.getX() + dirX * 3.5;
                double spawnZ = entity.getZ() + dirZ * 3.5;

                // Passes 10.0, a smaller value than the blast wave's 14.0.
                ShockwaveUtil.spawnExpandingWave(level, entity, spawnX, spawnZ, 10.0f);
                level.playSound(null, spawnX, entity.getY(), spawnZ, SoundEvents.GENERIC_EXPLODE, SoundSource.HOSTILE, 1.5f, 0.7f);
            }
        }
    }

    @Override
    public boolean canContinueToUse() {
        return attackTimer > 0;
    }

    @Override
    public void stop() {
        entity.setFrontKicking(false);
        entity.setAttackToken(0);
        // This move has the longest own cooldown of the three with a timer (160), but a shorter
        // global cooldown (30) than the blast wave and hide (40).
        entity.frontKickCooldown = 160;
        entity.globalAttackCooldown = 30;
    }
}
