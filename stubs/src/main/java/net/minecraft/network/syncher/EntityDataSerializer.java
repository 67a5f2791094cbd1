// Stand-in for the Minecraft class of that name.
package net.minecraft.network.syncher;

// Stand-in: only the copy step is kept, used when a client copy takes the server's values.
public interface EntityDataSerializer<T> {
    T copy(T value);

    default EntityDataAccessor<T> createAccessor(int id) { return new EntityDataAccessor<>(id, this); }
}
