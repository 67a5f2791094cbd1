/*
 * Makes the Waxmancer blink away when a living target comes within 4 blocks. start freezes
 * navigation, marks spell type 4 and plays a cue. tick keeps the caster facing the target, and on
 * the eighth tick moves it away, leaving smoke and a type 1 wax puddle at the old spot. The MOVE
 * and LOOK flags keep goals that need those controls from running during the cast.
 * canContinueToUse ends the goal once castTick reaches 11.
 */
package com.pelrora.bosseschaos.entity.ai;

import com.pelrora.bosseschaos.entity.WaxmancerEntity;
import com.pelrora.bosseschaos.init.BossesChaosEntities;

import java.util.EnumSet;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.util.DefaultRandomPos;
import net.minecraft.world.phys.Vec3;

public class WaxmancerTeleportGoal extends Goal {
    private final WaxmancerEntity mob;
    private int castTick = 0;
    private int cooldown = 0;
    private LivingEntity target;

    public WaxmancerTeleportGoal(WaxmancerEntity mob) {
        this.mob = mob;
        this.setFlags(EnumSet.of(Flag.MOVE, Flag.LOOK));
    }

    @Override
    public boolean canUse() {
        if (cooldown > 0) { cooldown--; return false; }
        target = mob.getTarget();
        if (target == null || !target.isAlive()) return false;

        // Only use if enemy is close
        return mob.distanceToSqr(target) < 16.0 && !mob.isCasting();
    }

    @Override
    public void start() {
        this.castTick = 0;
        mob.setSpellType(4);
        mob.getNavigation().stop();
        mob.level().playSound(null, mob.getX(), mob.getY(), mob.getZ(), SoundEvents.CHORUS_FRUIT_TELEPORT, mob.getSoundSource(), 1.0F, 0.8F);
    }

    @Override
    public boolean requiresUpdateEveryTick() { return true; }

    @Override
    public void tick() {
        castTick++;
        mob.getNavigation().stop();
        mob.getLookControl().setLookAt(target, 30.0F, 30.0F);

        if (castTick == 8) { // Moment of releasing the backstep
            if (!mob.level().isClientSide && mob.level() instanceof ServerLevel sl) {
                double oldX = mob.getX();
                double oldY = mob.getY();
                double oldZ = mob.getZ();

                // 1. Find a backstep position away from the target (up to 15 blocks horizontally, 6 vertically)
                Vec3 escapePos = DefaultRandomPos.getPosAway(mob, 15, 6, target.position());
                // If getPosAway finds no spot, the fallback is a random point up to 5 blocks away
                // on each axis, at the same height and with no ground check.
                if (escapePos == null) {
                    escapePos = new Vec3(oldX + (mob.getRandom().nextDouble() - 0.5) * 10.0, oldY, oldZ + (mob.getRandom().nextDouble() - 0.5) * 10.0);
                }

                // 2. BACKSTEP ORIGIN PUFF
                sl.sendParticles(ParticleTypes.CAMPFIRE_COSY_SMOKE, oldX, oldY + 1.0, oldZ, 25, 0.3, 0.5, 0.3, 0.05);

                // 3. Leave a type 1 wax puddle at the origin
                var bigPuddle = BossesChaosEntities.WAX_PUDDLE.get().create(sl);
                if (bigPuddle != null) {
                    bigPuddle.moveTo(oldX, oldY, oldZ, 0.0F, 0.0F);
                    bigPuddle.setPuddleType(1);
                    sl.addFreshEntity(bigPuddle);
                }

                // 4. Execute the teleport/dash
                mob.teleportTo(escapePos.x, escapePos.y, escapePos.z);

                // 5. ESCAPE DESTINATION POOF
                sl.sendParticles(ParticleTypes.CAMPFIRE_COSY_SMOKE, escapePos.x, escapePos.y + 1.0, escapePos.z, 15, 0.2, 0.4, 0.2, 0.05);
                sl.playSound(null, escapePos.x, escapePos.y, escapePos.z, SoundEvents.ILLUSIONER_MIRROR_MOVE, mob.getSoundSource(), 1.0F, 1.0F);
            }
            // stop runs here at tick 8, which resets the spell type at once. When castTick reaches
            // 11 the goal ends and stop runs again, so the later cooldown roll is the one that
            // stays.
            stop();
        }
    }

    @Override
    public boolean canContinueToUse() {
        return castTick < 11;
    }

    @Override
    public void stop() {
        mob.setSpellType(0);
        // Cooldown is 160 to 259 canUse checks.
        this.cooldown = 160 + mob.getRandom().nextInt(100);
    }
}
