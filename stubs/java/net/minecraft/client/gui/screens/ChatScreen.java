// Stand-in for the game's API (not the real Minecraft class): the chat input; it does not pause the game.
package net.minecraft.client.gui.screens;

import net.minecraft.network.chat.Component;

public class ChatScreen extends Screen {
    public ChatScreen(String initial) {
        super(Component.literal("Chat screen"));
    }

    @Override
    public boolean isPauseScreen() {
        return false;
    }
}
