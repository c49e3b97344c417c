// Stand-in for the game's API (not the real Minecraft class): a JSON decoder.
package com.mojang.serialization;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/** Decodes a value from a JSON element. */
@FunctionalInterface
public interface Codec<A> {
    A decode(JsonElement json);

    /** A map codec reading this value from the named field of a JSON object. */
    default MapCodec<A> fieldOf(String name) {
        Codec<A> self = this;
        return new MapCodec<>() {
            @Override
            public A decode(JsonObject json) {
                if (!json.has(name)) {
                    throw new IllegalArgumentException("No key " + name);
                }
                return self.decode(json.get(name));
            }
        };
    }
}
