// Stand-in for the host.
package net.neoforged.neoforge.client.event;

import java.util.function.BiConsumer;

import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.bus.api.Event;

public class RegisterGuiLayersEvent extends Event {
    public void registerAboveAll(ResourceLocation id, BiConsumer<GuiGraphics, DeltaTracker> layer) {
        // Stores the layer on the client, not in the event's ordered list.
        Minecraft.getInstance().guiLayers.put(id, layer);
    }
}
