package com.example.mobwar;

import java.util.UUID;

import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.saveddata.SavedData;

/**
 * World-persistent free-for-all state: whether the free-for-all is active and
 * which mob holds the crown.
 */
public class FfaState extends SavedData {
    /**
     * This single instance is shared by every dimension.
     */
    private static final String NAME = "ffa_state";

    public boolean ffaActive = true;
    /** UUID of the mob that hit the win threshold, if any. */
    public UUID crownMob = null;

    /**
     * Always stored on the overworld, so every level reads the same state. It is created with
     * defaults if absent.
     */
    public static FfaState get(MinecraftServer server) {
        return server.overworld().getDataStorage()
                .computeIfAbsent(new SavedData.Factory<>(FfaState::new, FfaState::load), NAME);
    }

    private static FfaState load(CompoundTag tag, HolderLookup.Provider registries) {
        FfaState state = new FfaState();
        // A missing key means the free-for-all is still running.
        state.ffaActive = !tag.contains("ffaActive") || tag.getBoolean("ffaActive");
        if (tag.hasUUID("crownMob")) {
            state.crownMob = tag.getUUID("crownMob");
        }
        return state;
    }

    @Override
    public CompoundTag save(CompoundTag tag, HolderLookup.Provider registries) {
        tag.putBoolean("ffaActive", ffaActive);
        // Omitted when null; load then leaves crownMob null.
        if (crownMob != null) {
            tag.putUUID("crownMob", crownMob);
        }
        return tag;
    }
}
