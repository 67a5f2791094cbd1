// Stand-in for the Minecraft class of that name.
package net.minecraft.network.syncher;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.world.entity.Entity;

// A plain map of values per entity, keyed by accessor id.
public class SynchedEntityData {
    private static final Map<Class<?>, Integer> LAST_ID = new HashMap<>();
    private final Map<Integer, EntityDataAccessor<?>> accessors;
    private final Map<Integer, Object> values;

    private SynchedEntityData(Map<Integer, EntityDataAccessor<?>> accessors, Map<Integer, Object> values) {
        this.accessors = accessors;
        this.values = values;
    }

    // Ids go on from the nearest superclass that defined any, so one class line never reuses an id.
    public static <T> EntityDataAccessor<T> defineId(Class<? extends Entity> clazz, EntityDataSerializer<T> serializer) {
        int id = 0;
        for (Class<?> c = clazz; c != null; c = c.getSuperclass())
            if (LAST_ID.containsKey(c)) { id = LAST_ID.get(c) + 1; break; }
        LAST_ID.put(clazz, id);
        return serializer.createAccessor(id);
    }

    @SuppressWarnings("unchecked")
    public <T> T get(EntityDataAccessor<T> accessor) { return (T) values.get(check(accessor.id())); }
    public <T> void set(EntityDataAccessor<T> accessor, T value) { values.put(check(accessor.id()), value); }

    private int check(int id) {
        if (!values.containsKey(id)) throw new IllegalArgumentException("Unregistered data accessor " + id);
        return id;
    }

    // Stand-in: the client copy takes every value of its server entity.
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void copyFrom(SynchedEntityData other) {
        accessors.forEach((id, a) -> {
            if (other.values.containsKey(id)) values.put(id, ((EntityDataSerializer) a.serializer()).copy(other.values.get(id)));
        });
    }

    // Stand-in: "id=value" for each accessor, for the console's status.
    public String describe() {
        StringBuilder sb = new StringBuilder();
        values.forEach((id, v) -> sb.append(sb.length() == 0 ? "" : " ").append(id).append('=').append(v));
        return sb.toString();
    }

    public static class Builder {
        private final Map<Integer, EntityDataAccessor<?>> accessors = new LinkedHashMap<>();
        private final Map<Integer, Object> values = new LinkedHashMap<>();

        public Builder(Entity entity) { }

        public <T> Builder define(EntityDataAccessor<T> accessor, T value) {
            if (accessors.put(accessor.id(), accessor) != null) throw new IllegalArgumentException("Duplicate data id " + accessor.id());
            values.put(accessor.id(), value);
            return this;
        }

        public SynchedEntityData build() { return new SynchedEntityData(accessors, values); }
    }
}
