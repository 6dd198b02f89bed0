// Stand-in for the host.
package net.minecraft.client.gui;

public class GuiGraphics {
    public void drawString(Font font, String text, int x, int y, int color) {
        System.out.println("[HUD] " + text);
    }
}
