/*
 * Runs the yeti's ground slam. It starts only when the attack token is 3, the AoE cooldown is
 * spent and the target is within 10 blocks. The yeti is then held in place for 35 ticks while
 * three rings of ice spikes spread outward. stop sets the token back to 0 and arms the AoE and
 * global cooldowns.
 */
package com.pelrora.bosseschaos.entity.ai;

import com.pelrora.bosseschaos.entity.YetiEntity;
import com.pelrora.bosseschaos.util.IceSpikeUtil;

import java.util.EnumSet;

import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.Goal;

public class YetiAoEGoal extends Goal {
    private final YetiEntity yeti;
    private LivingEntity target;
    private int timer;

    public YetiAoEGoal(YetiEntity yeti) {
        this.yeti = yeti;
        this.setFlags(EnumSet.of(Flag.MOVE, Flag.LOOK));
    }

    @Override
    public boolean canUse() {
        target = yeti.getTarget();
        // 100.0 is a squared distance, so the reach is 10 blocks.
        return target != null && target.isAlive() && yeti.aoeCooldown <= 0 && yeti.getAttackToken() == 3 && yeti.distanceToSqr(target) <= 100.0;
    }

    @Override
    public boolean canContinueToUse() { return timer > 0 && target != null && target.isAlive(); }

    @Override
    public void start() {
        timer = 35;
        yeti.setAoECasting(true);
        yeti.getNavigation().stop();
    }

    @Override
    public void stop() {
        yeti.setAoECasting(false);
        yeti.setAttackToken(0);
        yeti.aoeCooldown = 200;
        yeti.globalAttackCooldown = 40;
    }

    @Override
    public boolean requiresUpdateEveryTick() { return true; }

    @Override
    public void tick() {
        if (target == null) return;
        yeti.getLookControl().setLookAt(target, 30.0F, 30.0F);
        // Horizontal velocity is zeroed but vertical is kept, so the yeti can still fall.
        yeti.setDeltaMovement(yeti.getDeltaMovement().multiply(0, 1, 0));

        if (timer == 30) {
            yeti.level().playSound(null, yeti.getX(), yeti.getY(), yeti.getZ(), SoundEvents.RAVAGER_ROAR, SoundSource.HOSTILE, 1.6F, 0.5F);
        }

        // Three expanding rings of spikes
        if (timer == 25) IceSpikeUtil.spawnRingOfSpikes(yeti.level(), yeti, 2.5, 8, 0, 0);
        // The rings are 8 ticks apart; each radius grows by about 2.3 to 2.4 blocks and each ring
        // adds 6 spikes (8, 14, 20).
        if (timer == 17) IceSpikeUtil.spawnRingOfSpikes(yeti.level(), yeti, 4.8, 14, 0, 0);
        if (timer == 9)  IceSpikeUtil.spawnRingOfSpikes(yeti.level(), yeti, 7.2, 20, 0, 0);

        // The decrement comes after the checks, so the ticks see 35 down to 1 and canContinueToUse
        // stops the goal at 0.
        timer--;
    }
}
