// Stand-in for the host.
package net.minecraft.world.entity.ai.attributes;

import net.minecraft.core.Holder;

/**
 * Each attribute is its own holder here, whereas Minecraft wraps registered attributes in registry
 * holders.
 */
public class Attribute implements Holder<Attribute> {
    private boolean syncable;

    @Override
    public Attribute value() {
        return this;
    }

    public Attribute setSyncable(boolean syncable) {
        this.syncable = syncable;
        return this;
    }

    public boolean isClientSyncable() {
        return syncable;
    }
}
