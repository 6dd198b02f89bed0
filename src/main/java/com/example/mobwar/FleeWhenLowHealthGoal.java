package com.example.mobwar;

import java.util.EnumSet;
import java.util.List;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.util.DefaultRandomPos;
import net.minecraft.world.level.pathfinder.Path;
import net.minecraft.world.phys.Vec3;

/**
 * When a mob drops below 30% health, it gives up the fight and runs away from
 * the nearest other mob in the area, moving until its flee path is done or its
 * health recovers.
 */
public class FleeWhenLowHealthGoal extends Goal {

    /**
     * For example, a mob with 20 max health flees below 6.0.
     */
    private static final float LOW_HEALTH_FRACTION = 0.30F;
    /**
     * The box grows by 10 blocks on each side of the bounding box, so its corners reach farther
     * than 10.
     */
    private static final double SEARCH_RADIUS = 10.0;

    private final PathfinderMob mob;
    private final double speed;
    private Path fleePath;

    public FleeWhenLowHealthGoal(PathfinderMob mob, double speed) {
        this.mob = mob;
        this.speed = speed;
        // Only MOVE is claimed, so targeting goals keep running while the mob flees.
        setFlags(EnumSet.of(Flag.MOVE));
    }

    private boolean isLowHealth() {
        return mob.getHealth() < mob.getMaxHealth() * LOW_HEALTH_FRACTION;
    }

    /** Nearest other living mob within the search radius, or null. */
    private LivingEntity nearestOtherMob() {
        // Any living mob counts as a threat, hostile or not.
        List<Mob> nearby = mob.level().getEntitiesOfClass(Mob.class,
                mob.getBoundingBox().inflate(SEARCH_RADIUS),
                other -> other != mob && other.isAlive());
        LivingEntity nearest = null;
        double best = Double.MAX_VALUE;
        for (Mob other : nearby) {
            double distance = other.distanceToSqr(mob);
            if (distance < best) {
                best = distance;
                nearest = other;
            }
        }
        return nearest;
    }

    @Override
    public boolean canUse() {
        if (!isLowHealth()) {
            return false;
        }
        LivingEntity threat = nearestOtherMob();
        if (threat == null) {
            return false; // Nothing to flee from — just stand and fight cornered
        }
        // Pick a spot up to 16 blocks away on the far side of the nearest mob
        Vec3 away = DefaultRandomPos.getPosAway(mob, 16, 7, threat.position());
        if (away == null) {
            return false;
        }
        // Accuracy 0 means the exact block. If no path is found, the goal does not start.
        fleePath = mob.getNavigation().createPath(away.x, away.y, away.z, 0);
        return fleePath != null;
    }

    @Override
    public boolean canContinueToUse() {
        // Stop once we reach a safe spot (path finished / or destroyed while running)
        return isLowHealth() && !mob.getNavigation().isDone();
    }

    @Override
    public void start() {
        // Reuses the path built in canUse rather than searching again.
        mob.getNavigation().moveTo(fleePath, speed);
    }

    @Override
    public void stop() {
        // Dropped so a finished path is never reused; canUse always builds a new one.
        fleePath = null;
    }
}
