// Stand-in for the host.
package net.minecraft.world.scores;

import java.util.Collection;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.network.chat.Component;
import net.minecraft.world.scores.criteria.ObjectiveCriteria;

public class Scoreboard {
    private final Map<String, Objective> objectives = new HashMap<>();
    private final Map<DisplaySlot, Objective> displayed = new EnumMap<>(DisplaySlot.class);

    public Objective getObjective(String name) {
        return objectives.get(name);
    }

    /**
     * A second objective with the same name silently replaces the first, where Minecraft throws an
     * IllegalArgumentException; the criteria, render type, auto-update flag and number format are
     * ignored.
     */
    public Objective addObjective(String name, ObjectiveCriteria criteria, Component displayName,
            ObjectiveCriteria.RenderType renderType, boolean displayAutoUpdate, Object numberFormat) {
        Objective objective = new Objective(displayName);
        objectives.put(name, objective);
        return objective;
    }

    public void setDisplayObjective(DisplaySlot slot, Objective objective) {
        displayed.put(slot, objective);
    }

    public Objective getDisplayObjective(DisplaySlot slot) {
        return displayed.get(slot);
    }

    public Collection<PlayerScoreEntry> listPlayerScores(Objective objective) {
        return objective.scores.entrySet().stream().map(e -> new PlayerScoreEntry(e.getKey(), e.getValue())).toList();
    }

    public void resetSinglePlayerScore(ScoreHolder holder, Objective objective) {
        objective.scores.remove(holder.getScoreboardName());
    }

    public ScoreAccess getOrCreatePlayerScore(ScoreHolder holder, Objective objective) {
        return value -> objective.scores.put(holder.getScoreboardName(), value);
    }

    public interface ScoreAccess {
        void set(int value);
    }
}
