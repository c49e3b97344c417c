// Stand-in for the game's API (not the real Minecraft class): a binary encoder/decoder.
package net.minecraft.network.codec;

import java.util.function.Function;

/** Reads values from and writes values to a buffer. */
public interface StreamCodec<B, V> {
    V decode(B buf);

    void encode(B buf, V value);

    /** A codec for a value made of a single field. */
    static <B, V, T1> StreamCodec<B, V> composite(StreamCodec<? super B, T1> codec1, Function<V, T1> getter1,
            Function<T1, V> factory) {
        return new StreamCodec<>() {
            @Override
            public V decode(B buf) {
                return factory.apply(codec1.decode(buf));
            }

            @Override
            public void encode(B buf, V value) {
                codec1.encode(buf, getter1.apply(value));
            }
        };
    }
}
