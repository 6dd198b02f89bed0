// Stand-in for the host.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.function.Predicate;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;
import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.EntityJoinLevelEvent;
import net.neoforged.neoforge.event.level.BlockDropsEvent;
import net.neoforged.neoforge.event.level.BlockEvent;
import net.neoforged.neoforge.event.level.ExplosionEvent;
import net.neoforged.neoforge.event.tick.EntityTickEvent;
import net.neoforged.neoforge.event.tick.LevelTickEvent;

public abstract class Level implements LevelAccessor {
    /**
     * Seeded with 0, so runs repeat exactly, unlike Minecraft, where a level's random source is
     * not given a fixed seed.
     */
    public final Random random = new Random(0);
    private final MinecraftServer server;
    private final List<Entity> entities = new ArrayList<>();
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    protected long gameTime;
    protected long dayTime;

    protected Level(MinecraftServer server) {
        this.server = server;
    }

    public MinecraftServer getServer() {
        return server;
    }

    public boolean isClientSide() {
        // Always false here, while Minecraft returns true for a level on the client.
        return false;
    }

    public long getGameTime() {
        return gameTime;
    }

    public void tick() {
        gameTime++;
        dayTime++;
        for (Entity entity : new ArrayList<>(entities)) {
            if (entity.isAlive()) {
                entity.tick();
                NeoForge.EVENT_BUS.post(new EntityTickEvent.Post(entity));
            }
        }
        entities.removeIf(entity -> !entity.isAlive() && !(entity instanceof Player));
        NeoForge.EVENT_BUS.post(new LevelTickEvent.Post(this));
    }

    public boolean addFreshEntity(Entity entity) {
        NeoForge.EVENT_BUS.post(new EntityJoinLevelEvent(entity, this));
        return entities.add(entity);
    }

    public void removePlayer(Player player) {
        player.discard();
        entities.remove(player);
    }

    public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB area, Predicate<? super T> filter) {
        List<T> found = new ArrayList<>();
        for (Entity entity : entities) {
            if (type.isInstance(entity) && entity.isAlive() && entity.getBoundingBox().intersects(area)
                    && filter.test(type.cast(entity))) {
                found.add(type.cast(entity));
            }
        }
        return found;
    }

    public List<Player> players() {
        return entities.stream().filter(Player.class::isInstance).map(Player.class::cast).toList();
    }

    public BlockState getBlockState(BlockPos pos) {
        // Blocks never set read as stone below y 0 and air elsewhere, in place of Minecraft's
        // generated chunks.
        return blocks.getOrDefault(pos, (pos.y() < 0 ? Blocks.STONE : Blocks.AIR).defaultBlockState());
    }

    public boolean setBlockAndUpdate(BlockPos pos, BlockState state) {
        blocks.put(pos, state);
        return true;
    }

    /**
     * Empty body, so no sound is played or sent, unlike Minecraft.
     */
    public void playSound(Player except, Entity entity, String sound, SoundSource source, float volume, float pitch) {
    }

    public void drop(EntityType<Entity> type, int count, double x, double y, double z) {
        for (int i = 0; i < count; i++) {
            Entity entity = new Entity(type, this);
            entity.setPos(x, y, z);
            addFreshEntity(entity);
        }
    }

    public void destroyBlock(BlockPos pos, Player player) {
        BlockState state = getBlockState(pos);
        NeoForge.EVENT_BUS.post(new BlockEvent.BreakEvent(this, pos, state, player));
        setBlockAndUpdate(pos, Blocks.AIR.defaultBlockState());
        ObjectArrayList<ItemStack> loot = server.rollLoot(ObjectArrayList.of(new ItemStack(state.getBlock().name)));
        if (!NeoForge.EVENT_BUS.post(new BlockDropsEvent(this, pos, state)).isCanceled()) {
            drop(EntityType.ITEM, loot.size(), pos.x(), pos.y(), pos.z());
        }
    }

    public void placeBlock(BlockPos pos, BlockState state, Entity placer) {
        NeoForge.EVENT_BUS.post(new BlockEvent.EntityPlaceEvent(this, pos, state, placer));
        setBlockAndUpdate(pos, state);
    }

    /**
     * Clears every non-air block in the cube and deals damage equal to the radius to each living
     * entity in the box, whereas Minecraft's explosions weigh block resistance and scale damage
     * with distance.
     */
    public void explode(Entity source, double x, double y, double z, float radius) {
        List<BlockPos> affected = new ArrayList<>();
        int r = (int) radius;
        for (int dx = -r; dx <= r; dx++) {
            for (int dy = -r; dy <= r; dy++) {
                for (int dz = -r; dz <= r; dz++) {
                    BlockPos pos = new BlockPos((int) Math.floor(x) + dx, (int) Math.floor(y) + dy, (int) Math.floor(z) + dz);
                    if (!getBlockState(pos).is(Blocks.AIR)) {
                        affected.add(pos);
                    }
                }
            }
        }
        NeoForge.EVENT_BUS.post(new ExplosionEvent.Detonate(affected));
        for (BlockPos pos : affected) {
            setBlockAndUpdate(pos, Blocks.AIR.defaultBlockState());
        }
        for (LivingEntity entity : getEntitiesOfClass(LivingEntity.class, AABB.ofSize(new Vec3(x, y, z), 2 * radius,
                2 * radius, 2 * radius), entity -> true)) {
            entity.hurt(new DamageSource(source), radius);
        }
    }
}
