// Stand-in for the host.
package net.neoforged.neoforge.event.level;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.neoforged.bus.api.Event;

public abstract class ExplosionEvent extends Event {
    /**
     * Holds only the block list, while NeoForge's Detonate also gives the explosion and affected
     * entities.
     */
    public static class Detonate extends ExplosionEvent {
        private final List<BlockPos> affectedBlocks;

        public Detonate(List<BlockPos> affectedBlocks) {
            this.affectedBlocks = affectedBlocks;
        }

        public List<BlockPos> getAffectedBlocks() {
            return affectedBlocks;
        }
    }
}
