// Stand-in for the Minecraft class of that name.
package net.minecraft.world.effect;

import net.minecraft.core.Holder;
import net.minecraft.world.entity.LivingEntity;

// The ambient, particle and icon flags only matter for drawing, which the stand-in leaves out.
public class MobEffectInstance {
    private final Holder<MobEffect> effect;
    private int duration, amplifier;

    public MobEffectInstance(Holder<MobEffect> effect, int duration, int amplifier) { this(effect, duration, amplifier, false, true, true); }
    public MobEffectInstance(Holder<MobEffect> effect, int duration, int amplifier, boolean ambient, boolean visible, boolean showIcon) {
        this.effect = effect;
        this.duration = duration;
        this.amplifier = amplifier;
    }

    public Holder<MobEffect> getEffect() { return effect; }
    public int getDuration() { return duration; }
    public int getAmplifier() { return amplifier; }

    // A higher level replaces the old one; the same level keeps the longer time.
    public boolean update(MobEffectInstance other) {
        if (other.amplifier < amplifier || (other.amplifier == amplifier && other.duration <= duration)) return false;
        amplifier = other.amplifier;
        duration = other.duration;
        return true;
    }

    // Counts one tick down; false once the effect has run out.
    public boolean tick(LivingEntity entity, Runnable onExpiration) { return --duration > 0; }

    @Override public String toString() { return effect.value().getDescriptionId() + " x " + (amplifier + 1) + ", Duration: " + duration; }
}
