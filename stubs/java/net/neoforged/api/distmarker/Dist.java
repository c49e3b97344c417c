// Stand-in for the NeoForge API (not the real NeoForge class): the physical side.
package net.neoforged.api.distmarker;

public enum Dist {
    CLIENT,
    DEDICATED_SERVER;
}
