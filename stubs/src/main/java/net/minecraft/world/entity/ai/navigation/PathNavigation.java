// Stand-in for the host.
package net.minecraft.world.entity.ai.navigation;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.pathfinder.Path;
import net.minecraft.world.phys.Vec3;

public class PathNavigation {
    private final Mob mob;
    private Path path;
    private double speedModifier;

    public PathNavigation(Mob mob) {
        this.mob = mob;
    }

    /**
     * Makes a one-point path straight to the spot and ignores blocks and accuracy, where Minecraft
     * searches for a walkable route.
     */
    public Path createPath(double x, double y, double z, int accuracy) {
        return new Path(new Vec3(x, y, z));
    }

    public boolean moveTo(Path path, double speedModifier) {
        this.path = path;
        this.speedModifier = speedModifier;
        return path != null;
    }

    public boolean moveTo(Entity entity, double speedModifier) {
        return moveTo(createPath(entity.getX(), entity.getY(), entity.getZ(), 0), speedModifier);
    }

    public boolean isDone() {
        return path == null;
    }

    public void stop() {
        path = null;
    }

    public void tick() {
        if (path == null) {
            return;
        }
        double dx = path.target().x - mob.getX();
        double dz = path.target().z - mob.getZ();
        double length = Math.sqrt(dx * dx + dz * dz);
        if (length < 0.5) {
            path = null;
            return;
        }
        double step = Math.min(length, speedModifier * 0.25);
        mob.setDeltaMovement(new Vec3(dx / length * step, mob.getDeltaMovement().y, dz / length * step));
    }
}
