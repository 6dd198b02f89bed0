// Stand-in for the host.
package net.minecraft.sounds;

/**
 * Plain strings here; the host uses registered SoundEvent objects.
 */
public final class SoundEvents {
    public static final String PLAYER_LEVELUP = "entity.player.levelup";
    public static final String EXPERIENCE_ORB_PICKUP = "entity.experience_orb.pickup";
}
