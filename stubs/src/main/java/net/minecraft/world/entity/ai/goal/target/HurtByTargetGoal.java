// Stand-in for the host.
package net.minecraft.world.entity.ai.goal.target;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.PathfinderMob;

public class HurtByTargetGoal extends TargetGoal {
    private boolean alertSameType;
    private int timestamp;

    public HurtByTargetGoal(PathfinderMob mob) {
        super(mob);
    }

    public HurtByTargetGoal setAlertOthers() {
        alertSameType = true;
        return this;
    }

    @Override
    public boolean canUse() {
        LivingEntity attacker = mob.getLastHurtByMob();
        // Unlike Minecraft, the attacker gets no targeting-condition check, so any living attacker
        // with a new timestamp qualifies.
        return attacker != null && attacker.isAlive() && mob.getLastHurtByMobTimestamp() != timestamp;
    }

    @Override
    public void start() {
        LivingEntity attacker = mob.getLastHurtByMob();
        mob.setTarget(attacker);
        timestamp = mob.getLastHurtByMobTimestamp();
        if (alertSameType) {
            double range = getFollowDistance();
            for (Mob other : mob.level().getEntitiesOfClass(mob.getClass(), mob.getBoundingBox().inflate(range, 10.0, range),
                    other -> other != mob && other.getTarget() == null && other != attacker)) {
                other.setTarget(attacker);
            }
        }
    }
}
