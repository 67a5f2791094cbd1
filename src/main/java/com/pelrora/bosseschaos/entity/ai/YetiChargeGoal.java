package com.pelrora.bosseschaos.entity.ai;

import com.pelrora.bosseschaos.entity.YetiEntity;

import java.util.EnumSet;

import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.phys.Vec3;

public class YetiChargeGoal extends Goal {
    private final YetiEntity yeti;
    private LivingEntity target;
    private int timer;
    private Vec3 chargeDirection = Vec3.ZERO;

    public YetiChargeGoal(YetiEntity yeti) {
        this.yeti = yeti;
        this.setFlags(EnumSet.of(Flag.MOVE, Flag.LOOK));
    }

    @Override
    public boolean canUse() {
        target = yeti.getTarget();
        // Attack token 1 selects the charge. 36 is squared distance, so the target must be more
        // than 6 blocks away.
        return target != null && target.isAlive() && yeti.chargeCooldown <= 0 && yeti.getAttackToken() == 1 && yeti.distanceToSqr(target) > 36.0;
    }

    @Override
    public boolean canContinueToUse() { return timer > 0 && target != null && target.isAlive(); }

    @Override
    public void start() {
        timer = 32; // Prep for 12 ticks, then dash for the remaining 20
        yeti.setCharging(true);
        // A zero direction marks "not yet aimed". The aim is taken on the first dash tick, not at
        // start.
        chargeDirection = Vec3.ZERO;
        yeti.level().playSound(null, yeti.getX(), yeti.getY(), yeti.getZ(), SoundEvents.POLAR_BEAR_WARNING, SoundSource.HOSTILE, 1.2F, 0.5F);
    }

    @Override
    public void stop() {
        yeti.setCharging(false);
        yeti.setAttackToken(0);
        yeti.chargeCooldown = 100;
        yeti.globalAttackCooldown = 40;
        // Clear horizontal momentum so the dash speed does not carry past the end of the goal.
        Vec3 currentMovement = yeti.getDeltaMovement();
        yeti.setDeltaMovement(0.0, currentMovement.y, 0.0);
    }

    @Override
    public boolean requiresUpdateEveryTick() { return true; }

    @Override
    public void tick() {
        if (target == null) return;

        // The timer is decremented before the phase check. Prep runs while it reads 31 to 21 (11
        // calls), and the dash while it reads 20 to 0 (21 calls).
        timer--;

        if (timer > 20) {
            // --- 1. PREPARE PHASE ---
            // We keep tracking the player with the Yeti's head while we take one last look!
            yeti.getLookControl().setLookAt(target, 40.0F, 40.0F);
            yeti.setDeltaMovement(yeti.getDeltaMovement().multiply(0.1, 1.0, 0.1));
        } else {
            // --- 2. DASH PHASE ---
            if (chargeDirection.equals(Vec3.ZERO)) {
                // Instead of dashing to the player's current floor,
                // we calculate their 2D horizontal position relative to the Yeti.
                // We completely ignore the Y axis so his feet don't lock onto the player's exact feet.
                chargeDirection = new Vec3(target.getX() - yeti.getX(), 0, target.getZ() - yeti.getZ()).normalize();

                // Lock his body exactly in that custom horizontal direction
                float yaw = (float) (Math.atan2(-chargeDirection.x, chargeDirection.z) * (180D / Math.PI));
                // Yaw in degrees from the horizontal direction: (0, 0, 1) gives 0, and (-1, 0, 0)
                // gives atan2(1, 0) = 90. If the target is straight above, normalize() yields
                // zero, so the aim is retried on the next call with no horizontal push.
                yeti.setYRot(yaw);
                yeti.setYBodyRot(yaw);
            }

            // Lock forward horizontal velocity (0.75 blocks per tick)
            yeti.setDeltaMovement(chargeDirection.x * 0.75, yeti.getDeltaMovement().y, chargeDirection.z * 0.75);

            // Contact is checked on every dash call, with the Yeti's box grown by 0.6 on each
            // side.
            if (yeti.getBoundingBox().inflate(0.6).intersects(target.getBoundingBox())) {
                if (yeti.doHurtTarget(target)) {
                    // Vanilla knockback pushes away from the given vector, so the negated
                    // direction sends the target along the charge.
                    target.knockback(1.8, -chargeDirection.x, -chargeDirection.z);
                }
            }
        }
    }
}
