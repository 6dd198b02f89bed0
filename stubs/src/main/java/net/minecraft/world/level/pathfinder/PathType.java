// Stand-in for the host.
package net.minecraft.world.level.pathfinder;

public enum PathType {
    LAVA, DAMAGE_FIRE, DANGER_FIRE
}
