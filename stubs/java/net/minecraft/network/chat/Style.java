// Stand-in for the game's API (not the real Minecraft class): an immutable text style.
package net.minecraft.network.chat;

/** Colour and boldness of text; immutable. */
public final class Style {
    public static final Style EMPTY = new Style(null, null);
    private final Integer color;
    private final Boolean bold;

    private Style(Integer color, Boolean bold) {
        this.color = color;
        this.bold = bold;
    }

    public Style withColor(int rgb) {
        return new Style(rgb, bold);
    }

    public Style withBold(Boolean bold) {
        return new Style(color, bold);
    }

    /** The RGB colour, or null if unset. */
    public Integer getColor() {
        return color;
    }
}
