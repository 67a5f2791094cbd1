/*
 * Runs the yeti's default melee. It is active whenever there is a living target and the yeti is
 * not charging. The yeti walks toward the target at speed 1.25 and starts a 12-tick swing once
 * within 3.8 blocks with the melee cooldown spent. Unlike the token-based attacks, it never reads
 * or resets the attack token. It keeps running while canUse holds or a swing is still counting
 * down.
 */
package com.pelrora.bosseschaos.entity.ai;

import com.pelrora.bosseschaos.entity.YetiEntity;

import java.util.EnumSet;

import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.Goal;

public class YetiMeleeGoal extends Goal {
    private final YetiEntity yeti;
    private LivingEntity target;
    private int attackTicks;

    public YetiMeleeGoal(YetiEntity yeti) {
        this.yeti = yeti;
        this.setFlags(EnumSet.of(Flag.MOVE, Flag.LOOK));
    }

    @Override
    public boolean canUse() {
        target = yeti.getTarget();
        return target != null && target.isAlive() && !yeti.isCharging();
    }

    // canUse() refreshes target, so a swing whose target is gone ends here and stop() clears it.
    @Override
    public boolean canContinueToUse() { return canUse() || (attackTicks > 0 && target != null); }

    @Override
    public void start() { attackTicks = 0; }

    @Override
    public void stop() {
        yeti.setAttacking(false);
        // Clearing the attacking flag here ensures that an interrupted swing does not leave it
        // set.
        yeti.getNavigation().stop();
    }

    @Override
    public boolean requiresUpdateEveryTick() { return true; }

    @Override
    public void tick() {
        if (target == null) return;

        yeti.getLookControl().setLookAt(target, 30.0F, 30.0F);

        // A swing spans 12 ticks after the one that starts it: the sound plays on the 6th, the hit
        // lands on the 8th and the swing ends on the 12th.
        if (attackTicks > 0) {
            attackTicks--;
            yeti.setDeltaMovement(yeti.getDeltaMovement().multiply(0.2, 1.0, 0.2)); // Slow movement during the swing

            // Snappy slam hit audio ping
            if (attackTicks == 6) {
                yeti.level().playSound(null, yeti.getX(), yeti.getY(), yeti.getZ(), SoundEvents.PLAYER_ATTACK_STRONG, SoundSource.HOSTILE, 1.2F, 0.6F);
            }

            if (attackTicks == 4) { // Striking point
                // Reach is checked again at the strike, so a target that steps beyond 3.8 blocks
                // during the wind-up takes no hit.
                if (yeti.distanceTo(target) <= 3.8 && yeti.doHurtTarget(target)) {
                    yeti.level().playSound(null, target.getX(), target.getY(), target.getZ(), SoundEvents.IRON_GOLEM_ATTACK, SoundSource.HOSTILE, 1.4F, 0.6F);
                }
            }

            if (attackTicks == 0) {
                yeti.setAttacking(false);
                // Ten is set here, but nothing in this goal counts it down.
                yeti.meleeCooldown = 10;
            }
        } else {
            // Start a swing when in reach, otherwise walk toward the target
            if (yeti.distanceTo(target) <= 3.8 && yeti.meleeCooldown <= 0) {
                attackTicks = 12;
                yeti.setAttacking(true);
                yeti.getNavigation().stop();
                yeti.level().playSound(null, yeti.getX(), yeti.getY(), yeti.getZ(), SoundEvents.POLAR_BEAR_WARNING, SoundSource.HOSTILE, 1.0F, 0.5F);
            } else {
                // A new path is requested on every tick the target is out of reach.
                yeti.getNavigation().moveTo(target, 1.25);
            }
        }
    }
}
