// Stand-in for the host.
package net.neoforged.neoforge.event.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.bus.api.ICancellableEvent;

/**
 * Carries no drops, breaker or tool, which NeoForge's event exposes.
 */
public class BlockDropsEvent extends BlockEvent implements ICancellableEvent {
    public BlockDropsEvent(LevelAccessor level, BlockPos pos, BlockState state) {
        super(level, pos, state);
    }
}
