package com.example.mobwar;

import java.util.EnumSet;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.phys.Vec3;

/**
 * Lets water animals fight: the mob swims straight at its target, facing it, and bites on
 * contact at most once a second, until the target is gone or dead.
 */
public class WaterLungeGoal extends Goal {

    /** Blocks per tick while closing in. */
    private static final double SWIM_SPEED = 0.3;

    private final Mob mob;
    private int attackCooldown;

    public WaterLungeGoal(Mob mob) {
        this.mob = mob;
        setFlags(EnumSet.of(Flag.MOVE, Flag.LOOK));
    }

    @Override
    public boolean canUse() {
        LivingEntity target = mob.getTarget();
        return target != null && target.isAlive();
    }

    @Override
    public void tick() {
        LivingEntity target = mob.getTarget();
        mob.getLookControl().setLookAt(target, 30f, 30f);
        attackCooldown--;

        // The same reach as the brain-mob attack in CombatHandler.onEntityTick, squared.
        double reach = mob.getBbWidth() * 2f * mob.getBbWidth() * 2f + target.getBbWidth();
        if (mob.distanceToSqr(target) <= reach) {
            // In reach: bite once per second.
            if (attackCooldown <= 0) {
                attackCooldown = 20;
                mob.swing(InteractionHand.MAIN_HAND);
                mob.doHurtTarget(target);
            }
            return;
        }

        // Out of reach: swim straight at the target.
        double dx = target.getX() - mob.getX();
        double dy = target.getY() - mob.getY();
        double dz = target.getZ() - mob.getZ();
        double length = Math.sqrt(dx * dx + dy * dy + dz * dz);
        mob.setDeltaMovement(new Vec3(dx / length * SWIM_SPEED, dy / length * SWIM_SPEED, dz / length * SWIM_SPEED));
    }
}
