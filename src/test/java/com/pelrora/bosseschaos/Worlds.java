package com.pelrora.bosseschaos;

import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.regex.Pattern;

import net.minecraft.server.level.ServerBossEvent;
import net.minecraft.world.entity.Entity;
import standin.Launcher;

/** What the tests share: a world's entities, summoning, the player's boss bar, ticking and the printed output. */
final class Worlds {
    private Worlds() {}

    // The live entities of that class, in the order they were added.
    static <T extends Entity> List<T> all(Launcher game, Class<T> type) { return game.level().getEntitiesOfClass(type, null); }

    // The first or the last of them; null when there is none.
    static <T extends Entity> T first(Launcher game, Class<T> type) {
        List<T> found = all(game, type);
        return found.isEmpty() ? null : found.getFirst();
    }

    static <T extends Entity> T last(Launcher game, Class<T> type) {
        List<T> found = all(game, type);
        return found.isEmpty() ? null : found.getLast();
    }

    // Summons bosseschaos:id at x y z from the console; returns it, the newest entity.
    @SuppressWarnings("unchecked")
    static <T extends Entity> T summon(Launcher game, String id, double x, double y, double z) {
        game.exec("summon bosseschaos:" + id + " " + x + " " + y + " " + z);
        return (T) last(game, Entity.class);
    }

    // The boss bar the player is on.
    static ServerBossEvent bar(Launcher game) {
        return ServerBossEvent.all().stream().filter(b -> b.getPlayers().contains(game.player())).findFirst().orElseThrow();
    }

    // How many times the plain text part is in out.
    static int count(String out, String part) { return out.split(Pattern.quote(part), -1).length - 1; }

    // A line for a hurt to the player starts so; the damage follows.
    static String hurt(Launcher game) { return "hurt minecraft:player #" + game.player().getId() + " by "; }

    // Ticks from the console until done, at most max ticks, running before ahead of each; returns what was printed.
    static String until(Launcher game, int max, BooleanSupplier done, Runnable before) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < max && !done.getAsBoolean(); i++) {
            before.run();
            out.append(game.exec("tick")).append('\n');
        }
        return out.toString();
    }
}
