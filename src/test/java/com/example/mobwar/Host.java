/*
 * Starts a server in a new temporary game folder under target, optionally writing the config text
 * to config/ffa-common.toml first. The other helpers then spawn, kill, tick and capture printed
 * output against it. spawn and the tick helpers work on the server that start returns.
 */
package com.example.mobwar;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.function.BooleanSupplier;

import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.GoalSelector;
import net.neoforged.fml.loading.Launcher;

/** Starts servers through the launcher, each in a new game folder with the given config file. */
final class Host {
    private Host() {}

    static Path gameDir() throws Exception {
        // Each call gives a fresh folder, so tests share a world save only when they pass the same
        // path, as the restart tests do.
        return Files.createTempDirectory(Path.of("target"), "game");
    }

    static MinecraftServer start(String config) throws Exception {
        return start(gameDir(), config, false);
    }

    static MinecraftServer start(Path gameDir, String config, boolean client) throws Exception {
        // With null, any file already in a reused folder stays as it is, which the restart tests
        // rely on.
        if (config != null) {
            Files.createDirectories(gameDir.resolve("config"));
            Files.writeString(gameDir.resolve("config/ffa-common.toml"), config);
        }
        return Launcher.start(gameDir, client);
    }

    static <T extends Entity> T spawn(MinecraftServer server, EntityType<T> type, int x, int z) {
        // Mobs spawn at height 0 at the given x and z.
        return type.spawn(server.overworld(), new BlockPos(x, 0, z));
    }

    static void kill(LivingEntity victim, Entity killer) {
        // The killer becomes the damage source's entity, so death handling sees it as the killer;
        // null gives a death with no attacker.
        victim.hurt(new DamageSource(killer), 1000f);
    }

    static void tick(MinecraftServer server, int ticks) {
        for (int i = 0; i < ticks; i++) {
            server.tickServer();
        }
    }

    static void tickUntil(MinecraftServer server, int ticks, BooleanSupplier condition) {
        // The condition is checked before every tick, so the loop ends at once if it already
        // holds, and otherwise after at most the given number of ticks.
        for (int i = 0; i < ticks && !condition.getAsBoolean(); i++) {
            server.tickServer();
        }
    }

    /** Each goal as "priority:class". */
    static List<String> goals(GoalSelector selector) {
        return selector.getAvailableGoals().stream()
                .map(goal -> goal.priority + ":" + goal.goal.getClass().getSimpleName()).toList();
    }

    /** What the action prints: chat, messages, sounds and HUD lines. */
    static String output(Runnable action) {
        // System.out is restored in finally, so a failing action does not leave later output
        // captured.
        PrintStream console = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true));
        try {
            action.run();
        } finally {
            System.setOut(console);
        }
        return printed.toString();
    }
}
