// Stand-in for the host.
package net.neoforged.neoforge.event.entity.living;

import net.minecraft.world.entity.LivingEntity;
import net.neoforged.bus.api.ICancellableEvent;

/**
 * Carries no drops list or damage source, unlike NeoForge's event, which exposes both.
 */
public class LivingDropsEvent extends LivingEvent implements ICancellableEvent {
    public LivingDropsEvent(LivingEntity entity) {
        super(entity);
    }
}
