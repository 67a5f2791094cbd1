// Stand-in for the Minecraft class of that name.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.levelgen.structure.Structure;
import standin.Out;

public class ServerLevel extends Level {
    private record Marker(ResourceLocation id, BlockPos pos) {}

    private final List<Marker> structures = new ArrayList<>();

    public ServerLevel() { super(false, null); }

    // Players join through addFreshEntity; players() lists the ServerPlayers among the entities.
    @Override
    public List<ServerPlayer> players() { return getEntitiesOfClass(ServerPlayer.class, null, p -> true); }

    @Override
    public boolean addFreshEntity(Entity entity) {
        super.addFreshEntity(entity);
        Out.line("added " + typeId(entity) + " #" + entity.getId() + " at " + xyz(entity.getX(), entity.getY(), entity.getZ()));
        if (entity instanceof ServerPlayer joined) {
            // Every entity is seen by every player at any distance, while the game tracks by view
            // range.
            for (Entity e : allEntities()) if (!(e instanceof ServerPlayer)) e.startSeenByPlayer(joined);
        } else {
            for (ServerPlayer p : players()) entity.startSeenByPlayer(p);
        }
        // Always true, while the game returns false when an entity with the same UUID is already
        // present.
        return true;
    }

    @Override
    protected void onRemoved(Entity entity) {
        Out.line("removed " + typeId(entity) + " #" + entity.getId());
        for (ServerPlayer p : players()) entity.stopSeenByPlayer(p);
    }

    private static String typeId(Entity entity) { return String.valueOf(BuiltInRegistries.ENTITY_TYPE.getKey(entity.getType())); }

    public <T extends ParticleOptions> int sendParticles(T type, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
        Out.line("particles " + type.getType() + " x" + count + " at " + xyz(x, y, z));
        // Returns the requested count, where the game returns how many players were sent the
        // particles.
        return count;
    }

    // Stand-in: marks a structure with this id at pos (the console's `place`).
    public void placeStructure(ResourceLocation id, BlockPos pos) { structures.add(new Marker(id, pos.immutable())); }

    // The nearest marker carrying the tag's id within radius chunks (horizontally), or null.
    public BlockPos findNearestMapStructure(TagKey<Structure> tag, BlockPos from, int radius, boolean skipKnownStructures) {
        BlockPos best = null;
        double bestDist = Math.pow(radius * 16.0, 2);
        for (Marker m : structures) {
            double dx = m.pos.getX() - from.getX(), dz = m.pos.getZ() - from.getZ();
            if (m.id.equals(tag.location()) && dx * dx + dz * dz <= bestDist) {
                best = m.pos;
                bestDist = dx * dx + dz * dz;
            }
        }
        return best;
    }
}
