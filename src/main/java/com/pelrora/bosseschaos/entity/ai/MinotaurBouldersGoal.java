package com.pelrora.bosseschaos.entity.ai;

import com.pelrora.bosseschaos.entity.MinotaurEntity;
import com.pelrora.bosseschaos.entity.projectile.FallingBoulderEntity;
import com.pelrora.bosseschaos.network.ClientboundAddIndicatorPacket;

import java.util.EnumSet;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.network.PacketDistributor;

/**
 * Boulders special attack - rains falling boulders around the target.
 * Random positioning creates dodge-able pattern
 */
public class MinotaurBouldersGoal extends Goal {
    private final MinotaurEntity minotaur;
    private int attackTicks;
    private int cooldown = 0;
    private static final int ANIMATION_LENGTH = 35; // 1.75 seconds
    private static final int SPAWN_TICK = 10;

    public MinotaurBouldersGoal(MinotaurEntity minotaur) {
        this.minotaur = minotaur;
        this.setFlags(EnumSet.of(Flag.MOVE, Flag.LOOK));
    }

    @Override
    public boolean canUse() {
        // The cooldown counts down only when canUse is called, not while the goal runs. The 220
        // set in stop is counted in those calls.
        if (cooldown > 0) {
            cooldown--;
            return false;
        }

        LivingEntity target = this.minotaur.getTarget();
        // Any living target at any distance
        return target != null
                && target.isAlive()
                && this.minotaur.getAttackState() == 0; // Only when idle
    }

    @Override
    public void start() {
        this.attackTicks = 0;
        // Attack state 6 marks this attack. The other Minotaur goals wait for state 0, so they
        // stay out until stop resets it.
        this.minotaur.setAttackState(6);
        this.minotaur.getNavigation().stop();
    }

    @Override
    public boolean requiresUpdateEveryTick() { return true; }

    @Override
    public void tick() {
        LivingEntity target = this.minotaur.getTarget();
        if (target != null) {
            this.minotaur.getLookControl().setLookAt(target, 30f, 30f);
        }

        attackTicks++;

        // Spawn the boulder rain once
        if (attackTicks == SPAWN_TICK && target != null) {
            spawnBoulderRain(target);
        }
    }

    /**
     * Spawns falling boulders at random spots within a radius around the target,
     * each with a client-side indicator ring.
     */
    private void spawnBoulderRain(LivingEntity target) {
        Vec3 center = target.position();
        int totalPoints = 28;
        double radius = 7.0; // spread radius
        for (int i = 0; i < totalPoints; i++) {
            // random selection condition for dispersion
            if (minotaur.getRandom().nextFloat() <= 0.25f) continue;
            
            // divide into angular slots, pick random distance in that slot
            double angle = (2 * Math.PI / totalPoints) * i;
            // The square root spreads points evenly over the disc's area instead of bunching them
            // near the centre. r stays within 0 to 7.
            double r = radius * Math.sqrt(minotaur.getRandom().nextDouble());
            double x = center.x + r * Math.cos(angle);
            double z = center.z + r * Math.sin(angle);
            double y = target.getY();
            // Boulders appear 18 to 22 blocks above the target's feet.
            double spawnY = y + 18 + minotaur.getRandom().nextDouble() * 4;

            float speed = 0.45f + minotaur.getRandom().nextFloat() * 0.2f;
            var boulder = new FallingBoulderEntity(
                    minotaur.level(), x, spawnY, z, speed);
            minotaur.level().addFreshEntity(boulder);
            // Tell client to add red indicator ring for this boulder
            if (minotaur.level() instanceof ServerLevel serverLevel) {
                // The ring sits at the target's ground height, not the spawn height, and is keyed
                // to the boulder's entity id. Players within 64 blocks receive it.
                PacketDistributor.sendToPlayersNear(
                    serverLevel, null, x, y, z, 64.0,
                    new ClientboundAddIndicatorPacket(
                        boulder.getId(), x, y, z, 1.8f, 255, 30, 30));
            }
        }
    }

    @Override
    public boolean canContinueToUse() {
        // The goal ends after 35 ticks whether or not the target survives.
        return this.attackTicks < ANIMATION_LENGTH;
    }

    @Override
    public void stop() {
        this.minotaur.setAttackState(0);
        this.cooldown = 220;
        this.attackTicks = 0;
    }
}
