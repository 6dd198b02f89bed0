// Stand-in for the host.
package net.minecraft.server;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.scores.Scoreboard;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.common.loot.IGlobalLootModifier;
import net.neoforged.neoforge.event.server.ServerStartingEvent;
import net.neoforged.neoforge.event.tick.ServerTickEvent;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

public class MinecraftServer {
    private final Path worldFolder;
    private final List<ServerLevel> levels;
    private final PlayerList playerList;
    private final GameRules gameRules = new GameRules();
    private final Scoreboard scoreboard = new Scoreboard();
    private final List<IGlobalLootModifier> lootModifiers = new ArrayList<>();

    public MinecraftServer(Path gameDir) {
        worldFolder = gameDir.resolve("world");
        // Only the overworld and the DIM-1 folder exist here; the host also creates the end and
        // any data-pack dimensions.
        levels = List.of(new ServerLevel(this, worldFolder.resolve("data")),
                new ServerLevel(this, worldFolder.resolve("DIM-1/data")));
        playerList = new PlayerList(this, worldFolder.resolve("playerdata"));
    }

    /**
     * Loot modifiers come from JSON on the classpath, listed in the neoforge global_loot_modifiers
     * entries, not from loaded data packs as in NeoForge.
     */
    public void start() throws IOException {
        for (JsonElement entry : readData("neoforge", "global_loot_modifiers").getAsJsonArray("entries")) {
            ResourceLocation id = ResourceLocation.parse(entry.getAsString());
            JsonObject modifier = readData(id.namespace(), id.path());
            ResourceLocation type = ResourceLocation.parse(modifier.get("type").getAsString());
            lootModifiers.add(NeoForgeRegistries.GLOBAL_LOOT_MODIFIER_SERIALIZERS.get(type).decode(modifier));
        }
        System.out.println("[Server] Starting in " + worldFolder);
        NeoForge.EVENT_BUS.post(new ServerStartingEvent(this));
    }

    private static JsonObject readData(String namespace, String path) throws IOException {
        String name = "data/" + namespace + "/loot_modifiers/" + path + ".json";
        try (Reader reader = new InputStreamReader(
                Thread.currentThread().getContextClassLoader().getResourceAsStream(name))) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        }
    }

    /**
     * Posts only the Post tick event; NeoForge also posts ServerTickEvent.Pre before the levels
     * tick.
     */
    public void tickServer() {
        levels.forEach(ServerLevel::tick);
        NeoForge.EVENT_BUS.post(new ServerTickEvent.Post(this));
    }

    public void stop() {
        new ArrayList<>(playerList.getPlayers()).forEach(playerList::logout);
        levels.forEach(level -> level.getDataStorage().save());
        System.out.println("[Server] Stopped");
    }

    /**
     * Runs every modifier in order on one rolled stack list, each with a new empty LootContext,
     * unlike host loot tables, whose context carries parameters.
     */
    public ObjectArrayList<ItemStack> rollLoot(ObjectArrayList<ItemStack> loot) {
        for (IGlobalLootModifier modifier : lootModifiers) {
            loot = modifier.apply(loot, new LootContext());
        }
        return loot;
    }

    public ServerLevel overworld() {
        return levels.get(0);
    }

    public List<ServerLevel> getAllLevels() {
        return levels;
    }

    public PlayerList getPlayerList() {
        return playerList;
    }

    public GameRules getGameRules() {
        return gameRules;
    }

    public Scoreboard getScoreboard() {
        return scoreboard;
    }
}
