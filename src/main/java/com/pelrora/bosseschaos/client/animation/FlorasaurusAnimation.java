package com.pelrora.bosseschaos.client.animation;

import net.minecraft.client.animation.AnimationDefinition;

/**
 * Blank placeholders: each definition has its length but no keyframes yet (the keyframes are art).
 * Lengths follow the goal timings at 20 ticks a second.
 */
public class FlorasaurusAnimation {
    public static final AnimationDefinition walk = AnimationDefinition.Builder.withLength(1.0F).looping().build();
    // 25 ticks, FlorasaurusBlastWaveGoal
    public static final AnimationDefinition blast_wave = AnimationDefinition.Builder.withLength(1.25F).build();
    // 24 ticks, FlorasaurusFrontKickGoal
    public static final AnimationDefinition front_kick = AnimationDefinition.Builder.withLength(1.2F).build();
    // FlorasaurusHideGoal: 30 ticks in, 84 ticks hidden (looping), 15 ticks out
    public static final AnimationDefinition start_hide_and_attack = AnimationDefinition.Builder.withLength(1.5F).build();
    public static final AnimationDefinition hide_and_attack = AnimationDefinition.Builder.withLength(4.2F).looping().build();
    public static final AnimationDefinition stop_hide_and_attack = AnimationDefinition.Builder.withLength(0.75F).build();
    // 10-tick swing, FlorasaurusMeleeGoal
    public static final AnimationDefinition attack = AnimationDefinition.Builder.withLength(0.5F).build();
}
