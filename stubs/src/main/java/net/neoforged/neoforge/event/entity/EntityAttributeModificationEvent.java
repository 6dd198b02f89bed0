// Stand-in for the host.
package net.neoforged.neoforge.event.entity;

import java.util.List;

import net.minecraft.core.Holder;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.neoforged.bus.api.Event;

public class EntityAttributeModificationEvent extends Event {
    @SuppressWarnings({"unchecked", "rawtypes"})
    public List<EntityType<? extends LivingEntity>> getTypes() {
        return (List) EntityType.ALL.stream().filter(type -> !type.attributes.isEmpty()).toList();
    }

    public boolean has(EntityType<? extends LivingEntity> type, Holder<Attribute> attribute) {
        return type.attributes.containsKey(attribute);
    }

    public void add(EntityType<? extends LivingEntity> type, Holder<Attribute> attribute, double value) {
        type.attributes.put(attribute, value);
    }
}
