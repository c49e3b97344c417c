// Stand-in for the game's API (not the real Minecraft class): the text on one side of a sign.
package net.minecraft.world.level.block.entity;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.DyeColor;

/** Four lines (raw and filtered), a dye colour and a glow flag; immutable. */
public class SignText {
    private final Component[] messages;
    private final Component[] filteredMessages;
    private final DyeColor color;
    private final boolean hasGlowingText;

    /** Four empty lines, black, not glowing. */
    public SignText() {
        this(emptyLines(), emptyLines(), DyeColor.BLACK, false);
    }

    public SignText(Component[] messages, Component[] filteredMessages, DyeColor color, boolean hasGlowingText) {
        this.messages = messages.clone();
        this.filteredMessages = filteredMessages.clone();
        this.color = color;
        this.hasGlowingText = hasGlowingText;
    }

    public Component getMessage(int index, boolean filtered) {
        return (filtered ? filteredMessages : messages)[index];
    }

    public DyeColor getColor() {
        return color;
    }

    private static Component[] emptyLines() {
        return new Component[] {Component.empty(), Component.empty(), Component.empty(), Component.empty()};
    }
}
