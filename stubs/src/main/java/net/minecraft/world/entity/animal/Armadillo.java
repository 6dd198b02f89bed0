// Stand-in for the host.
package net.minecraft.world.entity.animal;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.level.Level;

/**
 * Extends PathfinderMob directly here; in the game an armadillo is an Animal.
 */
public class Armadillo extends PathfinderMob {
    public Armadillo(EntityType<?> type, Level level) {
        super(type, level);
    }
}
