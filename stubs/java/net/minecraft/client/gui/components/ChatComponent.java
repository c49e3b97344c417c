// Stand-in for the game's API (not the real Minecraft class): the chat lines the player has been shown; each is printed as it arrives.
package net.minecraft.client.gui.components;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;

public class ChatComponent {
    private final List<Component> messages = new ArrayList<>();

    public void addMessage(Component message) {
        messages.add(message);
        System.out.println("[chat] " + message.getString());
    }

    public List<Component> getMessages() {
        return messages;
    }
}
