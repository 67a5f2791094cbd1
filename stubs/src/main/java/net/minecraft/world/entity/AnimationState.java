// Stand-in for the Minecraft class of that name.
package net.minecraft.world.entity;

// Only whether it plays: the stand-in's animations have no keyframes to time.
public class AnimationState {
    private boolean started;

    public void startIfStopped(int tickCount) { started = true; }
    public void stop() { started = false; }
    public boolean isStarted() { return started; }
}
