// Stand-in for the NeoForge API (not the real NeoForge class): posted after each client tick, with or without a world.
package net.neoforged.neoforge.client.event;

import net.neoforged.bus.api.Event;

public abstract class ClientTickEvent extends Event {
    public static class Post extends ClientTickEvent {
    }
}
