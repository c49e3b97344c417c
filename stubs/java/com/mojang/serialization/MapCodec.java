// Stand-in for the game's API (not the real Minecraft class): a JSON-object decoder.
package com.mojang.serialization;

import com.google.gson.JsonObject;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import java.util.function.Function;

/** Decodes a value from (fields of) a JSON object. */
public abstract class MapCodec<A> {
    public abstract A decode(JsonObject json);

    /** Pairs this codec with the getter reading the field from the record object. */
    public <O> RecordCodecBuilder<O, A> forGetter(Function<O, A> getter) {
        return new RecordCodecBuilder<>(this, getter);
    }
}
