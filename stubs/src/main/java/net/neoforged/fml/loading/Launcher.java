// Stand-in for the host.
package net.neoforged.fml.loading;

import java.io.File;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Stream;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.toml.TomlFormat;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.animal.Cow;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.neoforge.client.event.RegisterGuiLayersEvent;
import net.neoforged.neoforge.event.entity.EntityAttributeModificationEvent;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;

public final class Launcher {
    private static ModContainer container;

    public static synchronized MinecraftServer start(Path gameDir, boolean client) throws Exception {
        if (container == null) {
            System.setProperty("log4j2.loggerContextFactory", "org.apache.logging.log4j.simple.SimpleLoggerContextFactory");
            FMLEnvironment.dist = client ? Dist.CLIENT : Dist.DEDICATED_SERVER;
            ClassLoader loader = Thread.currentThread().getContextClassLoader();
            URL modsToml = loader.getResource("META-INF/neoforge.mods.toml");
            List<Config> mods = TomlFormat.instance().createParser().parse(modsToml).get("mods");
            String modId = mods.get(0).get("modId");
            Path root = Path.of(modsToml.toURI()).getParent().getParent();
            Class<?> modClass = null;
            try (Stream<Path> files = Files.walk(root)) {
                for (Path file : files.filter(f -> f.toString().endsWith(".class")).toList()) {
                    String name = root.relativize(file).toString().replace(File.separatorChar, '.');
                    Class<?> type = Class.forName(name.substring(0, name.length() - ".class".length()), false, loader);
                    Mod mod = type.getAnnotation(Mod.class);
                    if (mod != null && mod.value().equals(modId)) {
                        modClass = type;
                    }
                }
            }
            IEventBus modBus = BusBuilder.builder().build();
            container = new ModContainer(modId);
            // Only a public constructor taking exactly an IEventBus and a ModContainer is found,
            // while NeoForge also accepts other parameter sets, such as none or a Dist.
            modClass.getConstructor(IEventBus.class, ModContainer.class).newInstance(modBus, container);
            modBus.post(new EntityAttributeModificationEvent());
            modBus.post(new FMLCommonSetupEvent());
            modBus.post(new RegisterPayloadHandlersEvent());
            if (client) {
                modBus.post(new RegisterGuiLayersEvent());
            }
            System.out.println("[Loader] Loaded " + modId + " (" + modClass.getName() + ") on " + FMLEnvironment.dist);
        }
        container.loadConfigs(gameDir);
        MinecraftServer server = new MinecraftServer(gameDir);
        server.start();
        return server;
    }

    public static void main(String[] args) throws Exception {
        boolean client = Arrays.asList(args).contains("--client");
        MinecraftServer server = start(Path.of("run"), client);
        ServerLevel level = server.overworld();
        ServerPlayer player = server.getPlayerList().login("Steve");
        Cow cow = EntityType.COW.spawn(level, new BlockPos(2, 0, 0));
        EntityType.ZOMBIE.spawn(level, new BlockPos(10, 0, 4));
        EntityType.SKELETON.spawn(level, new BlockPos(-8, 0, 3));
        EntityType.FROG.spawn(level, new BlockPos(3, 0, -6));
        EntityType.DOLPHIN.spawn(level, new BlockPos(-4, 0, -5));
        for (int tick = 1; tick <= 600; tick++) {
            if (!player.isAlive()) {
                player = server.getPlayerList().respawn(player);
            } else if (cow.isAlive() && tick % 5 == 0) {
                player.attack(cow);
            }
            server.tickServer();
            if (client && tick % 100 == 1) {
                Minecraft.getInstance().render();
            }
        }
        server.stop();
    }
}
