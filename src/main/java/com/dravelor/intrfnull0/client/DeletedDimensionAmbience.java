/*
 * Plays client-side ambience while the local player is in the intrfnull0:intrf.flatdeleted_gone
 * dimension. On each player tick there, it stops vanilla music once and advances independent
 * timers for cave sounds, offset breathing and bursts of distant footsteps. It also restarts its
 * own music track whenever that track is no longer playing. All state lives in static fields
 * shared across ticks, and leaving the dimension resets the timers and stops the custom music.
 */
package com.dravelor.intrfnull0.client;

import com.dravelor.intrfnull0.sound.ModSounds;

import java.util.Random;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

@OnlyIn(Dist.CLIENT)
public class DeletedDimensionAmbience {
    
    /**
     * Shared by every sound roll, including footstep callbacks that later run on the client
     * thread.
     */
    private static final Random random = new Random();
    private static int ambientSoundTimer = 0;
    private static int breathingSoundTimer = 0;
    private static int footstepSoundTimer = 0;
    private static int musicTimer = 0;
    /**
     * Ensures vanilla music is stopped only once per visit, not on every tick.
     */
    private static boolean hasStoppedVanillaMusic = false;
    /**
     * The custom track last started; it is used to check whether the track is still playing and to
     * stop it on leaving.
     */
    private static SimpleSoundInstance currentMusicInstance = null;
    
    @SubscribeEvent
    public static void onPlayerTick(PlayerTickEvent.Post event) {
        // The tick event fires for every player the client simulates; only the local player drives
        // the ambience.
        if (!(event.getEntity() instanceof LocalPlayer player)) return;
        
        String dimKey = player.level().dimension().location().toString();
        
        if (dimKey.equals("intrfnull0:intrf.flatdeleted_gone")) {
            if (!hasStoppedVanillaMusic) {
                Minecraft.getInstance().getMusicManager().stopPlaying();
                hasStoppedVanillaMusic = true;
            }
            
            ambientSoundTimer++;
            // The threshold is rolled again each tick (900 to 1799), so the chance to fire rises
            // as the timer grows. For example, at timer 1000 a roll below 100 triggers the sound,
            // and by 1800 the sound is sure to fire.
            if (ambientSoundTimer > 900 + random.nextInt(900)) {
                playAmbientCaveSound(player);
                ambientSoundTimer = 0;
            }
            
            breathingSoundTimer++;
            // Same scheme with a range of 1200 to 2399, so breathing plays no later than 2400
            // ticks.
            if (breathingSoundTimer > 1200 + random.nextInt(1200)) {
                playBreathingSound(player);
                breathingSoundTimer = 0;
            }
            
            footstepSoundTimer++;
            // Range of 1800 to 3599 ticks, the rarest of the three sounds.
            if (footstepSoundTimer > 1800 + random.nextInt(1800)) {
                playDistantFootsteps(player);
                footstepSoundTimer = 0;
            }
            
            musicTimer++;
            // The music check runs every 201 ticks, so a finished track restarts within about ten
            // seconds.
            if (musicTimer > 200) {
                checkAndRestartMusic();
                musicTimer = 0;
            }
            
        } else {
            // Any other dimension clears all state, so the next visit starts its timers from zero
            // and stops vanilla music again.
            ambientSoundTimer = 0;
            breathingSoundTimer = 0;
            footstepSoundTimer = 0;
            musicTimer = 0;
            hasStoppedVanillaMusic = false;
            
            if (currentMusicInstance != null) {
                Minecraft.getInstance().getSoundManager().stop(currentMusicInstance);
                currentMusicInstance = null;
            }
        }
    }
    
    private static void playAmbientCaveSound(LocalPlayer player) {
        // An ambient addition is not tied to a position, so the cave sound plays at the listener
        // rather than at a point in the world.
        Minecraft.getInstance().getSoundManager().play(
            SimpleSoundInstance.forAmbientAddition(SoundEvents.AMBIENT_CAVE.value())
        );
    }
    
    private static void playBreathingSound(LocalPlayer player) {
        // random horizontal offset around the player
        double offsetX = (random.nextDouble() - 0.5) * 20;
        // Each offset spans -10 to 10 blocks.
        double offsetZ = (random.nextDouble() - 0.5) * 20;
        
        // Volume falls between 0.6 and 1.0 and pitch between 0.8 and 1.2; the false argument plays
        // the sound without a distance delay.
        player.level().playLocalSound(
            player.getX() + offsetX,
            player.getY(),
            player.getZ() + offsetZ,
            SoundEvents.PLAYER_BREATH,
            SoundSource.AMBIENT,
            0.6f + random.nextFloat() * 0.4f,
            0.8f + random.nextFloat() * 0.4f,
            false
        );
    }
    
    private static void playDistantFootsteps(LocalPlayer player) {
        // footsteps come from further away than the breathing
        double offsetX = (random.nextDouble() - 0.5) * 30;
        // Each offset spans -15 to 15 blocks, and every step in the burst shares the same offset.
        double offsetZ = (random.nextDouble() - 0.5) * 30;
        
        // The bound is rolled again on each check, so a burst plays between 3 and 6 steps and ends
        // at the first index that reaches a fresh roll.
        for (int i = 0; i < 3 + random.nextInt(4); i++) {
            // Steps are 6 ticks apart; the third step, for example, waits 12 ticks (600 ms).
            int delay = i * 6;
            scheduleFootstep(player, offsetX, offsetZ, delay);
        }
    }
    
    private static void scheduleFootstep(LocalPlayer player, double offsetX, double offsetZ, int delay) {
        // Each step gets its own thread, so the sleep never blocks the client thread.
        new Thread(() -> {
            try {
                // One tick is 50 ms. The step is handed to the client thread after the sleep, so it
                // is placed relative to where the player is by then.
                Thread.sleep(delay * 50);
                // Level access and sound playback are handed back to the client thread instead of
                // running on the sleeping thread.
                Minecraft.getInstance().execute(() -> {
                    // The dimension is checked again because the player may have left during the
                    // delay.
                    if (player.level().dimension().location().toString().equals("intrfnull0:intrf.flatdeleted_gone")) {
                        player.level().playLocalSound(
                            player.getX() + offsetX,
                            player.getY(),
                            player.getZ() + offsetZ,
                            SoundEvents.STONE_STEP,
                            SoundSource.BLOCKS,
                            0.4f + random.nextFloat() * 0.3f,
                            0.9f + random.nextFloat() * 0.2f,
                            false
                        );
                    }
                });
            } catch (InterruptedException ignored) {}
        }).start();
    }
    
    /**
     * A new music instance is started only when none exists or the sound manager no longer reports
     * the last one as active.
     */
    private static void checkAndRestartMusic() {
        try {
            if (currentMusicInstance == null || !Minecraft.getInstance().getSoundManager().isActive(currentMusicInstance)) {
                currentMusicInstance = SimpleSoundInstance.forMusic(ModSounds.DEL_MUSIC.value());
                Minecraft.getInstance().getSoundManager().play(currentMusicInstance);
            }
        } catch (Exception e) {
        }
    }
}
