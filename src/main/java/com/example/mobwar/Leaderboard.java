package com.example.mobwar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.scores.DisplaySlot;
import net.minecraft.world.scores.Objective;
import net.minecraft.world.scores.PlayerScoreEntry;
import net.minecraft.world.scores.ScoreHolder;
import net.minecraft.world.scores.Scoreboard;
import net.minecraft.world.scores.criteria.ObjectiveCriteria;

/**
 * Sidebar leaderboard shown to ALL players: online players plus the champion
 * mobs (ranked by their growth level). Mob entries are tagged with their
 * entity id so duplicate species do not collide.
 */
public final class Leaderboard {
    private static final String OBJECTIVE = "ffa_kills";

    private Leaderboard() {}

    public static void update(MinecraftServer server, List<Mob> champions) {
        Scoreboard scoreboard = server.getScoreboard();
        // Created once and reused afterwards. The sidebar slot is reassigned on every update.
        Objective objective = scoreboard.getObjective(OBJECTIVE);
        if (objective == null) {
            objective = scoreboard.addObjective(OBJECTIVE, ObjectiveCriteria.DUMMY,
                    Component.literal("Killstreak"), ObjectiveCriteria.RenderType.INTEGER, true, null);
        }
        scoreboard.setDisplayObjective(DisplaySlot.SIDEBAR, objective);

        // Keyed by holder name, so player names and mob labels share one key space.
        Map<String, Integer> desired = new HashMap<>();

        // Players ranked by kills
        for (ServerPlayer player : server.getPlayerList().getPlayers()) {
            desired.put(player.getScoreboardName(),
                    player.getPersistentData().getInt(FfaGame.KILLS_KEY));
        }

        // Champions ranked by growth level
        for (Mob champion : champions) {
            // Entity ids are unique only within a level in a session, for example "Zombie #412".
            String name = champion.getType().getDescription().getString() + " #" + champion.getId();
            desired.put(name, champion.getPersistentData().getInt(FfaGame.GROWTHS_KEY));
        }

        // Reset entries for dead/gone champions and entities that left the list
        for (PlayerScoreEntry entry : new ArrayList<>(scoreboard.listPlayerScores(objective))) {
            // Any entry not wanted, including offline players, loses its score.
            if (!desired.containsKey(entry.owner())) {
                scoreboard.resetSinglePlayerScore(ScoreHolder.forNameOnly(entry.owner()), objective);
            }
        }
        for (Map.Entry<String, Integer> e : desired.entrySet()) {
            // Every wanted entry is rewritten on each call, changed or not.
            scoreboard.getOrCreatePlayerScore(ScoreHolder.forNameOnly(e.getKey()), objective).set(e.getValue());
        }
    }
}
