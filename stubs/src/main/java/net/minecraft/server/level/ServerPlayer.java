// Stand-in for the Minecraft class of that name.
package net.minecraft.server.level;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.GameType;

public class ServerPlayer extends Player {
    private GameType gameMode = GameType.SURVIVAL;

    // Stand-in constructor: a player with a name, in survival.
    public ServerPlayer(ServerLevel level, String name) { super(level, name); }

    public boolean setGameMode(GameType mode) {
        if (mode == gameMode) return false;
        gameMode = mode;
        return true;
    }

    @Override public boolean isCreative() { return gameMode == GameType.CREATIVE; }
    @Override public boolean isSpectator() { return gameMode == GameType.SPECTATOR; }
    @Override public boolean mayBuild() { return gameMode != GameType.ADVENTURE && !isSpectator(); }
}
