// Stand-in for the NeoForge API (not the real NeoForge class): posted on the mod bus once the client is being set up.
package net.neoforged.fml.event.lifecycle;

import net.neoforged.bus.api.Event;

public class FMLClientSetupEvent extends Event {
}
