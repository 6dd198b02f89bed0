// Stand-in for the host.
package net.minecraft.world.entity.ai.goal;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class GoalSelector {
    private final List<WrappedGoal> goals = new ArrayList<>();

    public void addGoal(int priority, Goal goal) {
        goals.add(new WrappedGoal(priority, goal));
        goals.sort(Comparator.comparingInt(wrapped -> wrapped.priority));
    }

    public List<WrappedGoal> getAvailableGoals() {
        return goals;
    }

    public void tick() {
        for (WrappedGoal wrapped : goals) {
            if (wrapped.running && !wrapped.goal.canContinueToUse()) {
                wrapped.stop();
            }
        }
        for (WrappedGoal wrapped : goals) {
            // Only priority and shared flags decide here; the game's selector also checks whether
            // the running goal can be interrupted and whether a flag is disabled.
            if (!wrapped.running && goals.stream().noneMatch(other -> other.running && other.priority <= wrapped.priority
                    && other.shares(wrapped)) && wrapped.goal.canUse()) {
                goals.stream().filter(other -> other.running && other.shares(wrapped)).forEach(WrappedGoal::stop);
                wrapped.running = true;
                wrapped.goal.start();
            }
        }
        for (WrappedGoal wrapped : goals) {
            if (wrapped.running) {
                wrapped.goal.tick();
            }
        }
    }

    public static final class WrappedGoal {
        public final int priority;
        public final Goal goal;
        private boolean running;

        WrappedGoal(int priority, Goal goal) {
            this.priority = priority;
            this.goal = goal;
        }

        private boolean shares(WrappedGoal other) {
            return !Collections.disjoint(goal.getFlags(), other.goal.getFlags());
        }

        private void stop() {
            running = false;
            goal.stop();
        }
    }
}
