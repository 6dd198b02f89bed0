// Stand-in for the host.
package net.minecraft.world.scores;

public record PlayerScoreEntry(String owner, int value) {
}
