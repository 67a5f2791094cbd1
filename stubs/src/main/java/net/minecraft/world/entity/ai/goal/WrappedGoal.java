// Stand-in for the Minecraft class of that name.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;

public class WrappedGoal extends Goal {
    private final Goal goal;
    private final int priority;
    private boolean isRunning;

    public WrappedGoal(int priority, Goal goal) { this.priority = priority; this.goal = goal; }

    // A running goal gives its flags up only to a goal with a strictly lower number.
    public boolean canBeReplacedBy(WrappedGoal other) { return isInterruptable() && other.getPriority() < getPriority(); }

    @Override public boolean canUse() { return goal.canUse(); }
    @Override public boolean canContinueToUse() { return goal.canContinueToUse(); }
    @Override public boolean isInterruptable() { return goal.isInterruptable(); }
    @Override public void tick() { goal.tick(); }
    @Override public boolean requiresUpdateEveryTick() { return goal.requiresUpdateEveryTick(); }
    /**
     * Unlike Minecraft's wrapper, setFlags is not passed to the wrapped goal here, but getFlags
     * still reads that goal's flags.
     */
    @Override public EnumSet<Flag> getFlags() { return goal.getFlags(); }

    @Override public void start() { if (!isRunning) { isRunning = true; goal.start(); } }
    @Override public void stop() { if (isRunning) { isRunning = false; goal.stop(); } }

    public boolean isRunning() { return isRunning; }
    public int getPriority() { return priority; }
    @Override public String toString() { return priority + " " + goal; }
}
