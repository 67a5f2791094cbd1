// Stand-in for the Minecraft class of that name: no pathfinding, a straight line to the goal.
package net.minecraft.world.entity.ai.navigation;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class PathNavigation {
    protected final Mob mob;
    private Vec3 wanted;
    private Entity targetEntity;
    private double speedModifier;

    public PathNavigation(Mob mob, Level level) { this.mob = mob; }

    /**
     * Always true here; Minecraft returns false when no path can be built.
     */
    public boolean moveTo(double x, double y, double z, double speed) {
        wanted = new Vec3(x, y, z);
        targetEntity = null;
        speedModifier = speed;
        return true;
    }

    public boolean moveTo(Entity entity, double speed) {
        if (entity == null) return false;
        wanted = entity.position();
        targetEntity = entity;
        speedModifier = speed;
        return true;
    }

    public void stop() { wanted = null; targetEntity = null; }

    // Done once a point is reached (within 0.5 blocks). An entity is followed until stop().
    public boolean isDone() { return wanted == null; }

    public void tick() {
        if (wanted == null) return;
        if (targetEntity != null) {
            if (!targetEntity.isAlive()) { stop(); return; }
            wanted = targetEntity.position();
        }
        double dx = wanted.x - mob.getX(), dz = wanted.z - mob.getZ();
        double reach = targetEntity == null ? 0.5 : 0.5 + (mob.getBbWidth() + targetEntity.getBbWidth()) / 2.0;
        if (dx * dx + dz * dz > reach * reach) mob.getMoveControl().setWantedPosition(wanted.x, wanted.y, wanted.z, speedModifier);
        else if (targetEntity == null) wanted = null;
    }
}
