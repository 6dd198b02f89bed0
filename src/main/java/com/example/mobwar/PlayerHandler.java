/*
 * Handles player lifecycle events for the free-for-all mode, keeping kills, growths and bonus in
 * each player's persistent data. On clone those values are zeroed after a death or copied
 * otherwise. On login and respawn, base health and attack are rebuilt from the stored bonus, the
 * player is fully healed and given timed protection effects, and the kill count is sent to the
 * client. Logout removes the player's champion bossbar.
 */
package com.example.mobwar;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.network.PacketDistributor;

/**
 * Applies respawn protection and the player's scaled base stats, and keeps the
 * client's kill count in sync.
 */
public class PlayerHandler {

    /** Reset scaling progress on death; carry it over on any other clone. */
    @SubscribeEvent
    public void onPlayerClone(PlayerEvent.Clone event) {
        // When FFA is off, nothing is written to the new entity, so no scaling values are set on
        // it.
        if (!FfaGame.isFfaActive()) {
            return;
        }
        CompoundTag oldData = event.getOriginal().getPersistentData();
        CompoundTag newData = event.getEntity().getPersistentData();
        // Zeroing after a death means applyPlayerBase later reads a bonus of 0, so the player
        // respawns with the plain config stats.
        if (event.isWasDeath()) {
            // Reset kills and scaling progress on death.
            newData.putInt(FfaGame.KILLS_KEY, 0);
            newData.putInt(FfaGame.GROWTHS_KEY, 0);
            newData.putDouble(FfaGame.BONUS_KEY, 0D);
        } else {
            // Copy every scaling key to the new entity.
            newData.putInt(FfaGame.KILLS_KEY, oldData.getInt(FfaGame.KILLS_KEY));
            newData.putInt(FfaGame.GROWTHS_KEY, oldData.getInt(FfaGame.GROWTHS_KEY));
            newData.putDouble(FfaGame.BONUS_KEY, oldData.getDouble(FfaGame.BONUS_KEY));
        }
    }

    @SubscribeEvent
    public void onPlayerLogin(PlayerEvent.PlayerLoggedInEvent event) {
        if (FfaGame.isFfaActive()) {
            applyPlayerBase(event.getEntity());
            applySpawnProtection(event.getEntity());
        }
        // This runs even when FFA is off, so the client still receives the stored count.
        syncKills(event.getEntity());
    }

    @SubscribeEvent
    public void onPlayerRespawn(PlayerEvent.PlayerRespawnEvent event) {
        Player player = event.getEntity();
        if (FfaGame.isFfaActive()) {
            applyPlayerBase(player);
            applySpawnProtection(player);
        }
        syncKills(player);
    }

    @SubscribeEvent
    public void onPlayerLogout(PlayerEvent.PlayerLoggedOutEvent event) {
        if (event.getEntity() instanceof ServerPlayer serverPlayer) {
            ChampionBossBars.remove(serverPlayer);
        }
    }

    private static void applySpawnProtection(Player player) {
        int protection = Config.RESPAWN_PROTECTION_SECONDS.get();
        if (protection > 0) {
            // Seconds are turned into ticks at 20 per second, so 5 seconds gives 100 ticks;
            // amplifier 4 is Resistance V, which blocks all damage in vanilla, and amplifier 1 is
            // Regeneration II.
            player.addEffect(new MobEffectInstance(MobEffects.DAMAGE_RESISTANCE, protection * 20, 4, false, true));
            player.addEffect(new MobEffectInstance(MobEffects.REGENERATION, protection * 20, 1, false, true));
        }
    }

    /** Sets health and attack from the config base stats plus the player's earned bonus, then heals fully. */
    private static void applyPlayerBase(Player player) {
        double bonus = player.getPersistentData().getDouble(FfaGame.BONUS_KEY);
        AttributeInstance maxHealth = player.getAttribute(Attributes.MAX_HEALTH);
        if (maxHealth != null) {
            maxHealth.setBaseValue(Config.PLAYER_BASE_HEALTH.get() + bonus);
        }
        AttributeInstance attackDamage = player.getAttribute(Attributes.ATTACK_DAMAGE);
        if (attackDamage != null) {
            // For example, a bonus of 4 and a growth factor of 0.5 give 1.0 + 2.0 = 3.0 attack.
            attackDamage.setBaseValue(1.0D + bonus * Config.ATTACK_GROWTH_FACTOR.get());
        }
        // Healing must follow the max-health change, or the player keeps their old health value.
        player.setHealth(player.getMaxHealth());
    }

    /** Push a player's own persisted kill count to their client. */
    static void syncKills(Player player) {
        // Only a ServerPlayer gets a packet, so a client-side Player gets nothing.
        if (player instanceof ServerPlayer serverPlayer) {
            int kills = serverPlayer.getPersistentData().getInt(FfaGame.KILLS_KEY);
            PacketDistributor.sendToPlayer(serverPlayer, new KillCountPayload(kills));
        }
    }
}
