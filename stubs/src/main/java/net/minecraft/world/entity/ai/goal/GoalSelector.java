// Stand-in for the Minecraft class of that name.
package net.minecraft.world.entity.ai.goal;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

public class GoalSelector {
    private final List<WrappedGoal> availableGoals = new ArrayList<>();
    private final Map<Goal.Flag, WrappedGoal> lockedFlags = new EnumMap<>(Goal.Flag.class);

    public void addGoal(int priority, Goal goal) { availableGoals.add(new WrappedGoal(priority, goal)); }

    // Once a game tick: stop what cannot go on, start what may and can, then tick the running ones:
    // all of them, or only those that ask for every tick.
    public void tick(boolean tickAll) {
        for (WrappedGoal g : availableGoals) if (g.isRunning() && !g.canContinueToUse()) g.stop();
        lockedFlags.values().removeIf(g -> !g.isRunning());
        for (WrappedGoal g : availableGoals) {
            // A goal whose flags are held by a goal it cannot replace is not even polled.
            if (g.isRunning() || !flagsFreeFor(g) || !g.canUse()) continue;
            for (Goal.Flag flag : g.getFlags()) {
                WrappedGoal old = lockedFlags.put(flag, g);
                if (old != null && old != g) old.stop();
            }
            g.start();
        }
        for (WrappedGoal g : availableGoals) if (g.isRunning() && (tickAll || g.requiresUpdateEveryTick())) g.tick();
    }

    private boolean flagsFreeFor(WrappedGoal g) {
        for (Goal.Flag flag : g.getFlags()) {
            WrappedGoal old = lockedFlags.get(flag);
            if (old != null && old.isRunning() && !old.canBeReplacedBy(g)) return false;
        }
        return true;
    }

    public Stream<WrappedGoal> getRunningGoals() { return availableGoals.stream().filter(WrappedGoal::isRunning); }
}
