// Stand-in for the host.
package net.minecraft.server.players;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.loading.FMLEnvironment;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;

public class PlayerList {
    private final MinecraftServer server;
    private final Path dataFolder;
    private final List<ServerPlayer> players = new ArrayList<>();

    public PlayerList(MinecraftServer server, Path dataFolder) {
        this.server = server;
        this.dataFolder = dataFolder;
    }

    public List<ServerPlayer> getPlayers() {
        return players;
    }

    public void broadcastSystemMessage(Component message, boolean overlay) {
        // The overlay flag is ignored and the message is printed once instead of being sent to
        // each player.
        System.out.println("[Chat] " + message.getString());
    }

    public ServerPlayer login(String name) {
        ServerPlayer player = new ServerPlayer(server.overworld(), name);
        Path data = dataFolder.resolve(name + ".dat");
        if (Files.exists(data)) {
            player.getPersistentData().merge(CompoundTag.read(data));
        }
        players.add(player);
        server.overworld().addFreshEntity(player);
        showOnClient(null, player);
        System.out.println("[Server] " + name + " joined the game");
        NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
        return player;
    }

    public ServerPlayer respawn(ServerPlayer old) {
        ServerPlayer player = new ServerPlayer(server.overworld(), old.getScoreboardName());
        NeoForge.EVENT_BUS.post(new PlayerEvent.Clone(player, old, !old.isAlive()));
        players.set(players.indexOf(old), player);
        old.level().removePlayer(old);
        server.overworld().addFreshEntity(player);
        showOnClient(old, player);
        NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerRespawnEvent(player));
        return player;
    }

    public void logout(ServerPlayer player) {
        NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedOutEvent(player));
        // Only the persistent data map is saved, not the whole player as the host saves it.
        player.getPersistentData().write(dataFolder.resolve(player.getScoreboardName() + ".dat"));
        players.remove(player);
        player.level().removePlayer(player);
        showOnClient(player, null);
        System.out.println("[Server] " + player.getScoreboardName() + " left the game");
    }

    /**
     * Replaces the client's LocalPlayer only on the client side, and only when it still mirrors
     * the player being replaced, or none is shown and a player logs in.
     */
    private static void showOnClient(ServerPlayer old, ServerPlayer now) {
        Minecraft minecraft = Minecraft.getInstance();
        LocalPlayer shown = minecraft.player;
        if (FMLEnvironment.dist == Dist.CLIENT && (shown == null ? old == null : shown.mirrored == old)) {
            minecraft.player = now == null ? null : new LocalPlayer(now);
        }
    }
}
