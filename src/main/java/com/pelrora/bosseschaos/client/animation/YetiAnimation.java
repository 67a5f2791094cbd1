package com.pelrora.bosseschaos.client.animation;

import net.minecraft.client.animation.AnimationDefinition;

/**
 * Blank placeholders: each definition has its length but no keyframes yet (the keyframes are art).
 * Lengths follow the goal timings at 20 ticks a second.
 */
public class YetiAnimation {
    // 35 ticks, YetiAoEGoal
    public static final AnimationDefinition aoe_attack = AnimationDefinition.Builder.withLength(1.75F).build();
    // 15 ticks, YetiSpikesGoal
    public static final AnimationDefinition ground_spikes = AnimationDefinition.Builder.withLength(0.75F).build();
    // 12-tick swing, YetiMeleeGoal
    public static final AnimationDefinition attack = AnimationDefinition.Builder.withLength(0.6F).build();
    // 32 ticks, YetiChargeGoal; loops while charging
    public static final AnimationDefinition run = AnimationDefinition.Builder.withLength(1.6F).looping().build();
    // 30 ticks, YetiIciclesGoal
    public static final AnimationDefinition icicles = AnimationDefinition.Builder.withLength(1.5F).build();
    public static final AnimationDefinition walk = AnimationDefinition.Builder.withLength(1.0F).looping().build();
    public static final AnimationDefinition idle = AnimationDefinition.Builder.withLength(2.0F).looping().build();
}
