// Stand-in for the Minecraft class of that name.
package net.minecraft.client.animation;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.IdentityHashMap;
import java.util.Map;

public record AnimationDefinition(float lengthInSeconds, boolean looping) {
    // Stand-in: the class that built each definition, to name it in the frame report.
    private static final Map<AnimationDefinition, Class<?>> OWNERS = new IdentityHashMap<>();

    // Stand-in: "Owner.field" of the static field holding the definition.
    public static String nameOf(AnimationDefinition definition) {
        Class<?> owner = OWNERS.get(definition);
        if (owner != null) for (Field f : owner.getDeclaredFields()) {
            try {
                if (Modifier.isStatic(f.getModifiers()) && f.trySetAccessible() && f.get(null) == definition) return owner.getSimpleName() + "." + f.getName();
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        return "animation";
    }

    public static class Builder {
        private final float length;
        private boolean looping;

        private Builder(float length) { this.length = length; }

        public static Builder withLength(float lengthInSeconds) { return new Builder(lengthInSeconds); }

        public Builder looping() { looping = true; return this; }

        public AnimationDefinition build() {
            AnimationDefinition definition = new AnimationDefinition(length, looping);
            OWNERS.put(definition, StackWalker.getInstance(StackWalker.Option.RETAIN_CLASS_REFERENCE).getCallerClass());
            return definition;
        }
    }
}
