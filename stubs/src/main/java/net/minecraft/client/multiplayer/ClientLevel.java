// Stand-in for the Minecraft class of that name.
package net.minecraft.client.multiplayer;

import java.util.List;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

// The client side of the integrated server: a copy of each server entity except players, made
// through its EntityType under the same id and refreshed from the server entity every tick.
public class ClientLevel extends Level {
    private final ServerLevel server;

    public ClientLevel(ServerLevel server) {
        super(true, server);
        this.server = server;
    }

    @Override
    public List<? extends Player> players() { return server.players(); }

    // Players are not copied: a player's id gives the server player.
    @Override
    public Entity getEntity(int id) {
        Entity copy = super.getEntity(id);
        return copy != null ? copy : (server.getEntity(id) instanceof Player p ? p : null);
    }

    @Override
    public void tick() {
        for (Entity source : server.allEntities()) {
            if (source instanceof Player) continue;
            Entity copy = entities.get(source.getId());
            if (copy == null) {
                copy = source.getType().create(this);
                if (copy == null) continue;
                copy.setId(source.getId());
                entities.put(source.getId(), copy);
            }
            copy.syncFrom(source);
            copy.tick();
        }
        entities.values().removeIf(c -> c.isRemoved() || server.getEntity(c.getId()) == null);
    }
}
