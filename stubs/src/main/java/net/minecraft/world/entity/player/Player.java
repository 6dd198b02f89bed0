// Stand-in for the host.
package net.minecraft.world.entity.player;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

import net.minecraft.network.chat.Component;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.food.FoodData;
import net.minecraft.world.level.Level;

public abstract class Player extends LivingEntity {
    private final String name;
    private final FoodData foodData = new FoodData();

    protected Player(Level level, String name) {
        super(EntityType.PLAYER, level);
        this.name = name;
    }

    /**
     * The UUID comes from the name bytes alone, unlike Minecraft, which takes it from the player's
     * game profile.
     */
    @Override
    public UUID getUUID() {
        return UUID.nameUUIDFromBytes(name.getBytes(StandardCharsets.UTF_8));
    }

    public String getScoreboardName() {
        return name;
    }

    @Override
    public Component getDisplayName() {
        return Component.literal(name);
    }

    public FoodData getFoodData() {
        return foodData;
    }

    public void attack(Entity target) {
        if (target instanceof LivingEntity living) {
            living.hurt(new DamageSource(this), (float) getAttributeValue(Attributes.ATTACK_DAMAGE));
        }
    }
}
