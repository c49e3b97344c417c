/*
 * Runs one scripted scare at a time, with all of its state held in static fields. trigger arms it
 * for one player, sends the LEAVE line and a low cave sound. onPlayerTick then compares that
 * player's block position between ticks. The first change brings a warning, two sounds and
 * startSpamSequence. On a background thread, that sequence waits 2 s, then sends LeavePacket(true)
 * and a dragon death sound through the server thread. After another 10 s it sends
 * LeavePacket(false) and calls stopEvent, which resets every field so trigger can run again.
 */
package com.dravelor.intrfnull0.events;

import com.dravelor.intrfnull0.network.LeavePacket;
import com.dravelor.intrfnull0.network.NetworkHandler;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.level.Level;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

@EventBusSubscriber
public class LeaveEvent {
    /**
     * Together with targetPlayer this gates all tick handling; trigger sets both and stopEvent
     * clears both.
     */
    private static boolean eventActive = false;
    private static ServerPlayer targetPlayer = null;
    /**
     * Replaced every tick, so movement is measured against the previous tick, not the position at
     * trigger time.
     */
    private static BlockPos lastPosition = null;
    private static int tickCounter = 0;
    private static boolean hasWarned = false;
    /**
     * Keeps startSpamSequence from starting a second thread while one is running.
     */
    private static boolean isSpamming = false;

    // Вызвать событие
    public static void trigger(ServerPlayer player) {
        // A second trigger while active is ignored, whichever player it names.
        if (eventActive) return;

        eventActive = true;
        targetPlayer = player;
        lastPosition = player.blockPosition();
        tickCounter = 0;
        hasWarned = false;
        isSpamming = false;

        player.sendSystemMessage(Component.literal("§4§lLEAVE."));

        // Звук при старте
        player.level().playSound(
                null,
                player.blockPosition(),
                SoundEvents.AMBIENT_CAVE.value(),
                SoundSource.HOSTILE,
                2.0f,
                0.5f
        );
    }

    @SubscribeEvent
    public static void onPlayerTick(PlayerTickEvent.Post event) {
        if (!eventActive || targetPlayer == null) return;
        if (!(event.getEntity() instanceof ServerPlayer player)) return;
        // Ticks from other players never change the state. The player is matched by UUID, as a
        // respawn or a new login brings a new player object.
        if (!player.getUUID().equals(targetPlayer.getUUID())) return;

        tickCounter++;
        BlockPos currentPos = player.blockPosition();

        // Проверяем движение
        if (!currentPos.equals(lastPosition) && !hasWarned) {
            // Stays true until stopEvent, so only the first move produces the warning and the spam
            // sequence.
            hasWarned = true;
            player.sendSystemMessage(Component.literal("§4§lI SAID LEAVE. STOP WALKING."));

            // Крик гаста и звук пещеры
            Level level = player.level();
            level.playSound(null, currentPos,
                    SoundEvents.GHAST_SCREAM,
                    SoundSource.HOSTILE, 2.0f, 0.6f);
            level.playSound(null, currentPos,
                    SoundEvents.AMBIENT_CAVE.value(),
                    SoundSource.HOSTILE, 2.0f, 0.3f);

            // Запускаем спам сообщений
            startSpamSequence(player);
        }

        lastPosition = currentPos;
    }

    private static void startSpamSequence(ServerPlayer player) {
        if (isSpamming) return;
        isSpamming = true;

        // Используем поток для задержек
        new Thread(() -> {
            try {
                // The overlay packet goes out 2 s after the first move.
                Thread.sleep(2000); // 2 секунды задержки

                // Включаем оверлей на клиенте через сетевой пакет
                player.getServer().execute(() -> {
                    NetworkHandler.sendToPlayer(
                            new LeavePacket(true), player
                    );
                });

                player.getServer().execute(() -> {
                    player.level().playSound(null, player.blockPosition(),
                            SoundEvents.ENDER_DRAGON_DEATH,
                            SoundSource.HOSTILE, 1.0f, 0.5f);
                });

                // The overlay stays on for 10 s, so it ends 12 s after the first move.
                Thread.sleep(10000); // 10 секунд спама

                // Выключаем оверлей
                player.getServer().execute(() -> {
                    NetworkHandler.sendToPlayer(
                            new LeavePacket(false), player
                    );
                    // Runs in the same server task right after the off packet, so the reset
                    // happens on the server thread only once the overlay is switched off.
                    stopEvent();
                });

            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }).start();
    }

    /**
     * Public, so other code can end the event early; a running sequence thread still sends the off
     * packet and calls this again.
     */
    public static void stopEvent() {
        eventActive = false;
        targetPlayer = null;
        lastPosition = null;
        tickCounter = 0;
        hasWarned = false;
        isSpamming = false;
    }

    public static boolean isActive() {
        return eventActive;
    }
}
