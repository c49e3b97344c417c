// Stand-in for the game's API (not the real Minecraft class): text measuring; every glyph is 6 pixels wide and formatting codes take none.
package net.minecraft.client.gui;

import net.minecraft.network.chat.Component;

public class Font {
    public final int lineHeight = 9;

    public int width(String text) {
        return text.replaceAll("§.", "").length() * 6;
    }

    public int width(Component text) {
        return width(text.getString());
    }
}
