/*
 * Checks the HUD on a server started with the client flag, reading the [HUD] lines that
 * GuiGraphics.drawString prints during Minecraft.render. It checks the lines before and after a
 * kill, and that hideGui suppresses them all. It also restarts in the same folder with a win
 * killstreak of 0, then checks that the kill is kept and the goal lines are gone.
 */
package com.example.mobwar;

import static com.example.mobwar.Host.kill;
import static com.example.mobwar.Host.spawn;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;

import net.minecraft.client.Minecraft;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EntityType;

class MobWarClientTest {

    private static String hud() {
        return Host.output(Minecraft.getInstance()::render);
    }

    @Test
    void hudShowsDamageHealthAndKillstreak() throws Exception {
        Path gameDir = Host.gameDir();
        MinecraftServer server = Host.start(gameDir, null, true);
        ServerPlayer player = server.getPlayerList().login("Steve");
        assertEquals("[HUD] FFA\n[HUD] Damage: 1.0\n[HUD] HP: 2 / 2\n[HUD] Killstreak: 0 / 1000\n"
                + "[HUD] Goal: reach 1000 to win\n", hud());

        kill(spawn(server, EntityType.COW, 3, 0), player);
        // One cow kill raises damage to 1.3, HP to 3 and the killstreak to 1 of the default 1000.
        assertEquals("[HUD] FFA\n[HUD] Damage: 1.3\n[HUD] HP: 3 / 3\n[HUD] Killstreak: 1 / 1000\n"
                + "[HUD] Goal: reach 1000 to win\n", hud());

        Minecraft.getInstance().options.hideGui = true;
        assertEquals("", hud());
        Minecraft.getInstance().options.hideGui = false;

        server.stop();
        // A win killstreak of 0 turns the goal off, so the HUD shows the bare count with no target
        // and no goal line.
        Files.writeString(gameDir.resolve("config/ffa-common.toml"), "[goal]\nwinKillstreak = 0\n");
        Host.start(gameDir, null, true).getPlayerList().login("Steve");
        assertEquals("[HUD] FFA\n[HUD] Damage: 1.3\n[HUD] HP: 3 / 3\n[HUD] Killstreak: 1\n", hud());
    }
}
