// Stand-in for the host.
package net.minecraft.server.level;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.network.chat.Component;
import net.minecraft.world.BossEvent;

public class ServerBossEvent extends BossEvent {
    private final Set<ServerPlayer> players = new HashSet<>();

    public ServerBossEvent(Component name, BossBarColor color, BossBarOverlay overlay) {
        // Color and overlay are dropped; the host stores them and sends bar updates to tracked
        // players.
        super(name);
    }

    public void setName(Component name) {
        this.name = name;
    }

    public void setProgress(float progress) {
        this.progress = progress;
    }

    public void addPlayer(ServerPlayer player) {
        players.add(player);
        player.bossBars.add(this);
    }

    public void removeAllPlayers() {
        players.forEach(player -> player.bossBars.remove(this));
        players.clear();
    }
}
