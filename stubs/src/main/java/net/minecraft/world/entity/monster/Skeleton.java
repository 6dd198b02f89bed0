// Stand-in for the host.
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.level.Level;

/**
 * Extends PathfinderMob directly here; in the game it sits under an abstract skeleton class.
 */
public class Skeleton extends PathfinderMob implements RangedAttackMob {
    public Skeleton(EntityType<?> type, Level level) {
        super(type, level);
    }
}
