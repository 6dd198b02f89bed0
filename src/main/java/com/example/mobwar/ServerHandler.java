package com.example.mobwar;

import java.util.List;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.GameRules;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.event.server.ServerStartingEvent;
import net.neoforged.neoforge.event.tick.ServerTickEvent;

/**
 * Drives the periodic (once per second) work: champion bossbars, the leaderboard,
 * night-vision upkeep and champion culling, and re-applies the natural
 * regeneration rule when the server starts with FFA already enabled.
 */
public class ServerHandler {

    private int bossBarTick;
    private int cullTick;

    @SubscribeEvent
    public void onServerStarting(ServerStartingEvent event) {
        // Reload the persisted FFA state, then re-apply the regeneration gamerule.
        FfaGame.loadState(event.getServer());
        // The rule is only set to false here, never restored.
        if (FfaGame.isFfaActive() && Config.DISABLE_NATURAL_REGEN.get()) {
            event.getServer().getGameRules().getRule(GameRules.RULE_NATURAL_REGENERATION).set(false, event.getServer());
        }
    }

    @SubscribeEvent
    public void onServerTick(ServerTickEvent.Post event) {
        // Work below runs once every 20 ticks, about once per second at the normal tick rate.
        if (++bossBarTick < 20) {
            return;
        }
        bossBarTick = 0;

        MinecraftServer server = event.getServer();
        // One scan per pass, shared by the bossbars, leaderboard and cull.
        List<Mob> champions = FfaGame.scanChampions(server);
        ChampionBossBars.tick(server, champions);
        if (Config.LEADERBOARD.get()) {
            Leaderboard.update(server, champions);
        }

        // Give every player permanent night vision while FFA is active (config: nightVision).
        if (FfaGame.isFfaActive() && Config.NIGHT_VISION.get()) {
            for (ServerPlayer player : server.getPlayerList().getPlayers()) {
                if (!player.hasEffect(MobEffects.NIGHT_VISION)) {
                    // Duration -1 never expires, and the check stops the effect being re-added
                    // each pass. It is hidden, with no particles or icon.
                    player.addEffect(new MobEffectInstance(MobEffects.NIGHT_VISION, -1, 0, false, false, false));
                }
            }
        }

        // Cull champions every 10s, reusing the scan we just did.
        if (++cullTick >= 10) {
            cullTick = 0;
            FfaGame.cullChampions(champions);
        }
    }
}
