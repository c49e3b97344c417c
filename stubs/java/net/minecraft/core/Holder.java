// Stand-in for the game's API (not the real Minecraft class): a holder of a registered value.
package net.minecraft.core;

/** Something that holds a value. */
public interface Holder<T> {
    T value();

    /** A holder that directly wraps the given value. */
    static <T> Reference<T> direct(T value) {
        return () -> value;
    }

    /** A holder referring to a (registered) value. */
    interface Reference<T> extends Holder<T> {
    }
}
