// Stand-in for the host.
package net.minecraft.world.entity.ai.util;

import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.phys.Vec3;

public final class DefaultRandomPos {
    /**
     * Always returns the point straight away from the threat, while Minecraft picks a random spot
     * and may return null.
     */
    public static Vec3 getPosAway(PathfinderMob mob, int radius, int verticalRange, Vec3 threat) {
        double dx = mob.getX() - threat.x;
        double dz = mob.getZ() - threat.z;
        double length = Math.max(1.0E-4, Math.sqrt(dx * dx + dz * dz));
        return new Vec3(mob.getX() + dx / length * radius, mob.getY(), mob.getZ() + dz / length * radius);
    }
}
