package com.example.mobwar;

import java.util.List;
import java.util.function.Predicate;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.ai.targeting.TargetingConditions;

/**
 * Drop-in replacement for vanilla's player-targeting goal: targets ANY living
 * entity (mobs and players alike) that passes the supplied selector.
 */
public class FreeForAllTargetGoal extends NearestAttackableTargetGoal<LivingEntity> {

    /**
     * The 20 is a reciprocal chance, so a search runs on roughly 1 in 20 ticks. mustSee is true
     * and mustReach is false.
     */
    public FreeForAllTargetGoal(Mob mob, Predicate<LivingEntity> selector) {
        // reciprocalChance=20 spaces targeting out so growing mob populations
        // re-evaluate far less per tick.
        super(mob, LivingEntity.class, 20, true, false, selector);
        // Combat targeting conditions (attackable, not allied) limited to the follow distance.
        this.targetConditions = TargetingConditions
                .forCombat().range(this.getFollowDistance()).selector(selector);
    }

    @Override
    public boolean canUse() {
        // Out of the free-for-all (goal won) nobody hunts anybody.
        return FfaGame.isFfaActive() && super.canUse();
    }


    @Override
    protected void findTarget() {
        // Scan nearby entities and pick the weakest, while still keeping some locality
        // so mobs do not instantly chase across the map.
        double range = this.getFollowDistance();
        // The box only gathers candidates; targetConditions then enforces range and selector.
        List<LivingEntity> candidates = this.mob.level().getEntitiesOfClass(
                LivingEntity.class, this.getTargetSearchArea(range),
                entity -> entity != this.mob);

        LivingEntity best = null;
        double bestScore = Double.MAX_VALUE;
        for (LivingEntity candidate : candidates) {
            if (!this.targetConditions.test(this.mob, candidate)) {
                continue;
            }
            // Favor low-health targets, then slightly prefer nearer ones.
            double score = candidate.getHealth() + Math.sqrt(this.mob.distanceToSqr(candidate)) * 0.5;
            if (score < bestScore) {
                bestScore = score;
                best = candidate;
            }
        }
        // Stays null when nothing qualifies, and then the goal does not start.
        this.target = best;
    }
}
