// Stand-in for the host.
package net.neoforged.fml.config;

public final class ModConfig {
    public enum Type {
        COMMON
    }
}
