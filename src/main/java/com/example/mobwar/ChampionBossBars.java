/*
 * Keeps one server boss bar per player, keyed by UUID, and updates it each tick from a list of
 * champion mobs the caller passes in. For each online player it picks the nearby champion with the
 * most growth, then shows that mob's name and health on the bar. When no champion is near, the
 * player is taken off their bar. remove discards a player's bar entirely.
 */
package com.example.mobwar;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerBossEvent;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.BossEvent;
import net.minecraft.world.entity.Mob;

/** Shows a boss bar to each player for the strongest champion nearby. */
public final class ChampionBossBars {

    /**
     * 48 blocks, squared so it can be compared with distanceToSqr without a square root.
     */
    private static final double RANGE_SQR = 48.0 * 48.0;
    private static final Map<UUID, ServerBossEvent> BARS = new HashMap<>();

    private ChampionBossBars() {}

    public static void tick(MinecraftServer server, List<Mob> champions) {
        for (ServerPlayer player : server.getPlayerList().getPlayers()) {
            // Created lazily on first use and reused on later ticks until remove is called for
            // that player.
            ServerBossEvent bar = BARS.computeIfAbsent(player.getUUID(),
                    id -> new ServerBossEvent(Component.empty(), BossEvent.BossBarColor.RED,
                            BossEvent.BossBarOverlay.PROGRESS));

            Mob strongest = strongestNear(player, champions);
            if (strongest == null) {
                bar.removeAllPlayers();
                continue;
            }
            bar.setName(strongest.getDisplayName());
            // The floor of 1 on max health guards against division by zero; for example, 15 health
            // of 30 max gives 0.5, which is then clamped to 0..1.
            float frac = strongest.getHealth() / Math.max(1.0f, strongest.getMaxHealth());
            bar.setProgress(Math.max(0.0f, Math.min(1.0f, frac)));
            bar.addPlayer(player);
        }
    }

    /** The champion near a player with the most growth (the most dangerous). */
    private static Mob strongestNear(ServerPlayer player, List<Mob> champions) {
        Mob best = null;
        // Starting at -1 lets a champion with zero growths still be picked. Because the comparison
        // is strict, ties keep the earliest champion in the list.
        int bestKills = -1;
        for (Mob c : champions) {
            if (c.level() != player.level()) continue;
            if (c.distanceToSqr(player) > RANGE_SQR) continue;
            int kills = c.getPersistentData().getInt(FfaGame.GROWTHS_KEY);
            if (kills > bestKills) {
                bestKills = kills;
                best = c;
            }
        }
        return best;
    }

    public static void remove(ServerPlayer player) {
        ServerBossEvent bar = BARS.remove(player.getUUID());
        if (bar != null) bar.removeAllPlayers();
    }
}
