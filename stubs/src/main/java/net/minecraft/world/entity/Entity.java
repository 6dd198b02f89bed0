// Stand-in for the host.
package net.minecraft.world.entity;

import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class Entity {
    private static int nextId;

    private final EntityType<?> type;
    private final Level level;
    private final int id = ++nextId;
    private final UUID uuid = UUID.randomUUID();
    private final CompoundTag persistentData = new CompoundTag();
    private double x;
    private double y;
    private double z;
    private float yRot;
    private Vec3 deltaMovement = Vec3.ZERO;
    private boolean onGround;
    private boolean removed;
    private boolean glowing;
    private Component customName;
    public boolean hasImpulse;
    public int tickCount;

    public Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
    }

    /**
     * Simplified motion with no block collision: the floor is y = 0 and horizontal speed keeps 60%
     * per tick. For example, y 1.0 with no speed ends at y 1.0 with downward speed 0.08.
     */
    public void tick() {
        tickCount++;
        x += deltaMovement.x;
        y = Math.max(0.0, y + deltaMovement.y);
        z += deltaMovement.z;
        onGround = y == 0.0;
        deltaMovement = new Vec3(deltaMovement.x * 0.6, onGround ? 0.0 : deltaMovement.y - 0.08, deltaMovement.z * 0.6);
    }

    public EntityType<?> getType() {
        return type;
    }

    public Level level() {
        return level;
    }

    public int getId() {
        return id;
    }

    public UUID getUUID() {
        return uuid;
    }

    public CompoundTag getPersistentData() {
        return persistentData;
    }

    public void setPos(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    public double getZ() {
        return z;
    }

    public Vec3 position() {
        return new Vec3(x, y, z);
    }

    public float getYRot() {
        return yRot;
    }

    public void setYRot(float yRot) {
        this.yRot = yRot;
    }

    public float getBbWidth() {
        return type.width;
    }

    public float getBbHeight() {
        return type.height;
    }

    public AABB getBoundingBox() {
        double half = type.width / 2.0;
        return new AABB(x - half, y, z - half, x + half, y + type.height, z + half);
    }

    public double distanceToSqr(double px, double py, double pz) {
        return (x - px) * (x - px) + (y - py) * (y - py) + (z - pz) * (z - pz);
    }

    public double distanceToSqr(Entity other) {
        return distanceToSqr(other.x, other.y, other.z);
    }

    public Vec3 getDeltaMovement() {
        return deltaMovement;
    }

    public void setDeltaMovement(Vec3 deltaMovement) {
        this.deltaMovement = deltaMovement;
    }

    public boolean onGround() {
        return onGround;
    }

    public boolean isAlive() {
        return !removed;
    }

    /**
     * Only sets a flag; the host also removes the entity from its level.
     */
    public void discard() {
        removed = true;
    }

    public void setGlowingTag(boolean glowing) {
        this.glowing = glowing;
    }

    public boolean hasGlowingTag() {
        return glowing;
    }

    public void setCustomName(Component name) {
        customName = name;
    }

    /**
     * The argument is ignored, unlike the host, which stores visibility.
     */
    public void setCustomNameVisible(boolean visible) {
    }

    public Component getDisplayName() {
        return customName != null ? customName : type.getDescription();
    }
}
