// Stand-in for the game's API (not the real Minecraft class): sound categories.
package net.minecraft.sounds;

/** The category (volume slider) a sound plays under. */
public enum SoundSource {
    MASTER, MUSIC, RECORDS, WEATHER, BLOCKS, HOSTILE, NEUTRAL, PLAYERS, AMBIENT, VOICE
}
