// Stand-in for the host.
package net.minecraft.world.entity;

import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.control.LookControl;
import net.minecraft.world.entity.ai.goal.GoalSelector;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.pathfinder.PathType;

public abstract class Mob extends LivingEntity {
    private static final double DESPAWN_RANGE_SQR = 128.0 * 128.0;

    public final GoalSelector goalSelector = new GoalSelector();
    public final GoalSelector targetSelector = new GoalSelector();
    private final LookControl lookControl = new LookControl(this);
    private final PathNavigation navigation = new PathNavigation(this);
    private final Map<PathType, Float> pathfindingMalus = new EnumMap<>(PathType.class);
    private LivingEntity target;
    private boolean persistenceRequired;

    protected Mob(EntityType<?> type, Level level) {
        super(type, level);
    }

    @Override
    public void tick() {
        List<Player> players = level().players();
        // Only the instant despawn beyond 128 blocks is modeled; the host also despawns mobs at
        // random beyond 32 blocks.
        if (!persistenceRequired && !players.isEmpty()
                && players.stream().allMatch(player -> distanceToSqr(player) > DESPAWN_RANGE_SQR)) {
            discard();
            return;
        }
        targetSelector.tick();
        goalSelector.tick();
        navigation.tick();
        super.tick();
    }

    public LivingEntity getTarget() {
        return target;
    }

    public void setTarget(LivingEntity target) {
        this.target = target;
    }

    public LookControl getLookControl() {
        return lookControl;
    }

    public PathNavigation getNavigation() {
        return navigation;
    }

    public void setPathfindingMalus(PathType type, float malus) {
        pathfindingMalus.put(type, malus);
    }

    public float getPathfindingMalus(PathType type) {
        return pathfindingMalus.getOrDefault(type, 0.0f);
    }

    public void setPersistenceRequired() {
        persistenceRequired = true;
    }

    /**
     * Deals only base attack damage, with no knockback or enchantment effects as in the host.
     */
    public boolean doHurtTarget(Entity target) {
        return target instanceof LivingEntity living
                && living.hurt(new DamageSource(this), (float) getAttributeValue(Attributes.ATTACK_DAMAGE));
    }
}
