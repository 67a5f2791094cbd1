// Stand-in for the Minecraft interface of that name.
package net.minecraft.core;

public interface Holder<T> {
    T value();

    static <T> Holder<T> direct(T value) { return new Direct<>(value); }

    record Direct<T>(T value) implements Holder<T> {}

    class Reference<T> implements Holder<T> {
        private final T value;

        public Reference(T value) { this.value = value; } // stand-in constructor
        @Override public T value() { return value; }
    }
}
