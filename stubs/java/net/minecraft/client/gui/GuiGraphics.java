// Stand-in for the game's API (not the real Minecraft class): one frame's drawing; it keeps what was drawn (text with position and colour, and fills).
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;

public class GuiGraphics {
    /** A string drawn at a position in an ARGB colour. */
    public record DrawnText(String text, int x, int y, int color) {
    }

    /** A filled rectangle. */
    public record Fill(int x1, int y1, int x2, int y2, int color) {
    }

    private final List<DrawnText> texts = new ArrayList<>();
    private final List<Fill> fills = new ArrayList<>();

    public List<DrawnText> getTexts() {
        return texts;
    }

    public List<Fill> getFills() {
        return fills;
    }

    public void fill(int x1, int y1, int x2, int y2, int color) {
        fills.add(new Fill(x1, y1, x2, y2, color));
    }

    public int drawString(Font font, String text, int x, int y, int color) {
        return drawString(font, text, x, y, color, true);
    }

    public int drawString(Font font, String text, int x, int y, int color, boolean dropShadow) {
        texts.add(new DrawnText(text, x, y, color));
        return x + font.width(text);
    }

    public int drawString(Font font, Component text, int x, int y, int color, boolean dropShadow) {
        Integer styleColor = text.getStyle().getColor();
        return drawString(font, text.getString(), x, y, styleColor != null ? (color & 0xFF000000) | styleColor : color, dropShadow);
    }

    public void drawCenteredString(Font font, String text, int x, int y, int color) {
        drawString(font, text, x - font.width(text) / 2, y, color);
    }

    public void drawCenteredString(Font font, Component text, int x, int y, int color) {
        drawString(font, text, x - font.width(text) / 2, y, color, true);
    }
}
