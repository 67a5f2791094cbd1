/*
 * Runs the yeti's ground-spike strike. It starts with attack token 2 and the spike cooldown spent,
 * and the yeti then stands still for 15 ticks. On the first tick it growls. On the sixth tick
 * (timer 10) it turns its body toward the target and sends five ice spikes along that flat
 * direction. stop sets the token to 0, arms the spike and global cooldowns and clears the locked
 * direction.
 */
package com.pelrora.bosseschaos.entity.ai;

import com.pelrora.bosseschaos.entity.YetiEntity;
import com.pelrora.bosseschaos.util.IceSpikeUtil;

import java.util.EnumSet;

import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.phys.Vec3;

public class YetiSpikesGoal extends Goal {
    private final YetiEntity yeti;
    private LivingEntity target;
    private int timer;
    /**
     * Set only at the strike tick; it is null at all other times because start and stop both clear
     * it.
     */
    private Vec3 lockedLookVec = null;

    public YetiSpikesGoal(YetiEntity yeti) {
        this.yeti = yeti;
        this.setFlags(EnumSet.of(Flag.MOVE, Flag.LOOK));
    }

    @Override
    public boolean canUse() {
        target = yeti.getTarget();
        return target != null && target.isAlive() && yeti.spikesCooldown <= 0 && yeti.getAttackToken() == 2;
    }

    @Override
    public boolean canContinueToUse() { return timer > 0 && target != null && target.isAlive(); }

    @Override
    public void start() {
        timer = 15; // A nice 0.75 second windup
        yeti.setSpikesCasting(true);
        yeti.getNavigation().stop();
        lockedLookVec = null;
    }

    @Override
    public void stop() {
        yeti.setSpikesCasting(false);
        yeti.setAttackToken(0);
        yeti.spikesCooldown = 120; // 6 seconds cooldown
        yeti.globalAttackCooldown = 40;
        lockedLookVec = null;
    }

    @Override
    public boolean requiresUpdateEveryTick() { return true; }

    @Override
    public void tick() {
        if (target == null) return;

        yeti.getLookControl().setLookAt(target, 30.0F, 30.0F);
        // Horizontal velocity is zeroed but vertical is kept.
        yeti.setDeltaMovement(yeti.getDeltaMovement().multiply(0, 1, 0));

        // The timer starts at 15, so this runs on the first tick.
        if (timer == 15) {
            yeti.level().playSound(null, yeti.getX(), yeti.getY(), yeti.getZ(), SoundEvents.POLAR_BEAR_WARNING, SoundSource.HOSTILE, 1.0F, 0.6F);
        }

        if (timer == 10) { // STRIKE POINT!
            yeti.level().playSound(null, yeti.getX(), yeti.getY(), yeti.getZ(), SoundEvents.IRON_GOLEM_ATTACK, SoundSource.HOSTILE, 1.3F, 0.5F);
            // Lock the X and Z vectors so he strikes the ground where the player was, not where he walked
            lockedLookVec = new Vec3(target.getX() - yeti.getX(), 0, target.getZ() - yeti.getZ()).normalize();

            // Turn his body to face the strike direction
            float yaw = (float) (Math.atan2(-lockedLookVec.x, lockedLookVec.z) * (180D / Math.PI));
            // atan2(-x, z) converts the direction to yaw in degrees; for example, facing +X (1, 0,
            // 0) gives -90.
            yeti.setYRot(yaw);
            yeti.setYBodyRot(yaw);

            // Spike line: 5 spikes, 2.2 spacing, tier 2
            IceSpikeUtil.spawnLineOfSpikes(yeti.level(), yeti, lockedLookVec, 5, 2.2, 2);
        }

        // The decrement comes after the checks, so the goal runs ticks 15 down to 1 and ends at 0.
        timer--;
    }
}
