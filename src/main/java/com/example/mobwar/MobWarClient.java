/*
 * Registers a client HUD layer, placed above all other GUI layers, that shows the local player's
 * attack damage, health, synced kill count and the configured win goal. init adds the
 * layer-registration listener to the mod bus, and the game then calls renderHud whenever it draws
 * the GUI.
 */
package com.example.mobwar;

import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.client.event.RegisterGuiLayersEvent;

/** Client-only setup. Kept out of the main mod class so the server never touches these classes. */
public final class MobWarClient {

    private MobWarClient() {}

    /** Called from the main mod class only when running on the physical client. */
    public static void init(IEventBus modEventBus) {
        modEventBus.addListener(MobWarClient::registerLayers);
    }

    // ---- client HUD ----
    private static void registerLayers(RegisterGuiLayersEvent event) {
        event.registerAboveAll(ResourceLocation.fromNamespaceAndPath(MobWarMod.MODID, "hud"),
                MobWarClient::renderHud);
    }

    private static void renderHud(GuiGraphics gui, DeltaTracker delta) {
        Minecraft mc = Minecraft.getInstance();
        LocalPlayer player = mc.player;
        // Nothing is drawn before a player exists, such as on the title screen, or while the GUI
        // is hidden.
        if (player == null || mc.options.hideGui) {
            return;
        }
        // The client only sees server-side growth of this attribute because MobWarMod marks
        // ATTACK_DAMAGE as syncable.
        double damage = player.getAttributeValue(Attributes.ATTACK_DAMAGE);
        float health = player.getHealth();
        float maxHealth = player.getMaxHealth();
        int kills = KillCountTracker.clientKills;
        int goal = Config.WIN_KILLSTREAK.get();

        int x = 4;
        int y = 4;
        gui.drawString(mc.font, "FFA", x, y, 0xFFD700);
        gui.drawString(mc.font, String.format("Damage: %.1f", damage), x, y + 12, 0xFF5555);
        gui.drawString(mc.font, String.format("HP: %.0f / %.0f", health, maxHealth), x, y + 24, 0x55FF55);
        // A goal of zero or less means there is no win goal, so the denominator and the goal line
        // are dropped. For example, 3 kills with a goal of 10 shows "Killstreak: 3 / 10".
        String streak = goal > 0 ? "Killstreak: " + kills + " / " + goal : "Killstreak: " + kills;
        gui.drawString(mc.font, streak, x, y + 36, 0xFFFFFF);
        if (goal > 0) {
            gui.drawString(mc.font, "Goal: reach " + goal + " to win", x, y + 48, 0xFFD700);
        }
    }
}
