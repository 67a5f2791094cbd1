/*
 * Runs a three-stage hide when the attack token is 3 and hideCooldown has reached zero: 30 ticks
 * preparing, 84 ticks hidden, then 15 ticks rising, 129 ticks in all. Each stage swaps which of
 * the start-hiding, hiding and stop-hiding flags is set. While hidden, the server side emits a
 * wave and a sound 5.5 blocks behind the body every 12 ticks. stop clears all three flags and the
 * token and sets the hide and global cooldowns.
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

public class FlorasaurusHideGoal extends Goal {
    private final FlorasaurusEntity entity;
    private int phaseTimer;
    private int state; // 0: Preparing, 1: Hiding, 2: Finishing

    public FlorasaurusHideGoal(FlorasaurusEntity entity) {
        this.entity = entity;
        this.setFlags(EnumSet.of(Flag.MOVE, Flag.LOOK));
    }

    @Override
    public boolean canUse() {
        LivingEntity target = entity.getTarget();
        // Requires token 3. The token itself is assigned outside this goal.
        return target != null && target.isAlive() && entity.getAttackToken() == 3 && entity.hideCooldown <= 0;
    }

    @Override
    public void start() {
        this.state = 0;
        this.phaseTimer = 30; // ~1.5s
        entity.setStartHiding(true);
        entity.getNavigation().stop();
    }

    @Override
    public boolean requiresUpdateEveryTick() { return true; }

    @Override
    public void tick() {
        // The timer is lowered before the state checks, so the preparing stage sees 29 down to 0
        // and moves on during its thirtieth tick.
        this.phaseTimer--;
        Level level = entity.level();

        if (state == 0) {
            if (phaseTimer <= 0) {
                this.state = 1;
                this.phaseTimer = 84; // Hiding duration (~4.2s)
                entity.setStartHiding(false);
                entity.setHiding(true);
            }
        }
        // This is a separate if rather than an else, so the tick that enters stage 1 also runs
        // this block with a timer of 84. Since 84 % 12 == 0, the first wave fires at once.
        if (state == 1) {
            // Emit an expanding wave from the tail every 12 ticks while hiding
            if (phaseTimer > 0 && phaseTimer % 12 == 0 && !level.isClientSide()) {
                // Waves fire at timer values 84, 72, 60, 48, 36, 24 and 12, seven in all. Zero is
                // excluded by the phaseTimer > 0 test.
                float yawRad = entity.yBodyRot * ((float)Math.PI / 180F);
                double dirX = -Math.sin(yawRad);
                double dirZ = Math.cos(yawRad);
                
                double tailX = entity.getX() - dirX * 5.5;
                double tailZ = entity.getZ() - dirZ * 5.5;

                ShockwaveUtil.spawnExpandingWave(level, entity, tailX, tailZ, 10.0f);
                level.playSound(null, tailX, entity.getY(), tailZ, SoundEvents.GENERIC_EXPLODE, SoundSource.HOSTILE, 1.2f, 0.8f);
            }

            // Checked after the wave test, so the tick that reaches 0 switches to rising without
            // emitting a wave.
            if (phaseTimer <= 0) {
                this.state = 2;
                this.phaseTimer = 15; // 0.75s rising up
                entity.setHiding(false);
                entity.setStopHiding(true);
            }
        }
    }

    @Override
    public boolean canContinueToUse() {
        // Stages 0 and 1 always continue, because they move on by themselves. Stage 2 ends once
        // its 15-tick timer reaches 0.
        return (state < 2) || (phaseTimer > 0);
    }

    @Override
    public void stop() {
        // All three flags are cleared, so stopping at any stage leaves none of them set.
        entity.setStartHiding(false);
        entity.setHiding(false);
        entity.setStopHiding(false);
        entity.setAttackToken(0);
        entity.hideCooldown = 240;
        entity.globalAttackCooldown = 40;
    }
}
