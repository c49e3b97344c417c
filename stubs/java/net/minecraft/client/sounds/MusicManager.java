// Stand-in for the game's API (not the real Minecraft class): the game's own background music: a track starts after a quiet spell, and stopPlaying ends it.
package net.minecraft.client.sounds;

import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.resources.ResourceLocation;

public class MusicManager {
    private static final int QUIET_TICKS = 100;

    private final SoundManager soundManager;
    private SoundInstance currentMusic;
    private int nextSongDelay = QUIET_TICKS;

    public MusicManager(SoundManager soundManager) {
        this.soundManager = soundManager;
    }

    /** inWorld picks the game track, else the menu track. */
    public void tick(boolean inWorld) {
        if (currentMusic != null && soundManager.isActive(currentMusic)) {
            return;
        }
        if (--nextSongDelay <= 0) {
            currentMusic = SimpleSoundInstance.forMusic(SoundEvent.createVariableRangeEvent(
                    ResourceLocation.withDefaultNamespace(inWorld ? "music.game" : "music.menu")));
            soundManager.play(currentMusic);
            nextSongDelay = QUIET_TICKS;
        }
    }

    public void stopPlaying() {
        if (currentMusic != null) {
            soundManager.stop(currentMusic);
            currentMusic = null;
        }
        nextSongDelay = QUIET_TICKS;
    }

    public boolean isPlaying() {
        return currentMusic != null && soundManager.isActive(currentMusic);
    }
}
