package com.pelrora.bosseschaos.client.animation;

import net.minecraft.client.animation.AnimationDefinition;

/**
 * Blank placeholders: each definition has its length but no keyframes yet (the keyframes are art).
 * Lengths follow the goal timings at 20 ticks a second.
 */
public class AxionsForgottenExcaliburAnimation {
    // Held while dormant in stone
    public static final AnimationDefinition in_stone = AnimationDefinition.Builder.withLength(1.0F).looping().build();
    // 10 ticks, startAwakening
    public static final AnimationDefinition awakening = AnimationDefinition.Builder.withLength(0.5F).build();
    public static final AnimationDefinition idle = AnimationDefinition.Builder.withLength(2.0F).looping().build();
    public static final AnimationDefinition walk = AnimationDefinition.Builder.withLength(1.0F).looping().build();
    // 15 ticks each, ExcaliburMeleeAttackGoal
    public static final AnimationDefinition attack = AnimationDefinition.Builder.withLength(0.75F).build();
    public static final AnimationDefinition attack2 = AnimationDefinition.Builder.withLength(0.75F).build();
    // 25 ticks, ExcaliburDashGoal
    public static final AnimationDefinition dash = AnimationDefinition.Builder.withLength(1.25F).build();
    // ExcaliburCaptureAttackGoal: 21 ticks behind, lock and charge, then 7 ticks of recovery
    public static final AnimationDefinition capture = AnimationDefinition.Builder.withLength(1.05F).build();
    public static final AnimationDefinition capture_stop = AnimationDefinition.Builder.withLength(0.35F).build();
}
