/*
 * Places a single shockwave entity for an owner at a given horizontal point, with its height
 * snapped to nearby ground. findSurfaceY repeats the ice spike scan: climb up to 6 blocks out of
 * solid ground or drop up to 8 through open space, returning NaN when nothing is found. A failed
 * scan does not cancel this spawn; the wave uses the owner's own Y instead.
 */
package com.pelrora.bosseschaos.util;

import com.pelrora.bosseschaos.entity.ShockwaveEntity;
import com.pelrora.bosseschaos.init.BossesChaosEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public class ShockwaveUtil {

    private static boolean isAirOrReplaceable(BlockState state) {
        return state.isAir() || state.canBeReplaced();
    }

    /**
     * Example: starting inside a solid block at y 64 with air at 65, it moves up once and returns
     * 65.0.
     */
    public static double findSurfaceY(Level level, double x, double centerY, double z) {
        BlockPos.MutableBlockPos mutablePos = new BlockPos.MutableBlockPos(x, centerY, z);
        if (!isAirOrReplaceable(level.getBlockState(mutablePos))) {
            int maxUp = 6;
            while (maxUp > 0 && !isAirOrReplaceable(level.getBlockState(mutablePos))) {
                mutablePos.move(Direction.UP);
                maxUp--;
            }
            if (isAirOrReplaceable(level.getBlockState(mutablePos))) return mutablePos.getY();
        } else {
            int maxDown = 8;
            while (maxDown > 0 && isAirOrReplaceable(level.getBlockState(mutablePos))) {
                mutablePos.move(Direction.DOWN);
                maxDown--;
            }
            if (!isAirOrReplaceable(level.getBlockState(mutablePos))) return mutablePos.getY() + 1.0;
        }
        return Double.NaN;
    }

    public static void spawnExpandingWave(Level level, LivingEntity owner, double x, double z, float damage) {
        // Scan for the surface starting from the owner's Y-level
        double y = findSurfaceY(level, x, owner.getY(), z);
        if (Double.isNaN(y)) {
            y = owner.getY(); // Fall back to the owner's Y if no surface was found
        }

        // The pattern match skips a null create and confirms the type before the owner and damage
        // are set.
        if (BossesChaosEntities.SHOCKWAVE.get().create(level) instanceof ShockwaveEntity shockwave) {
            shockwave.setOwner(owner);
            shockwave.setDamage(damage);

            // Owner and damage are set before the entity joins the level, and the wave spawns with
            // zero rotation.
            shockwave.moveTo(x, y, z, 0.0f, 0.0f);
            level.addFreshEntity(shockwave);
        }
    }
}
