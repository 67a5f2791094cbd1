// Stand-in for the Minecraft class of that name.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;

public abstract class Goal {
    private final EnumSet<Flag> flags = EnumSet.noneOf(Flag.class);

    public abstract boolean canUse();
    public boolean canContinueToUse() { return canUse(); }
    public boolean isInterruptable() { return true; }
    public void start() { }
    public void stop() { }
    public void tick() { }
    // A goal that does not ask for every tick is ticked on every other game tick only.
    public boolean requiresUpdateEveryTick() { return false; }

    public void setFlags(EnumSet<Flag> newFlags) { flags.clear(); flags.addAll(newFlags); }
    public EnumSet<Flag> getFlags() { return flags; }

    // Stand-in: the class name (an anonymous goal goes by its parent's), for the console's status.
    @Override public String toString() {
        Class<?> c = getClass().isAnonymousClass() ? getClass().getSuperclass() : getClass();
        return c.getSimpleName();
    }

    public enum Flag { MOVE, LOOK, JUMP, TARGET }
}
