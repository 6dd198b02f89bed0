// Stand-in for the host.
package net.minecraft.world.effect;

import net.minecraft.core.Holder;

public final class MobEffects {
    /**
     * These effects carry no category, color or attribute changes here, unlike the host's.
     */
    public static final Holder<MobEffect> MOVEMENT_SPEED = new MobEffect();
    public static final Holder<MobEffect> DAMAGE_BOOST = new MobEffect();
    public static final Holder<MobEffect> REGENERATION = new MobEffect();
    public static final Holder<MobEffect> DAMAGE_RESISTANCE = new MobEffect();
    public static final Holder<MobEffect> NIGHT_VISION = new MobEffect();
}
