// Stand-in for the host.
package net.minecraft.world.level;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.server.MinecraftServer;

public class GameRules {
    public static final String RULE_NATURAL_REGENERATION = "naturalRegeneration";

    private final Map<String, BooleanValue> rules = new HashMap<>();

    public BooleanValue getRule(String key) {
        // Any key, even an unknown one, yields a rule that starts true, unlike Minecraft's fixed
        // set of rules with their own defaults.
        return rules.computeIfAbsent(key, k -> new BooleanValue());
    }

    public static class BooleanValue {
        private boolean value = true;

        public boolean get() {
            return value;
        }

        public void set(boolean value, MinecraftServer server) {
            this.value = value;
        }
    }
}
