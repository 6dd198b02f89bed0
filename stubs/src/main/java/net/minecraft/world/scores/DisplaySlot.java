// Stand-in for the host.
package net.minecraft.world.scores;

public enum DisplaySlot {
    SIDEBAR
}
