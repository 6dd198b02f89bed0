// Stand-in for the host.
package net.minecraft.world.level.storage;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.saveddata.SavedData;

public class DimensionDataStorage {
    private final Path folder;
    private final Map<String, SavedData> cache = new HashMap<>();

    public DimensionDataStorage(Path folder) {
        this.folder = folder;
    }

    @SuppressWarnings("unchecked")
    public <T extends SavedData> T computeIfAbsent(SavedData.Factory<T> factory, String name) {
        return (T) cache.computeIfAbsent(name, key -> {
            Path file = folder.resolve(key + ".dat");
            return Files.exists(file) ? factory.deserializer().apply(CompoundTag.read(file), null)
                    : factory.constructor().get();
        });
    }

    public void save() {
        cache.forEach((name, data) -> {
            if (data.isDirty()) {
                // The dirty flag is never cleared after writing, so each later save writes this
                // data again, unlike Minecraft.
                data.save(new CompoundTag(), null).write(folder.resolve(name + ".dat"));
            }
        });
    }
}
