// Stand-in for the game's API (not the real Minecraft class): a chat text component.
package net.minecraft.network.chat;

/** A piece of styled chat text. */
public interface Component {
    static MutableComponent literal(String text) {
        return new MutableComponent(text);
    }

    static MutableComponent empty() {
        return new MutableComponent("");
    }

    /** The plain text, including appended parts. */
    String getString();

    Style getStyle();
}
