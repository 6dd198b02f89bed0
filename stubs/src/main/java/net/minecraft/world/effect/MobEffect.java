// Stand-in for the host.
package net.minecraft.world.effect;

import net.minecraft.core.Holder;

/**
 * Here an effect is its own holder; in the game, effects are reached through registry holders and
 * MobEffect does not implement Holder.
 */
public class MobEffect implements Holder<MobEffect> {
    @Override
    public MobEffect value() {
        return this;
    }
}
