/*
 * Spawns ice spike entities for an owner, either singly or in line, ring and cone patterns, each
 * standing on the block surface nearest the owner's height. Every pattern computes horizontal
 * positions and a per-spike delay, then calls spawnSingleSpike. That method asks findSurfaceY for
 * a standing height and skips the spike when the scan finds none. Later spikes in a pattern get
 * larger delay values passed to setDelay.
 */
package com.pelrora.bosseschaos.util;

import com.pelrora.bosseschaos.entity.IceSpikeEntity;
import com.pelrora.bosseschaos.init.BossesChaosEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

public class IceSpikeUtil {

    private static boolean isAirOrReplaceable(BlockState state) {
        return state.isAir() || state.canBeReplaced();
    }

    /**
     * Starting in the block containing the point, climbs through up to 6 solid blocks to the first
     * open one and returns its Y. Otherwise it drops through up to 8 open blocks to the first
     * solid one and returns the Y above it. Either way the result is the top face of a solid
     * block, or NaN if the scan runs out. Example: starting in air at y 70 with ground at 67, it
     * moves to 67 and returns 68.0.
     */
    public static double findSurfaceY(Level level, double x, double centerY, double z) {
        BlockPos.MutableBlockPos mutablePos = new BlockPos.MutableBlockPos(x, centerY, z);

        if (!isAirOrReplaceable(level.getBlockState(mutablePos))) {
            // Scan Up
            int maxUp = 6;
            while (maxUp > 0 && !isAirOrReplaceable(level.getBlockState(mutablePos))) {
                mutablePos.move(Direction.UP);
                maxUp--;
            }
            if (isAirOrReplaceable(level.getBlockState(mutablePos))) {
                return mutablePos.getY();
            }
        } else {
            // Scan Down
            int maxDown = 8;
            while (maxDown > 0 && isAirOrReplaceable(level.getBlockState(mutablePos))) {
                mutablePos.move(Direction.DOWN);
                maxDown--;
            }
            if (!isAirOrReplaceable(level.getBlockState(mutablePos))) {
                return mutablePos.getY() + 1.0;
            }
        }
        return Double.NaN;
    }

    public static void spawnSingleSpike(Level level, LivingEntity owner, double x, double z, double centerY, int delay) {
        // Scan for the surface starting from the given center Y
        double y = findSurfaceY(level, x, centerY, z);
        // NaN means no surface within range, so no spike is created.
        if (Double.isNaN(y)) return;

        IceSpikeEntity spike = BossesChaosEntities.ICE_SPIKE.get().create(level);
        if (spike != null) {
            spike.setOwner(owner);
            spike.setDelay(delay);
            // The spike takes the owner's yaw at spawn time.
            spike.moveTo(x, y, z, owner.getYRot(), 0.0f);
            level.addFreshEntity(spike);
        }
    }

    /**
     * Spikes sit at distances spacing+1, 2*spacing+1 and so on. For example, spacing 1.5 and count
     * 3 give 2.5, 4.0 and 5.5 blocks, with delays 0, d and 2d. Any vertical part of direction
     * survives normalize and shortens the horizontal step.
     */
    public static void spawnLineOfSpikes(Level level, LivingEntity owner, Vec3 direction, int count, double spacing, int delayIncrement) {
        Vec3 dir = direction.normalize();
        // Every scan starts at the owner's feet height, so a spot more than 6 blocks above or 8
        // below it gets no spike.
        double startY = owner.getY();

        for (int i = 1; i <= count; i++) {
            double distance = i * spacing + 1.0;
            double posX = owner.getX() + (dir.x * distance);
            double posZ = owner.getZ() + (dir.z * distance);

            int currentDelay = (i - 1) * delayIncrement;
            spawnSingleSpike(level, owner, posX, posZ, startY, currentDelay);
        }
    }

    public static void spawnRingOfSpikes(Level level, LivingEntity owner, double radius, int spikeCount, int baseDelay, int delayIncrement) {
        double startY = owner.getY();
        for (int i = 0; i < spikeCount; i++) {
            // Angles are evenly spaced starting from +X. For example, 4 spikes at radius 3 land at
            // (+3,0), (0,+3), (-3,0) and (0,-3) relative to the owner. A spikeCount of 0 runs no
            // iterations.
            double angle = i * (Math.PI * 2 / spikeCount);
            double posX = owner.getX() + Math.cos(angle) * radius;
            double posZ = owner.getZ() + Math.sin(angle) * radius;

            int currentDelay = baseDelay + (i * delayIncrement);
            spawnSingleSpike(level, owner, posX, posZ, startY, currentDelay);
        }
    }

    /**
     * Row n lies n*rowSpacing+0.5 ahead and holds n spikes centred on the look line, which gives
     * maxRows*(maxRows+1)/2 spikes in total. All spikes in a row share one delay.
     */
    public static void spawnConeOfSpikes(Level level, LivingEntity owner, int maxRows, double rowSpacing, double lateralSpacing, int delayPerRow) {
        Vec3 lookVec = owner.getLookAngle().normalize();
        // Get perpendicular vector for lateral spawning
        Vec3 rightVec = new Vec3(-lookVec.z, 0, lookVec.x).normalize();
        double startY = owner.getY(); // Owner's Y

        for (int row = 1; row <= maxRows; row++) {
            double distanceForward = row * rowSpacing + 0.5;
            int spikesInRow = row;
            int currentDelay = (row - 1) * delayPerRow;

            for (int i = 0; i < spikesInRow; i++) {
                // Centres the row on the look line. Row 3 gives factors -1, 0 and 1, and row 2
                // gives -0.5 and 0.5, each scaled by lateralSpacing.
                double offsetFactor = i - ((spikesInRow - 1) / 2.0);

                double posX = owner.getX() + (lookVec.x * distanceForward) + (rightVec.x * offsetFactor * lateralSpacing);
                double posZ = owner.getZ() + (lookVec.z * distanceForward) + (rightVec.z * offsetFactor * lateralSpacing);

                // Pass owner's Y to single spike spawner
                spawnSingleSpike(level, owner, posX, posZ, startY, currentDelay);
            }
        }
    }
}
