// Stand-in for the host.
package net.minecraft.world.entity;

import java.util.HashMap;
import java.util.Map;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;
import net.minecraft.core.Holder;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.ICancellableEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.living.LivingDeathEvent;
import net.neoforged.neoforge.event.entity.living.LivingDropsEvent;
import net.neoforged.neoforge.event.entity.living.LivingExperienceDropEvent;
import net.neoforged.neoforge.event.entity.living.LivingIncomingDamageEvent;

public abstract class LivingEntity extends Entity {
    private final Map<Holder<Attribute>, AttributeInstance> attributes = new HashMap<>();
    private final Map<Holder<MobEffect>, MobEffectInstance> effects = new HashMap<>();
    private float health;
    private LivingEntity lastHurtByMob;
    private int lastHurtByMobTimestamp;

    protected LivingEntity(EntityType<?> type, Level level) {
        super(type, level);
        type.attributes.forEach((attribute, base) -> attributes.put(attribute, new AttributeInstance(base)));
        health = type.attributes.getOrDefault(Attributes.MAX_HEALTH, 0.0).floatValue();
    }

    @Override
    public void tick() {
        effects.values().removeIf(effect -> effect.duration != -1 && --effect.duration <= 0);
        super.tick();
    }

    public AttributeInstance getAttribute(Holder<Attribute> attribute) {
        return attributes.get(attribute);
    }

    /**
     * Returns only the base value; the host also applies attribute modifiers.
     */
    public double getAttributeValue(Holder<Attribute> attribute) {
        return getAttribute(attribute).getBaseValue();
    }

    public float getHealth() {
        return health;
    }

    public void setHealth(float health) {
        this.health = Math.max(0.0f, Math.min(health, getMaxHealth()));
    }

    public float getMaxHealth() {
        return (float) getAttributeValue(Attributes.MAX_HEALTH);
    }

    @Override
    public boolean isAlive() {
        return super.isAlive() && health > 0.0f;
    }

    public void addEffect(MobEffectInstance effect) {
        effects.put(effect.effect, effect);
    }

    public boolean hasEffect(Holder<MobEffect> effect) {
        return effects.containsKey(effect);
    }

    public MobEffectInstance getEffect(Holder<MobEffect> effect) {
        return effects.get(effect);
    }

    public LivingEntity getLastHurtByMob() {
        return lastHurtByMob;
    }

    public int getLastHurtByMobTimestamp() {
        return lastHurtByMobTimestamp;
    }

    public void swing(InteractionHand hand) {
    }

    /**
     * No armor and no short invulnerability window after a hit, unlike the host, which ignores
     * repeated hits for a few ticks.
     */
    public boolean hurt(DamageSource source, float amount) {
        if (!isAlive() || NeoForge.EVENT_BUS.post(new LivingIncomingDamageEvent(this, source)).isCanceled()) {
            return false;
        }
        if (source.getEntity() instanceof LivingEntity attacker) {
            lastHurtByMob = attacker;
            lastHurtByMobTimestamp = tickCount;
        }
        MobEffectInstance resistance = effects.get(MobEffects.DAMAGE_RESISTANCE);
        if (resistance != null) {
            amount *= Math.max(0.0f, 1.0f - 0.2f * (resistance.amplifier + 1));
        }
        setHealth(health - amount);
        if (health <= 0.0f) {
            die(source);
        }
        return true;
    }

    protected void die(DamageSource source) {
        NeoForge.EVENT_BUS.post(new LivingDeathEvent(this, source));
        if (this instanceof Player) {
            return;
        }
        discard();
        String loot = getType().loot;
        if (loot != null) {
            ObjectArrayList<ItemStack> items = level().getServer().rollLoot(ObjectArrayList.of(new ItemStack(loot)));
            drop(new LivingDropsEvent(this), EntityType.ITEM, items.size());
        }
        // Experience drops only when the killing source's entity is a player; the host also drops
        // it when a player hurt the mob recently.
        if (source.getEntity() instanceof Player) {
            drop(new LivingExperienceDropEvent(this), EntityType.EXPERIENCE_ORB, 1);
        }
    }

    private <E extends Event & ICancellableEvent> void drop(E event, EntityType<Entity> type, int count) {
        if (!NeoForge.EVENT_BUS.post(event).isCanceled()) {
            level().drop(type, count, getX(), getY(), getZ());
        }
    }
}
