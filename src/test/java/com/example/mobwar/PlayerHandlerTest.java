/*
 * Checks how player progress lives through login, logout, respawn and death. Kills and growths are
 * kept in persistent data under mobwar_kills and mobwar_growths. They are reapplied at login,
 * carried across a respawn that follows no death, and cleared by death, with
 * KillCountTracker.clientKills following each change. Further tests check that logout removes a
 * champion boss bar and that the kill count payload encodes as a VarInt.
 */
package com.example.mobwar;

import static com.example.mobwar.Host.kill;
import static com.example.mobwar.Host.spawn;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;

class PlayerHandlerTest {

    @Test
    void loginAppliesBaseStatsBonusAndProtection() throws Exception {
        MinecraftServer server = Host.start(null);
        PlayerList players = server.getPlayerList();
        ServerPlayer player = players.login("Steve");
        kill(spawn(server, EntityType.COW, 3, 0), player);
        players.logout(player);
        // clientKills is zeroed so the check after login shows the stored count is sent again.
        KillCountTracker.clientKills = 0;

        player = players.login("Steve");
        // Base health 2 plus 1 for the kill gives 3; base attack 1 plus a quarter of that growth
        // gives 1.25.
        assertEquals(3.0f, player.getMaxHealth());
        assertEquals(3.0f, player.getHealth());
        assertEquals(1.25, player.getAttributeValue(Attributes.ATTACK_DAMAGE));
        // With the default config the login protection is resistance at amplifier 4 and
        // regeneration for 100 ticks.
        assertEquals(4, player.getEffect(MobEffects.DAMAGE_RESISTANCE).amplifier);
        assertEquals(100, player.getEffect(MobEffects.REGENERATION).duration);
        assertEquals(1, KillCountTracker.clientKills);
    }

    @Test
    void deathResetsProgressAndOtherClonesCarryIt() throws Exception {
        MinecraftServer server = Host.start("[player]\nrespawnProtectionSeconds = 0\n");
        PlayerList players = server.getPlayerList();
        ServerPlayer player = players.login("Steve");
        kill(spawn(server, EntityType.COW, 3, 0), player);
        kill(spawn(server, EntityType.COW, 3, 0), player);
        assertEquals(2, KillCountTracker.clientKills);

        // A respawn with no death keeps both kills: health 2 + 1 + 0.8 = 3.8.
        player = players.respawn(player);
        assertEquals(2, player.getPersistentData().getInt("mobwar_kills"));
        assertEquals(3.8f, player.getMaxHealth());

        // Death by a zombie resets kills, growths, maximum health and the client count.
        kill(player, spawn(server, EntityType.ZOMBIE, 3, 0));
        player = players.respawn(player);
        assertEquals(0, player.getPersistentData().getInt("mobwar_kills"));
        assertEquals(0, player.getPersistentData().getInt("mobwar_growths"));
        assertEquals(2.0f, player.getMaxHealth());
        assertEquals(0, KillCountTracker.clientKills);
    }

    @Test
    void logoutRemovesTheBossBar() throws Exception {
        // Threshold 1 makes the skeleton a champion after one kill, and 20 ticks let the
        // once-a-second update give Steve its boss bar.
        MinecraftServer server = Host.start("[champions]\nchampionThreshold = 1\n");
        ServerPlayer player = server.getPlayerList().login("Steve");
        Mob champion = spawn(server, EntityType.SKELETON, 40, 0);
        kill(spawn(server, EntityType.COW, 43, 0), champion);
        Host.tick(server, 20);
        assertEquals(1, player.bossBars.size());
        server.getPlayerList().logout(player);
        assertTrue(player.bossBars.isEmpty());
    }

    @Test
    void killCountTravelsAsAVarInt() {
        RegistryFriendlyByteBuf buffer = new RegistryFriendlyByteBuf();
        KillCountPayload.STREAM_CODEC.encode(buffer, new KillCountPayload(300));
        // A VarInt holds 7 bits per byte, so 300 takes two bytes, where a fixed int would take
        // four.
        assertEquals(2, buffer.readableBytes());
        assertEquals(new KillCountPayload(300), KillCountPayload.STREAM_CODEC.decode(buffer));
    }
}
