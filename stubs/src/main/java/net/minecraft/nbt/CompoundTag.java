// Stand-in for the host.
package net.minecraft.nbt;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.UUID;

/**
 * Values are kept in a plain map instead of typed tags, and files hold Java object serialization,
 * not the NBT binary format that the host reads and writes.
 */
public class CompoundTag {
    private final HashMap<String, Object> tags = new HashMap<>();

    public boolean contains(String key) {
        return tags.containsKey(key);
    }

    public int getInt(String key) {
        // Only a stored Integer is read here, so any other number gives 0, unlike the host, which
        // converts any numeric tag.
        return tags.get(key) instanceof Integer i ? i : 0;
    }

    public void putInt(String key, int value) {
        tags.put(key, value);
    }

    public double getDouble(String key) {
        return tags.get(key) instanceof Double d ? d : 0.0;
    }

    public void putDouble(String key, double value) {
        tags.put(key, value);
    }

    public boolean getBoolean(String key) {
        return tags.get(key) instanceof Boolean b && b;
    }

    public void putBoolean(String key, boolean value) {
        tags.put(key, value);
    }

    public boolean hasUUID(String key) {
        return tags.get(key) instanceof UUID;
    }

    public UUID getUUID(String key) {
        return (UUID) tags.get(key);
    }

    public void putUUID(String key, UUID value) {
        tags.put(key, value);
    }

    public CompoundTag merge(CompoundTag other) {
        tags.putAll(other.tags);
        return this;
    }

    @SuppressWarnings("unchecked")
    public static CompoundTag read(Path file) {
        try (ObjectInputStream in = new ObjectInputStream(Files.newInputStream(file))) {
            CompoundTag tag = new CompoundTag();
            tag.tags.putAll((HashMap<String, Object>) in.readObject());
            return tag;
        } catch (IOException | ClassNotFoundException e) {
            throw new IllegalStateException("cannot read " + file, e);
        }
    }

    public void write(Path file) {
        try {
            Files.createDirectories(file.getParent());
            try (ObjectOutputStream out = new ObjectOutputStream(Files.newOutputStream(file))) {
                out.writeObject(tags);
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
