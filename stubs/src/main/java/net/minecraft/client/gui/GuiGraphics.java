// Stand-in for Minecraft 1.21.1: records what a screen draws, as lines of text, so that it can be printed.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

public class GuiGraphics {
    private final List<String> drawn = new ArrayList<>();
    private int offsetX;
    private int offsetY;

    public List<String> drawn() {
        return drawn;
    }

    public void translate(int x, int y) {
        offsetX += x;
        offsetY += y;
    }

    private void record(String what, int x, int y) {
        drawn.add(what + " at " + (x + offsetX) + "," + (y + offsetY));
    }

    public void blit(ResourceLocation texture, int x, int y, int u, int v, int width, int height) {
        record("blit " + texture + " " + width + "x" + height, x, y);
    }

    /**
     * The colour and shadow are dropped and only the text and its position are recorded, where
     * Minecraft draws the glyphs.
     */
    public void drawString(Font font, Component text, int x, int y, int color, boolean shadow) {
        record("text \"" + text.getString() + "\"", x, y);
    }

    public void drawCenteredString(Font font, Component text, int x, int y, int color) {
        drawString(font, text, x - font.width(text.getString()) / 2, y, color, true);
    }

    public void drawWordWrap(Font font, Component text, int x, int y, int width, int color) {
        for (String line : font.split(text, width)) {
            drawString(font, Component.literal(line), x, y, color, false);
            y += font.lineHeight;
        }
    }

    public void renderItem(ItemStack stack, int x, int y) {
        record("item " + stack, x, y);
    }
}
