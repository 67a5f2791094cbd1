// Stand-in for the Minecraft class of that name.
package net.minecraft.world.entity;

import java.util.stream.Collectors;

import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.control.LookControl;
import net.minecraft.world.entity.ai.control.MoveControl;
import net.minecraft.world.entity.ai.goal.GoalSelector;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.pathfinder.PathType;
import net.minecraft.world.phys.AABB;

public abstract class Mob extends LivingEntity {
    public final GoalSelector goalSelector = new GoalSelector();
    public final GoalSelector targetSelector = new GoalSelector();
    protected LookControl lookControl;
    protected MoveControl moveControl;
    protected PathNavigation navigation;
    private LivingEntity target;

    // Goals are registered once, on the server (a client copy runs no AI).
    protected Mob(EntityType<? extends Mob> type, Level level) {
        super(type, level);
        lookControl = new LookControl(this);
        moveControl = new MoveControl(this);
        navigation = new PathNavigation(this, level);
        if (!level.isClientSide) registerGoals();
    }

    protected void registerGoals() { }

    // Once a game tick on the server: targets, goals, navigation, the controls, then the mob's own step.
    // As by the host, a running goal that does not ask for every tick is ticked on every other game
    // tick only. Stand-in: goals are still polled to start or stop on every tick.
    @Override
    protected final void serverAiStep() {
        boolean tickAll = (tickCount + getId()) % 2 == 0;
        targetSelector.tick(tickAll);
        goalSelector.tick(tickAll);
        navigation.tick();
        moveControl.tick();
        lookControl.tick();
        customServerAiStep();
    }

    protected void customServerAiStep() { }

    public PathNavigation getNavigation() { return navigation; }
    public LookControl getLookControl() { return lookControl; }
    public MoveControl getMoveControl() { return moveControl; }
    public LivingEntity getTarget() { return target; }
    public void setTarget(LivingEntity target) {
        if (target != this.target && !level().isClientSide)
            standin.Out.line(getType() + " #" + getId() + (target == null ? " drops its target" : " targets " + target.getType() + " #" + target.getId()));
        this.target = target;
    }

    // The stand-in has no pathfinder to weigh the malus.
    public void setPathfindingMalus(PathType type, float malus) { }

    public boolean removeWhenFarAway(double distanceToClosestPlayer) { return true; }
    public int getMaxHeadXRot() { return 40; }
    public int getMaxHeadYRot() { return 75; }
    public int getHeadRotSpeed() { return 10; }

    // In reach when the box grown by about 0.83 blocks sideways touches the target's box.
    public boolean isWithinMeleeAttackRange(LivingEntity target) { return getAttackBoundingBox().intersects(target.getBoundingBox()); }
    protected AABB getAttackBoundingBox() { return getBoundingBox().inflate(Math.sqrt(2.04) - 0.6, 0.0, Math.sqrt(2.04) - 0.6); }

    // Hurts by ATTACK_DAMAGE as a mob attack; a hit also knocks back by ATTACK_KNOCKBACK, if any.
    public boolean doHurtTarget(Entity target) {
        boolean hurt = target.hurt(damageSources().mobAttack(this), (float) getAttributeValue(Attributes.ATTACK_DAMAGE));
        AttributeInstance kb = getAttribute(Attributes.ATTACK_KNOCKBACK);
        double knockback = kb == null ? 0.0 : kb.getValue();
        if (hurt && knockback > 0 && target instanceof LivingEntity living) {
            double yaw = Math.toRadians(getYRot());
            living.knockback(knockback * 0.5, Math.sin(yaw), -Math.cos(yaw));
            setDeltaMovement(getDeltaMovement().multiply(0.6, 1.0, 0.6));
        }
        return hurt;
    }

    // Stand-in: the target and the running goals, for the console's status.
    @Override
    String describeExtra() {
        String goals = goalSelector.getRunningGoals().map(Object::toString).collect(Collectors.joining(", "));
        return super.describeExtra() + (target != null ? " target #" + target.getId() : "") + (goals.isEmpty() ? "" : " goals [" + goals + "]");
    }
}
