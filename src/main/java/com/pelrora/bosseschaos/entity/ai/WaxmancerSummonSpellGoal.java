/*
 * Runs a timed summoning cast for the Waxmancer, which summons two or three waxlings on nearby
 * standable ground. The cast can begin once there is a living target and no other cast is running.
 * canUse counts the cooldown down by one on each check. start picks one of three variants, sets
 * that variant's cast length and spawn tick, and publishes the variant through setSpellType. tick
 * then advances castTick and freezes navigation until canContinueToUse ends the cast. stop clears
 * the spell type and rolls a fresh cooldown; no goal flags are set here.
 */
package com.pelrora.bosseschaos.entity.ai;

import com.pelrora.bosseschaos.entity.WaxlingEntity;
import com.pelrora.bosseschaos.entity.WaxmancerEntity;
import com.pelrora.bosseschaos.init.BossesChaosEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.Goal;

public class WaxmancerSummonSpellGoal extends Goal {
    private final WaxmancerEntity mob;
    private int castTick = 0;
    /**
     * Starts at 100, so the first cast needs 100 cooling-down canUse checks before it can begin.
     */
    private int cooldown = 100;
    private int selectedSpellType = 0;
    /**
     * Both values are overwritten in start, so these defaults only hold until the first cast.
     */
    private int maxCastTicks = 30;
    private int spawnTick = 25;

    public WaxmancerSummonSpellGoal(WaxmancerEntity mob) {
        this.mob = mob;
    }

    @Override
    public boolean canUse() {
        if (cooldown > 0) {
            cooldown--;
            return false;
        }
        LivingEntity target = mob.getTarget();
        return target != null && target.isAlive() && !mob.isCasting();
    }

    @Override
    public void start() {
        this.castTick = 0;
        // The variant also picks the waxlings' face state in tick: variant 1 gives face 2, variant
        // 2 gives face 1 and variant 3 gives face 0.
        this.selectedSpellType = mob.getRandom().nextInt(3) + 1; // Picks between 1, 2, or 3

        if (selectedSpellType == 1) {
            maxCastTicks = 25;
            spawnTick = 18;
        } else if (selectedSpellType == 2) {
            maxCastTicks = 18;
            spawnTick = 13;
        } else {
            maxCastTicks = 30;
            spawnTick = 22;
        }

        mob.setSpellType(selectedSpellType);
        mob.getNavigation().stop();
        mob.level().playSound(null, mob.getX(), mob.getY(), mob.getZ(),
                SoundEvents.ILLUSIONER_PREPARE_BLINDNESS, mob.getSoundSource(), 1.5F, 1.0F);
    }

    @Override
    public boolean requiresUpdateEveryTick() { return true; }

    @Override
    public void tick() {
        castTick++;
        mob.getNavigation().stop();

        // castTick is reset only in start, so this fires once per cast; for example, variant 1
        // spawns on its 18th of 25 ticks.
        if (castTick == spawnTick) {
            if (!mob.level().isClientSide && mob.level() instanceof ServerLevel sl) {
                int count = 2 + mob.getRandom().nextInt(2); // 2 to 3 waxlings per summon

                for (int i = 0; i < count; i++) {
                    // If none of the 12 attempts finds a valid spot, the waxling appears at the
                    // caster's own position.
                    double spawnX = mob.getX();
                    double spawnY = mob.getY();
                    double spawnZ = mob.getZ();

                    // Try up to 12 times to find an air block with solid ground below nearby
                    for (int attempts = 0; attempts < 12; attempts++) {
                        // Each offset falls between -3 and +3 blocks around the caster.
                        double rx = mob.getX() + (mob.getRandom().nextDouble() - 0.5) * 6.0;
                        double rz = mob.getZ() + (mob.getRandom().nextDouble() - 0.5) * 6.0;

                        BlockPos checkPos = BlockPos.containing(rx, mob.getY(), rz);

                        // Step up out of a solid block, or down one block onto the ground
                        if (!sl.getBlockState(checkPos).isAir()) checkPos = checkPos.above();
                        else if (sl.getBlockState(checkPos.below()).isAir()) checkPos = checkPos.below();

                        // Air at the feet and solid ground below makes a valid spawn point
                        if (sl.getBlockState(checkPos).isAir() && !sl.getBlockState(checkPos.below()).isAir()) {
                            spawnX = checkPos.getX() + 0.5;
                            spawnY = checkPos.getY();
                            spawnZ = checkPos.getZ() + 0.5;
                            break;
                        }
                    }

                    WaxlingEntity waxling = BossesChaosEntities.WAXLING.get().create(sl);
                    if (waxling != null) {
                        waxling.moveTo(spawnX, spawnY, spawnZ, mob.getYRot(), 0.0F);
                        // Face state follows the selected spell type
                        if (selectedSpellType == 3) {
                            waxling.setFaceState(0);
                        } else if (selectedSpellType == 2) {
                            waxling.setFaceState(1);
                        } else {
                            waxling.setFaceState(2);
                        }

                        sl.addFreshEntity(waxling);

                        // Pop the spawn puff
                        sl.sendParticles(ParticleTypes.INSTANT_EFFECT, spawnX, spawnY + 0.4, spawnZ, 15, 0.15, 0.2, 0.15, 0.02);
                    }
                }

                // The sound plays once per summon, whether or not any waxling was created.
                mob.level().playSound(null, mob.getX(), mob.getY(), mob.getZ(), SoundEvents.PILLAGER_CELEBRATE, mob.getSoundSource(), 1.0F, 1.2F);
            }
        }
    }

    @Override
    public boolean canContinueToUse() {
        return castTick < maxCastTicks;
    }

    @Override
    public void stop() {
        mob.setSpellType(0);
        // Rolls a new cooldown of 60 to 99 canUse checks.
        cooldown = 60 + mob.getRandom().nextInt(40);
    }
}
