// Stand-in for the host.
package net.minecraft.world.entity.ai.control;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;

public class LookControl {
    private final Mob mob;

    public LookControl(Mob mob) {
        this.mob = mob;
    }

    /**
     * Sets the yaw toward the entity at once and ignores both limits and pitch, unlike Minecraft,
     * which turns the head gradually each tick.
     */
    public void setLookAt(Entity entity, float maxYawChange, float maxPitchChange) {
        double dx = entity.getX() - mob.getX();
        double dz = entity.getZ() - mob.getZ();
        mob.setYRot((float) Math.toDegrees(Math.atan2(dz, dx)) - 90.0f);
    }
}
