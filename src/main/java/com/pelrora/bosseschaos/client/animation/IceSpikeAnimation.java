package com.pelrora.bosseschaos.client.animation;

import net.minecraft.client.animation.AnimationDefinition;

/**
 * Blank placeholders: each definition has its length but no keyframes yet (the keyframes are art).
 */
public class IceSpikeAnimation {
    // The rise: 13 ticks from appearing to the damage tick
    public static final AnimationDefinition spawn = AnimationDefinition.Builder.withLength(0.65F).build();
    // The sink: the 23 ticks between setRemoving and discard
    public static final AnimationDefinition remove = AnimationDefinition.Builder.withLength(1.15F).build();
}
