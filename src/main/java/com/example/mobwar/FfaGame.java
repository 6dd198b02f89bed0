package com.example.mobwar;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.UUID;

import net.minecraft.core.Holder;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

/**
 * Shared game rules and state for the FFA game: whether the free-for-all is
 * still active and which mob, if any, holds the crown after reaching
 * {@link Config#WIN_KILLSTREAK}. Both are persisted in {@link FfaState} so a
 * restart resumes where it left off.
 */
public final class FfaGame {
    /** Entity persistent-data keys. */
    static final String KILLS_KEY = "mobwar_kills";     // player kills
    static final String GROWTHS_KEY = "mobwar_growths"; // growth / killstreak level
    static final String BONUS_KEY = "mobwar_bonus";     // total growth bonus a mob has received
    static final String SPAWNED_KEY = "ffa_spawned";

    /**
     * Starts active; loadState replaces it with the saved value. The field is static, so every
     * level on the server shares it.
     */
    private static boolean ffaActive = true;

    /**
     * The mob that first reached {@link Config#WIN_KILLSTREAK}. While set, no
     * other mob can claim the crown and no player can win until it is slain.
     */
    private static UUID crownMob = null;

    private FfaGame() {}

    public static boolean isFfaActive() {
        return ffaActive;
    }

    /**
     * Until this runs, both fields keep their defaults: active, with no crown.
     */
    static void loadState(MinecraftServer server) {
        FfaState state = FfaState.get(server);
        ffaActive = state.ffaActive;
        crownMob = state.crownMob;
    }

    /**
     * Marks the data dirty so the next world save writes it. With a null server nothing is stored,
     * and the change lives only in memory.
     */
    private static void persist(MinecraftServer server) {
        if (server != null) {
            FfaState state = FfaState.get(server);
            state.ffaActive = ffaActive;
            state.crownMob = crownMob;
            state.setDirty();
        }
    }

    /** Broadcasts a system message to all online players. */
    static void broadcast(Level level, String message) {
        // Levels without a server drop the message silently.
        if (level.getServer() != null) {
            level.getServer().getPlayerList().broadcastSystemMessage(
                    Component.literal(message), false);
        }
    }

    /**
     * A mob reached {@link Config#WIN_KILLSTREAK} kills while no crown is held:
     * it becomes the crowned mob and everyone is told that it must be slain.
     */
    private static void onMobReachedGoal(Mob mob) {
        // Only the first mob to reach the goal is crowned. Later ones are ignored until the crown
        // is cleared, and nothing happens once the free-for-all is over.
        if (!ffaActive || crownMob != null) {
            return;
        }
        crownMob = mob.getUUID();
        broadcast(mob.level(), "[FFA] " + mob.getDisplayName().getString() + " reached "
                + Config.WIN_KILLSTREAK.get() + " kills — EVERYONE HAS LOST! Slay it and reach "
                + Config.WIN_KILLSTREAK.get() + " killstreak to win.");
        persist(mob.level().getServer());
    }

    /** Clears the crown when the crowned mob is killed. */
    static void onEntityKilled(LivingEntity victim, LivingEntity killer) {
        // killer is read only when the victim holds the crown, so it must be non-null in that
        // case.
        if (crownMob != null && victim.getUUID().equals(crownMob)) {
            crownMob = null;
            broadcast(victim.level(), "[FFA] " + victim.getDisplayName().getString()
                    + " was slain by " + killer.getDisplayName().getString()
                    + " — the crown is up for grabs again!");
            persist(victim.level().getServer());
        }
    }

    /**
     * A goal of 0 or less disables player wins entirely.
     */
    static void checkPlayerWin(ServerPlayer player) {
        int win = Config.WIN_KILLSTREAK.get();
        if (!ffaActive || win <= 0 || player.getPersistentData().getInt(KILLS_KEY) < win) {
            return;
        }
        if (crownMob != null) {
            // A mob holds the crown: it has to be slain before a player can win.
            player.sendSystemMessage(Component.literal(
                    "You reached " + win + " — now slay the crowned mob to win!"));
            return;
        }
        // Cleared before persisting so the saved state records the finished game.
        ffaActive = false;
        broadcast(player.level(), "[FFA] " + player.getDisplayName().getString()
                + " WON with a " + win + " killstreak! The free-for-all is over — survive as normal.");

        MinecraftServer server = player.level().getServer();
        if (server != null) {
            // Turn natural regeneration back on now that the free-for-all is over.
            server.getGameRules().getRule(GameRules.RULE_NATURAL_REGENERATION).set(true, server);
        }
        persist(server);
    }

    // ---- mob growth ----
    /** Whether the mob has grown enough to count as a champion. */
    static boolean isChampion(Mob mob) {
        return mob.getPersistentData().getInt(GROWTHS_KEY) >= Config.CHAMPION_THRESHOLD.get();
    }

    /**
     * Records one more kill for the entity and grows its stats, each growth worth
     * less than the one before and the total capped by
     * {@link Config#MAX_GROWTH_BONUS}. Mobs at or past
     * {@link Config#CHAMPION_THRESHOLD} glow, get a champion name and permanent
     * buffs; a mob reaching {@link Config#WIN_KILLSTREAK} claims the crown.
     */
    static void growStronger(LivingEntity entity) {
        CompoundTag data = entity.getPersistentData();
        // Count before this kill. A missing key reads as 0, so a fresh mob starts at 0.
        int growths = data.getInt(GROWTHS_KEY);
        data.putInt(GROWTHS_KEY, growths + 1);

        // Each growth is worth less than the last: kill 1 adds 1.0, kill 2 adds 1/1.25 = 0.8, and
        // kill 5 adds 1/2.0 = 0.5.
        addCappedGrowth(entity, 1.0 / (1.0 + growths * 0.25));

        // Champion effects kick in once the growth level reaches the threshold.
        int threshold = Config.CHAMPION_THRESHOLD.get();
        // Players also come through here and only get stat growth. Visuals and the crown apply
        // only to mobs on a server level.
        if (entity instanceof Mob mob && entity.level() instanceof ServerLevel level) {
            level.sendParticles(ParticleTypes.ANGRY_VILLAGER,
                    mob.getX(), mob.getY() + mob.getBbHeight(), mob.getZ(), 6, 0.3, 0.3, 0.3, 0.0);
            // growths + 1 is the new count. The name and effects are reapplied on every kill past
            // the threshold, which keeps the kill count in the name current.
            if (growths + 1 >= threshold) {
                mob.setGlowingTag(true);
                // Keeps the champion from despawning naturally.
                mob.setPersistenceRequired();
                String species = mob.getType().getDescription().getString();
                int kills = growths + 1;
                mob.setCustomName(Component.literal(species + " Champion [" + kills + " kills]"));
                mob.setCustomNameVisible(true);
                // Duration -1 makes the effect permanent, amplifier 0 is level I, and particles
                // are hidden.
                mob.addEffect(new MobEffectInstance(
                        MobEffects.MOVEMENT_SPEED, -1, 0, false, false));
                mob.addEffect(new MobEffectInstance(
                        MobEffects.DAMAGE_BOOST, -1, 0, false, false));
                // Plays only on the kill that first reaches the threshold.
                if (kills == threshold) {
                    level.playSound(null, mob, SoundEvents.PLAYER_LEVELUP, SoundSource.HOSTILE, 1.0f, 0.8f);
                }
            }
            // A mob reaching the killstreak goal claims the crown.
            int win = Config.WIN_KILLSTREAK.get();
            // Equality, not >=, so the crown is offered only on the kill that exactly hits the
            // goal.
            if (win > 0 && growths + 1 == win) {
                onMobReachedGoal(mob);
            }
        }
    }

    /** Applies a growth amount, clamped so the total bonus never exceeds the cap. */
    static void addCappedGrowth(LivingEntity entity, double amount) {
        CompoundTag data = entity.getPersistentData();
        double bonus = data.getDouble(BONUS_KEY);
        // Limited to the remaining headroom. With a cap of 10, a bonus of 9.5 and an amount of
        // 0.8, only 0.5 is added. At or past the cap, add is 0 or less and nothing changes.
        double add = Math.min(amount, Config.MAX_GROWTH_BONUS.get() - bonus);
        if (add <= 0.0) {
            return;
        }
        data.putDouble(BONUS_KEY, bonus + add);
        // Health grows by the full amount, attack damage by the configured factor.
        addToAttribute(entity, Attributes.MAX_HEALTH, add);
        addToAttribute(entity, Attributes.ATTACK_DAMAGE, add * Config.ATTACK_GROWTH_FACTOR.get());
    }

    /**
     * Changes the base value permanently. Entities without the attribute are skipped.
     */
    static void addToAttribute(LivingEntity entity, Holder<Attribute> attribute, double amount) {
        AttributeInstance instance = entity.getAttribute(attribute);
        if (instance != null) {
            instance.setBaseValue(instance.getBaseValue() + amount);
        }
    }

    // ---- cleanup / leaderboard ----
    /** Champions within this many blocks of a player are never culled. */
    private static final double CULL_PROTECT_RANGE = 128.0;

    static List<Mob> scanChampions(MinecraftServer server) {
        List<Mob> champions = new ArrayList<>();
        // A box 60 million blocks wide around the origin covers every loaded mob in each level.
        AABB everywhere = AABB.ofSize(Vec3.ZERO, 60_000_000, 60_000_000, 60_000_000);
        for (ServerLevel level : server.getAllLevels()) {
            champions.addAll(level.getEntitiesOfClass(Mob.class, everywhere, FfaGame::isChampion));
        }
        return champions;
    }

    /**
     * When more champions exist than {@link Config#MAX_CHAMPIONS}, discards the
     * excess, lowest growth level first, sparing the crowned mob and any champion
     * within {@link #CULL_PROTECT_RANGE} of a player.
     */
    static void cullChampions(List<Mob> champions) {
        int cap = Config.MAX_CHAMPIONS.get();
        // A cap of 0 or less disables culling.
        if (cap <= 0 || champions.size() <= cap) {
            return;
        }
        List<Mob> removable = new ArrayList<>();
        for (Mob champ : champions) {
            // The crowned mob and champions near players are never removed, so more than cap
            // champions can remain.
            if (!champ.getUUID().equals(crownMob) && noPlayerNear(champ, CULL_PROTECT_RANGE)) {
                removable.add(champ);
            }
        }
        // Sorted by ascending growth level, so the weakest removable champions go first.
        removable.sort(Comparator.comparingInt(m -> m.getPersistentData().getInt(GROWTHS_KEY)));
        // The excess counts protected champions too, but at most removable.size() mobs are
        // discarded.
        int excess = champions.size() - cap;
        for (int i = 0; i < Math.min(excess, removable.size()); i++) {
            removable.get(i).discard();
        }
    }

    private static boolean noPlayerNear(Mob mob, double range) {
        // Compared squared to avoid a square root: 128 blocks becomes 16384.
        double rangeSqr = range * range;
        // Only players in the mob's own level count.
        for (Player player : mob.level().players()) {
            if (mob.distanceToSqr(player) <= rangeSqr) {
                return false;
            }
        }
        return true;
    }

}
