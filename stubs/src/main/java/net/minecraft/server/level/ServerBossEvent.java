// Stand-in for the Minecraft class of that name.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import net.minecraft.network.chat.Component;
import net.minecraft.world.BossEvent;
import standin.Out;

public class ServerBossEvent extends BossEvent {
    private static final List<ServerBossEvent> ALL = new ArrayList<>();
    private final Set<ServerPlayer> players = new LinkedHashSet<>();

    public ServerBossEvent(Component name, BossBarColor color, BossBarOverlay overlay) {
        super(UUID.randomUUID(), name, color, overlay);
        ALL.add(this);
    }

    // Stand-in: every boss event made so far (the client frame draws those holding its player).
    public static List<ServerBossEvent> all() { return Collections.unmodifiableList(ALL); }

    /**
     * Prints a console line where the game sends the player an add packet; removal does the same.
     */
    public void addPlayer(ServerPlayer player) {
        if (players.add(player)) Out.line("bossbar " + name.getString() + " + " + player.getName().getString());
    }

    public void removePlayer(ServerPlayer player) {
        if (players.remove(player)) Out.line("bossbar " + name.getString() + " - " + player.getName().getString());
    }

    public Collection<ServerPlayer> getPlayers() { return Collections.unmodifiableCollection(players); }
}
