// Stand-in for the game's API (not the real Minecraft class): a value with an optional filtered form.
package net.minecraft.server.network;

import java.util.Optional;

/** A raw value plus an optional filtered variant. */
public record Filterable<T>(T raw, Optional<T> filtered) {
    /** The filtered value when asked and present, else the raw one. */
    public T get(boolean filtered) {
        return filtered ? this.filtered.orElse(raw) : raw;
    }
}
