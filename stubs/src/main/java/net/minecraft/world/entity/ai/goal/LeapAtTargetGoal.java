// Stand-in for the host.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.phys.Vec3;

public class LeapAtTargetGoal extends Goal {
    private final Mob mob;
    private final float yd;

    public LeapAtTargetGoal(Mob mob, float yd) {
        this.mob = mob;
        this.yd = yd;
        setFlags(EnumSet.of(Flag.JUMP, Flag.MOVE));
    }

    /**
     * Sets the leap from the direction to the target alone, whereas Minecraft's goal also adds a
     * fifth of the mob's current horizontal motion.
     */
    @Override
    public boolean canUse() {
        LivingEntity target = mob.getTarget();
        if (target == null || !mob.onGround()) {
            return false;
        }
        double distance = mob.distanceToSqr(target);
        return distance >= 4.0 && distance <= 16.0 && mob.level().random.nextInt(5) == 0;
    }

    @Override
    public boolean canContinueToUse() {
        return !mob.onGround();
    }

    @Override
    public void start() {
        LivingEntity target = mob.getTarget();
        double dx = target.getX() - mob.getX();
        double dz = target.getZ() - mob.getZ();
        double length = Math.sqrt(dx * dx + dz * dz);
        mob.setDeltaMovement(new Vec3(dx / length * 0.4, yd, dz / length * 0.4));
    }
}
