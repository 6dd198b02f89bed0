// Stand-in for the host.
package net.minecraft.server.level;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {
    public final Set<ServerBossEvent> bossBars = new HashSet<>();

    public ServerPlayer(ServerLevel level, String name) {
        super(level, name);
    }

    public void sendSystemMessage(Component message) {
        System.out.println("[To " + getScoreboardName() + "] " + message.getString());
    }

    /**
     * Source, volume and pitch are ignored, and the sound name is only printed instead of sent to
     * the client.
     */
    public void playNotifySound(String sound, SoundSource source, float volume, float pitch) {
        System.out.println("[Sound to " + getScoreboardName() + "] " + sound);
    }
}
