// Stand-in for the host.
package net.minecraft.core.particles;

public final class ParticleTypes {
    public static final String ANGRY_VILLAGER = "angry_villager";
}
