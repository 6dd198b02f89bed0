// Stand-in for the host.
package net.minecraft.world.scores;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.network.chat.Component;

public class Objective {
    private final Component displayName;
    /**
     * The game keeps scores in the scoreboard, not in the objective.
     */
    final Map<String, Integer> scores = new LinkedHashMap<>();

    Objective(Component displayName) {
        this.displayName = displayName;
    }

    public Component getDisplayName() {
        return displayName;
    }
}
