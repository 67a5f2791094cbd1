// Stand-in for the Minecraft class of that name.
package net.minecraft.client;

public interface DeltaTracker {
    // Frames are drawn at the end of a tick.
    DeltaTracker ONE = runsNormally -> 1.0F;

    float getGameTimeDeltaPartialTick(boolean runsNormally);
}
