// Stand-in for the Minecraft class of that name.
package net.minecraft.world.entity.ai.util;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class DefaultRandomPos {
    public static Vec3 getPos(PathfinderMob mob, int radius, int verticalRange) { return find(mob, radius, verticalRange, null); }

    // A spot on the ground up to radius blocks away, on the side facing away from `away`.
    public static Vec3 getPosAway(PathfinderMob mob, int radius, int verticalRange, Vec3 away) {
        return find(mob, radius, verticalRange, mob.position().subtract(away));
    }

    // Ten tries at a random column; in each the highest spot within verticalRange where a mob can
    // stand (solid below, two free blocks). Null when none is found.
    private static Vec3 find(PathfinderMob mob, int radius, int verticalRange, Vec3 awayDir) {
        Level level = mob.level();
        BlockPos at = mob.blockPosition();
        for (int i = 0; i < 10; i++) {
            int dx = mob.getRandom().nextInt(2 * radius + 1) - radius, dz = mob.getRandom().nextInt(2 * radius + 1) - radius;
            if (awayDir != null && dx * awayDir.x + dz * awayDir.z <= 0) continue;
            int x = at.getX() + dx, z = at.getZ() + dz, y0 = at.getY();
            for (int y = y0 + verticalRange; y >= y0 - verticalRange; y--) {
                if (solid(level, x, y - 1, z) && !solid(level, x, y, z) && !solid(level, x, y + 1, z)) return new Vec3(x + 0.5, y, z + 0.5);
            }
        }
        return null;
    }

    private static boolean solid(Level level, int x, int y, int z) {
        return level.getBlockState(new BlockPos(x, y, z)).isSolid();
    }
}
