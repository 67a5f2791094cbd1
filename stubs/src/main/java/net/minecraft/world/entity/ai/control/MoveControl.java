// Stand-in for the Minecraft class of that name.
package net.minecraft.world.entity.ai.control;

import net.minecraft.util.Mth;
import net.minecraft.world.entity.Mob;

public class MoveControl {
    protected final Mob mob;
    protected double wantedX, wantedY, wantedZ, speedModifier;
    private boolean hasWanted;

    public MoveControl(Mob mob) { this.mob = mob; }

    // Asked again every tick by the navigation; a tick without a request leaves the motion alone.
    public void setWantedPosition(double x, double y, double z, double speed) {
        wantedX = x; wantedY = y; wantedZ = z;
        speedModifier = speed;
        hasWanted = true;
    }

    // Sets the horizontal motion straight at the wanted point, at speed x the mob's speed, and
    // turns the facing toward it (90 degrees a tick at most). Jumps when blocked on the ground.
    public void tick() {
        if (!hasWanted) return;
        hasWanted = false;
        double dx = wantedX - mob.getX(), dz = wantedZ - mob.getZ(), d = Math.sqrt(dx * dx + dz * dz);
        if (d < 1.0E-4) return;
        mob.setYRot(Mth.approachDegrees(mob.getYRot(), (float) Math.toDegrees(Math.atan2(dz, dx)) - 90.0F, 90.0F));
        mob.yBodyRot = mob.getYRot();
        double v = Math.min(d, speedModifier * mob.getSpeed());
        boolean jump = mob.horizontalCollision && mob.onGround();
        mob.setDeltaMovement(dx / d * v, jump ? 0.42 : mob.getDeltaMovement().y, dz / d * v);
    }
}
