// Stand-in for the NeoForge API (not the real NeoForge class): facts about the running game.
package net.neoforged.fml.loading;

import net.neoforged.api.distmarker.Dist;

public class FMLEnvironment {
    /** Set by the loader before any mod is constructed. */
    public static Dist dist = Dist.CLIENT;
}
