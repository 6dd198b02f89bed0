// Stand-in for the host.
package net.minecraft.client;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.BiConsumer;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.resources.ResourceLocation;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();

    public final Options options = new Options();
    public final Font font = new Font();
    public final Map<ResourceLocation, BiConsumer<GuiGraphics, DeltaTracker>> guiLayers = new LinkedHashMap<>();
    public LocalPlayer player;

    public static Minecraft getInstance() {
        return INSTANCE;
    }

    public void render() {
        GuiGraphics graphics = new GuiGraphics();
        // Rendering only runs the registered layers, in insertion order, with a fresh GuiGraphics
        // and a null DeltaTracker, whereas the real game passes frame timing and draws the world
        // too.
        guiLayers.values().forEach(layer -> layer.accept(graphics, null));
    }
}
