// Stand-in for the Minecraft class of that name.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import standin.Out;

// A flat world: stone below y = 64, air above, unless set. Entities are kept in the order added.
public abstract class Level implements LevelReader {
    private static final BlockState STONE = Blocks.STONE.defaultBlockState(), AIR = Blocks.AIR.defaultBlockState();
    public final boolean isClientSide;
    private final Map<BlockPos, BlockState> blocks;
    protected final Map<Integer, Entity> entities = new LinkedHashMap<>();
    private final RandomSource random = RandomSource.create();

    // A client level passes its server, whose block map it shares, so both sides see the same blocks.
    protected Level(boolean isClientSide, Level server) {
        this.isClientSide = isClientSide;
        this.blocks = server == null ? new HashMap<>() : server.blocks;
    }

    public boolean isClientSide() { return isClientSide; }
    public RandomSource getRandom() { return random; }

    // ── Blocks ──

    @Override
    public BlockState getBlockState(BlockPos pos) {
        BlockState state = blocks.get(pos);
        return state != null ? state : pos.getY() < 64 ? STONE : AIR;
    }

    public boolean setBlock(BlockPos pos, BlockState state, int flags) {
        blocks.put(pos.immutable(), state);
        return true;
    }

    public boolean removeBlock(BlockPos pos, boolean isMoving) { return setBlock(pos, AIR, 3); }

    // Nothing is dropped here: the stand-in has no loot tables.
    // Stand-in: the integrated server has no spawn protection and no world border near the player.
    public boolean mayInteract(Player player, BlockPos pos) { return true; }

    public boolean destroyBlock(BlockPos pos, boolean dropBlock, Entity entity) {
        BlockState state = getBlockState(pos);
        if (state.isAir()) return false;
        if (!isClientSide) Out.line("broke " + BuiltInRegistries.BLOCK.getKey(state.getBlock()) + " at " + pos.getX() + " " + pos.getY() + " " + pos.getZ());
        return removeBlock(pos, false);
    }

    // ── Sounds and events (printed on the server only) ──

    public void playSound(Player player, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
        if (!isClientSide) Out.line("sound " + sound.getLocation() + " at " + xyz(x, y, z));
    }

    public void playSound(Player player, double x, double y, double z, Holder<SoundEvent> sound, SoundSource source, float volume, float pitch) {
        playSound(player, x, y, z, sound.value(), source, volume, pitch);
    }

    public void broadcastEntityEvent(Entity entity, byte event) {
        if (!isClientSide) Out.line("entity event " + event + " on #" + entity.getId());
    }

    protected static String xyz(double x, double y, double z) { return String.format(Locale.ROOT, "%.2f %.2f %.2f", x, y, z); }

    // ── Entities ──

    public Entity getEntity(int id) { return entities.get(id); }

    // Stand-in: the live entities, in the order they were added.
    public Collection<Entity> allEntities() {
        List<Entity> out = new ArrayList<>();
        for (Entity e : entities.values()) if (!e.isRemoved()) out.add(e);
        return out;
    }

    public abstract List<? extends Player> players();

    public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB box) { return getEntitiesOfClass(type, box, e -> true); }

    // A null box (stand-in use only) matches everywhere.
    public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB box, Predicate<? super T> filter) {
        List<T> out = new ArrayList<>();
        for (Entity e : entities.values()) {
            if (!e.isRemoved() && type.isInstance(e) && (box == null || e.getBoundingBox().intersects(box)) && filter.test(type.cast(e))) out.add(type.cast(e));
        }
        return out;
    }

    public boolean addFreshEntity(Entity entity) {
        entities.put(entity.getId(), entity);
        return true;
    }

    // Stand-in: one game tick. Every entity ticks (players too), then removed ones are dropped.
    public void tick() {
        for (Entity e : allEntities()) if (!e.isRemoved()) e.tick();
        List<Entity> gone = new ArrayList<>();
        entities.values().removeIf(e -> e.isRemoved() && gone.add(e));
        gone.forEach(this::onRemoved);
    }

    protected void onRemoved(Entity entity) {}
}
