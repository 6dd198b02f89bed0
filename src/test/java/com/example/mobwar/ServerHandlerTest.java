/*
 * Checks the server-wide updates. A default game has natural regeneration off. After a second of
 * ticks, players see the champion's boss bar, a Killstreak sidebar and a hidden, endless night
 * vision. Champions above the cap are culled, weakest first, except the crowned one. The crown and
 * the game's end are saved with the world and survive a restart in the same folder.
 */
package com.example.mobwar;

import static com.example.mobwar.Host.kill;
import static com.example.mobwar.Host.spawn;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerBossEvent;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.scores.DisplaySlot;
import net.minecraft.world.scores.Objective;
import net.minecraft.world.scores.PlayerScoreEntry;

class ServerHandlerTest {

    @Test
    void onceASecondPlayersSeeBossBarSidebarAndNightVision() throws Exception {
        MinecraftServer server = Host.start(null);
        assertFalse(server.getGameRules().getRule(GameRules.RULE_NATURAL_REGENERATION).get());
        ServerPlayer player = server.getPlayerList().login("Steve");
        Mob champion = spawn(server, EntityType.SKELETON, 40, 0);
        for (int i = 0; i < 5; i++) {
            // Five kills make the skeleton a champion at the default threshold.
            kill(spawn(server, EntityType.COW, 43, 0), champion);
        }
        champion.setHealth(champion.getMaxHealth() / 4);
        Host.tick(server, 20);

        ServerBossEvent bar = player.bossBars.iterator().next();
        assertEquals("Skeleton Champion [5 kills]", bar.getName().getString());
        // The bar shows health over maximum health, so a quarter of the maximum shows as 0.25.
        assertEquals(0.25f, bar.getProgress(), 1e-6);
        Objective sidebar = server.getScoreboard().getDisplayObjective(DisplaySlot.SIDEBAR);
        assertEquals("Killstreak", sidebar.getDisplayName().getString());
        // Mob rows are named by type and entity id, so two mobs of one type get separate rows;
        // Steve's row shows 0.
        String row = "Skeleton #" + champion.getId();
        assertEquals(List.of(new PlayerScoreEntry("Steve", 0), new PlayerScoreEntry(row, 5)),
                server.getScoreboard().listPlayerScores(sidebar));
        MobEffectInstance nightVision = player.getEffect(MobEffects.NIGHT_VISION);
        // A duration of -1 means the effect never runs out, and it shows no particles and no icon.
        assertTrue(nightVision.duration == -1 && !nightVision.visible && !nightVision.showIcon);

        // After discard and one more update, the bar and the mob's sidebar row are gone.
        champion.discard();
        Host.tick(server, 20);
        assertTrue(player.bossBars.isEmpty());
        assertEquals(List.of(new PlayerScoreEntry("Steve", 0)), server.getScoreboard().listPlayerScores(sidebar));
    }

    @Test
    void weakestFarChampionsAreCulledButNeverTheCrownedOne() throws Exception {
        // Threshold 1 and a cap of 2: the crowned zombie plus three zombies with 2, 3 and 4
        // growths make four champions.
        MinecraftServer server = Host.start(
                "[champions]\nchampionThreshold = 1\nmaxChampions = 2\n[goal]\nwinKillstreak = 1\n");
        Mob crowned = spawn(server, EntityType.ZOMBIE, 0, 0);
        kill(spawn(server, EntityType.COW, 3, 0), crowned);
        Mob[] others = new Mob[3];
        for (int i = 0; i < 3; i++) {
            others[i] = spawn(server, EntityType.ZOMBIE, 100 * (i + 1), 0);
            others[i].getPersistentData().putInt("mobwar_growths", 2 + i);
        }
        Host.tick(server, 200);
        // After 200 ticks two remain: the crowned one, which is exempt, and the one with 4
        // growths; those with 2 and 3 are removed.
        assertTrue(crowned.isAlive() && others[2].isAlive());
        assertFalse(others[0].isAlive() || others[1].isAlive());
    }

    @Test
    void stateIsSavedWithTheWorld() throws Exception {
        Path world = Host.gameDir();
        MinecraftServer server = Host.start(world, "[goal]\nwinKillstreak = 1\n", false);
        kill(spawn(server, EntityType.COW, 3, 0), spawn(server, EntityType.ZOMBIE, 0, 0));
        server.stop();
        // The config file from the first start stays in place, and the zombie's crown is loaded
        // with the world, so a player kill still asks for the crowned mob.
        MinecraftServer restarted = Host.start(world, null, false);
        ServerPlayer player = restarted.getPlayerList().login("Steve");
        String chat = Host.output(() -> kill(spawn(restarted, EntityType.COW, 3, 0), player));
        assertTrue(chat.contains("now slay the crowned mob to win!"), chat);

        world = Host.gameDir();
        server = Host.start(world, "[goal]\nwinKillstreak = 1\n", false);
        // Here the player's kill wins and ends the game; after a restart the free-for-all stays
        // off.
        kill(spawn(server, EntityType.COW, 3, 0), server.getPlayerList().login("Steve"));
        server.stop();
        Host.start(world, null, false);
        assertFalse(FfaGame.isFfaActive());
    }
}
