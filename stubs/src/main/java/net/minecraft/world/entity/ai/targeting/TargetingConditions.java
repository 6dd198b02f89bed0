// Stand-in for the host.
package net.minecraft.world.entity.ai.targeting;

import java.util.function.Predicate;

import net.minecraft.world.entity.LivingEntity;

public class TargetingConditions {
    private double range = -1.0;
    private Predicate<LivingEntity> selector = target -> true;

    // The stand-in has no game modes or teams for combat conditions to test.
    public static TargetingConditions forCombat() {
        return new TargetingConditions();
    }

    public TargetingConditions range(double range) {
        this.range = range;
        return this;
    }

    public TargetingConditions selector(Predicate<LivingEntity> selector) {
        this.selector = selector;
        return this;
    }

    /**
     * Range is not scaled by the target's visibility and has no minimum, unlike Minecraft, which
     * scales it for sneaking or invisible targets.
     */
    public boolean test(LivingEntity viewer, LivingEntity target) {
        return viewer != target && target.isAlive() && selector.test(target)
                && (range < 0.0 || viewer.distanceToSqr(target) <= range * range);
    }
}
