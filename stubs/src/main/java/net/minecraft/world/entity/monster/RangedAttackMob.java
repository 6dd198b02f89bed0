// Stand-in for the host.
package net.minecraft.world.entity.monster;

public interface RangedAttackMob {
}
