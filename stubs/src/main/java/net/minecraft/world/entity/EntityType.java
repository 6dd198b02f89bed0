// Stand-in for the host.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiFunction;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.animal.Allay;
import net.minecraft.world.entity.animal.Armadillo;
import net.minecraft.world.entity.animal.Axolotl;
import net.minecraft.world.entity.animal.Camel;
import net.minecraft.world.entity.animal.Cow;
import net.minecraft.world.entity.animal.Dolphin;
import net.minecraft.world.entity.animal.Frog;
import net.minecraft.world.entity.animal.Goat;
import net.minecraft.world.entity.animal.Sniffer;
import net.minecraft.world.entity.animal.Tadpole;
import net.minecraft.world.entity.monster.Skeleton;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class EntityType<T extends Entity> {
    public static final List<EntityType<?>> ALL = new ArrayList<>();
    public static final EntityType<Zombie> ZOMBIE = new EntityType<>("Zombie", 0.6f, 1.95f, Zombie::new, "rotten_flesh", 20, 35, 3);
    public static final EntityType<Skeleton> SKELETON = new EntityType<>("Skeleton", 0.6f, 1.99f, Skeleton::new, "bone", 20, 16, 2);
    public static final EntityType<Cow> COW = new EntityType<>("Cow", 0.9f, 1.4f, Cow::new, "beef", 10, 16);
    public static final EntityType<Dolphin> DOLPHIN = new EntityType<>("Dolphin", 0.9f, 0.6f, Dolphin::new, "cod", 10, 16, 3);
    public static final EntityType<Frog> FROG = new EntityType<>("Frog", 0.5f, 0.5f, Frog::new, null, 10, 16, 10);
    public static final EntityType<Tadpole> TADPOLE = new EntityType<>("Tadpole", 0.4f, 0.3f, Tadpole::new, null, 6, 16);
    public static final EntityType<Axolotl> AXOLOTL = new EntityType<>("Axolotl", 0.75f, 0.42f, Axolotl::new, null, 14, 16, 2);
    public static final EntityType<Goat> GOAT = new EntityType<>("Goat", 0.9f, 1.3f, Goat::new, null, 10, 16, 2);
    public static final EntityType<Sniffer> SNIFFER = new EntityType<>("Sniffer", 1.9f, 1.75f, Sniffer::new, null, 14, 16);
    public static final EntityType<Camel> CAMEL = new EntityType<>("Camel", 1.7f, 2.375f, Camel::new, null, 32, 16);
    public static final EntityType<Armadillo> ARMADILLO = new EntityType<>("Armadillo", 0.7f, 0.65f, Armadillo::new, null, 12, 16);
    public static final EntityType<Allay> ALLAY = new EntityType<>("Allay", 0.35f, 0.6f, Allay::new, null, 20, 48, 2);
    public static final EntityType<Player> PLAYER = new EntityType<>("Player", 0.6f, 1.8f, null, null, 20, 16, 1);
    public static final EntityType<Entity> ITEM = new EntityType<>("Item", 0.25f, 0.25f, Entity::new, null);
    public static final EntityType<Entity> EXPERIENCE_ORB = new EntityType<>("Experience Orb", 0.5f, 0.5f, Entity::new, null);

    private final String name;
    final float width;
    final float height;
    private final BiFunction<EntityType<T>, Level, T> factory;
    /**
     * One item id dropped on death, where the host uses loot tables.
     */
    public final String loot;
    public final Map<Holder<Attribute>, Double> attributes = new HashMap<>();

    /**
     * Trailing numbers set attributes in order: max health, follow range, then attack damage, so
     * Zombie gets 20, 35 and 3. The host keeps default attributes in a separate registry, not on
     * the type.
     */
    public EntityType(String name, float width, float height, BiFunction<EntityType<T>, Level, T> factory, String loot,
            double... attributes) {
        this.name = name;
        this.width = width;
        this.height = height;
        this.factory = factory;
        this.loot = loot;
        if (attributes.length > 0) {
            this.attributes.put(Attributes.MAX_HEALTH, attributes[0]);
            this.attributes.put(Attributes.FOLLOW_RANGE, attributes[1]);
        }
        if (attributes.length > 2) {
            this.attributes.put(Attributes.ATTACK_DAMAGE, attributes[2]);
        }
        ALL.add(this);
    }

    /**
     * Returns the plain name as a literal; the host returns a translatable component.
     */
    public Component getDescription() {
        return Component.literal(name);
    }

    /**
     * The position is the block corner as given; the host centers the entity at x + 0.5 and z +
     * 0.5.
     */
    public T spawn(ServerLevel level, BlockPos pos) {
        T entity = factory.apply(this, level);
        entity.setPos(pos.x(), pos.y(), pos.z());
        level.addFreshEntity(entity);
        return entity;
    }
}
