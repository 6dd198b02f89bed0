/*
 * Queues timed block changes and carries them out on later ticks. A broken block gets its old
 * state put back, and a placed block is turned to air if the same block is still there. Both
 * schedule methods add a task that comes due a configured delay after the level's current game
 * time. tick runs and drops each due task that belongs to the level it is given.
 */
package com.example.mobwar;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

/** Delayed block restore (breaks) and delayed block removal (placements). */
public final class BlockTimers {

    /**
     * Converts the configured seconds to game ticks at 20 per second; the default of 20 seconds
     * gives 400 ticks.
     */
    private static long delayTicks() {
        return (long) Config.BLOCK_RESTORE_SECONDS.get() * 20L;
    }

    private static final class Task {
        final Level level;
        final BlockPos pos;
        final BlockState state;
        final long dueTick;
        final boolean removal; // true = remove block if still present, false = restore state

        Task(Level level, BlockPos pos, BlockState state, long dueTick, boolean removal) {
            this.level = level;
            this.pos = pos;
            this.state = state;
            this.dueTick = dueTick;
            this.removal = removal;
        }
    }

    /**
     * Tasks from every level share this one list, and tick picks out those for its own level.
     */
    private static final List<Task> TASKS = new ArrayList<>();

    private BlockTimers() {}

    /** Schedule a broken block to reappear. */
    public static void scheduleRestore(Level level, BlockPos pos, BlockState original) {
        // immutable() keeps a mutable position passed in by the caller from shifting this task's
        // target later.
        TASKS.add(new Task(level, pos.immutable(), original, level.getGameTime() + delayTicks(), false));
    }

    /** Schedule a player-placed block to vanish. */
    public static void scheduleRemoval(Level level, BlockPos pos, BlockState placed) {
        TASKS.add(new Task(level, pos.immutable(), placed, level.getGameTime() + delayTicks(), true));
    }

    public static void tick(Level level) {
        if (TASKS.isEmpty()) return;
        long now = level.getGameTime();
        Iterator<Task> it = TASKS.iterator();
        while (it.hasNext()) {
            Task t = it.next();
            // Tasks of another level stay queued until tick is called with that level, and tasks
            // not yet due wait for a later tick.
            if (t.level != level || now < t.dueTick) continue;
            if (t.removal) {
                // only remove if it's still the block we placed
                if (level.getBlockState(t.pos).is(t.state.getBlock())) {
                    level.setBlockAndUpdate(t.pos, Blocks.AIR.defaultBlockState());
                }
            } else {
                level.setBlockAndUpdate(t.pos, t.state);
            }
            // Each task runs once and is then dropped, even when the removal check left a replaced
            // block alone.
            it.remove();
        }
    }
}
