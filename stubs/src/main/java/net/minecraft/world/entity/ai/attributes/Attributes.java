// Stand-in for the host.
package net.minecraft.world.entity.ai.attributes;

import net.minecraft.core.Holder;

public final class Attributes {
    public static final Holder<Attribute> MAX_HEALTH = new Attribute().setSyncable(true);
    public static final Holder<Attribute> ATTACK_DAMAGE = new Attribute();
    public static final Holder<Attribute> FOLLOW_RANGE = new Attribute();
}
