// Stand-in for the Minecraft class of that name.
package net.minecraft.util;

public class Mth {
    public static float clamp(float v, float min, float max) { return Math.min(Math.max(v, min), max); }

    // Brings an angle in degrees into [-180, 180).
    public static float wrapDegrees(float a) {
        float w = a % 360f;
        if (w >= 180f) w -= 360f;
        if (w < -180f) w += 360f;
        return w;
    }

    // Turns the angle current toward target the shorter way round, by at most maxStep degrees.
    public static float approachDegrees(float current, float target, float maxStep) {
        return current + clamp(wrapDegrees(target - current), -maxStep, maxStep);
    }
}
