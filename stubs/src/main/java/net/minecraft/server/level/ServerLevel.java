// Stand-in for the host.
package net.minecraft.server.level;

import java.nio.file.Path;

import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.DimensionDataStorage;

public class ServerLevel extends Level {
    private final DimensionDataStorage dataStorage;

    public ServerLevel(MinecraftServer server, Path dataFolder) {
        super(server);
        this.dataStorage = new DimensionDataStorage(dataFolder);
    }

    public DimensionDataStorage getDataStorage() {
        return dataStorage;
    }

    public long getDayTime() {
        return dayTime;
    }

    public void setDayTime(long dayTime) {
        this.dayTime = dayTime;
    }

    public int sendParticles(String type, double x, double y, double z, int count, double xDist, double yDist,
            double zDist, double speed) {
        // Sends nothing and returns 0; the host returns how many players received the particles.
        return 0;
    }
}
