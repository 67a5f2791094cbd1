// Stand-in for the Minecraft class of that name.
package net.minecraft.world.entity.ai.control;

import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;

public class LookControl {
    protected final Mob mob;
    protected float yMaxRotSpeed, xMaxRotAngle;
    protected int lookAtCooldown;
    protected double wantedX, wantedY, wantedZ;

    public LookControl(Mob mob) { this.mob = mob; }

    public void setLookAt(Entity entity, float yMaxRotSpeed, float xMaxRotAngle) {
        setLookAt(entity.getX(), entity.getEyeY(), entity.getZ(), yMaxRotSpeed, xMaxRotAngle);
    }

    public void setLookAt(double x, double y, double z, float yMaxRotSpeed, float xMaxRotAngle) {
        wantedX = x; wantedY = y; wantedZ = z;
        this.yMaxRotSpeed = yMaxRotSpeed;
        this.xMaxRotAngle = xMaxRotAngle;
        lookAtCooldown = 2;
    }

    // The head turns toward the wanted point (else back to the body); a mob standing still turns
    // its body and facing after the head. The head never strays past getMaxHeadYRot from the body.
    public void tick() {
        if (lookAtCooldown > 0) {
            lookAtCooldown--;
            double dx = wantedX - mob.getX(), dy = wantedY - mob.getEyeY(), dz = wantedZ - mob.getZ();
            double h = Math.sqrt(dx * dx + dz * dz);
            if (h > 1.0E-5) mob.yHeadRot = Mth.approachDegrees(mob.yHeadRot, (float) Math.toDegrees(Math.atan2(dz, dx)) - 90.0F, yMaxRotSpeed);
            if (h > 1.0E-5 || Math.abs(dy) > 1.0E-5) mob.setXRot(Mth.approachDegrees(mob.getXRot(), (float) -Math.toDegrees(Math.atan2(dy, h)), xMaxRotAngle));
        } else {
            mob.yHeadRot = Mth.approachDegrees(mob.yHeadRot, mob.yBodyRot, 10.0F);
        }
        if (mob.getDeltaMovement().horizontalDistanceSqr() < 2.5E-7) {
            mob.yBodyRot = Mth.approachDegrees(mob.yBodyRot, mob.yHeadRot, mob.getHeadRotSpeed());
            mob.setYRot(mob.yBodyRot);
        }
        float max = mob.getMaxHeadYRot(), rel = Mth.wrapDegrees(mob.yHeadRot - mob.yBodyRot);
        if (Math.abs(rel) > max) mob.yHeadRot = mob.yBodyRot + Math.copySign(max, rel);
    }
}
