package com.example.mobwar;

/** Client-side mirror of the synced kill count. */
public final class KillCountTracker {
    /**
     * Written by the packet handler and read by the HUD. volatile makes the latest write visible
     * to the reader.
     */
    public static volatile int clientKills;

    private KillCountTracker() {}
}
