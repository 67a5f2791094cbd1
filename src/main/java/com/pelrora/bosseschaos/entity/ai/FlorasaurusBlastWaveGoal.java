/*
 * Runs when the entity's attack token is 1 and blastWaveCooldown has reached zero. It turns toward
 * the target for 25 ticks and, on the twelfth tick, emits an expanding wave and an explosion sound
 * 5.5 blocks behind its body. The blast-waving flag is set for the duration of the goal. stop
 * clears the token and writes the blast-wave and global cooldowns.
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

public class FlorasaurusBlastWaveGoal extends Goal {
    private final FlorasaurusEntity entity;
    private int attackTimer;

    public FlorasaurusBlastWaveGoal(FlorasaurusEntity entity) {
        this.entity = entity;
        this.setFlags(EnumSet.of(Flag.MOVE, Flag.LOOK));
    }

    @Override
    public boolean canUse() {
        LivingEntity target = entity.getTarget();
        // This goal only reads the token and blastWaveCooldown. Choosing the token and counting
        // the cooldown down are left to other code.
        return target != null && target.isAlive() && entity.getAttackToken() == 1 && entity.blastWaveCooldown <= 0;
    }

    @Override
    public void start() {
        // The timer is lowered before it is checked, so tick 1 sees 24 and the goal ends after
        // tick 25, once the timer is 0.
        this.attackTimer = 25;
        entity.setBlastWaving(true);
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

        // Counting down to 13 puts the wave on tick 12 of 25.
        attackTimer--;

        // When the timer reaches 13, emit the circular shockwave from the tail
        if (this.attackTimer == 13) {
            Level level = entity.level();
            // The wave and the sound are produced only on the server side.
            if (!level.isClientSide()) {
                // Tail position: 5.5 blocks behind the body
                float yawRad = entity.yBodyRot * ((float)Math.PI / 180F);
                // (-sin, cos) of the body yaw is the forward direction. For example, a yaw of 0
                // gives (0, 1), meaning +z.
                double dirX = -Math.sin(yawRad);
                double dirZ = Math.cos(yawRad);
                
                // Subtracting the forward direction places the point behind the body. With a yaw
                // of 0 at z = 10, the tail is at z = 4.5.
                double tailX = entity.getX() - dirX * 5.5;
                double tailZ = entity.getZ() - dirZ * 5.5;

                // Passes 14.0, a larger value than the 10.0 used by the kick and the hide waves.
                ShockwaveUtil.spawnExpandingWave(level, entity, tailX, tailZ, 14.0f);
                level.playSound(null, tailX, entity.getY(), tailZ, SoundEvents.GENERIC_EXPLODE, SoundSource.HOSTILE, 2.0f, 0.5f);
            }
        }
    }

    @Override
    public boolean canContinueToUse() {
        return attackTimer > 0;
    }

    @Override
    public void stop() {
        entity.setBlastWaving(false);
        entity.setAttackToken(0);
        // Each use blocks this goal for 140 ticks of whatever code lowers the counter, and sets
        // the shared global cooldown to 40.
        entity.blastWaveCooldown = 140;
        entity.globalAttackCooldown = 40;
    }
}
