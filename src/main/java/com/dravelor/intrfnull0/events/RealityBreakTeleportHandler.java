/*
 * Moves a player from intrfnull0:intrf.void to intrfnull0:intrf.flatdeleted_gone at 0.5, 16, 0.5.
 * The move happens after TELEPORT_WAIT_TIME consecutive ticks spent on or in bedrock within 5
 * blocks horizontally of X=0, Z=0. onPlayerTick keeps a per-player tick count in a static map. It
 * removes the count on every tick that fails a condition, so stepping off, moving away or changing
 * dimension resets the wait. teleportToDeleted then performs the move.
 */
package com.dravelor.intrfnull0.events;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

/**
 * Через 3 секунды на bedrock в центре void-измерения → телепорт в deleted world
 */
public class RealityBreakTeleportHandler {
    private static final ResourceKey<Level> VOID_DIMENSION = ResourceKey.create(Registries.DIMENSION,
            ResourceLocation.fromNamespaceAndPath("intrfnull0", "intrf.void"));
    private static final ResourceKey<Level> DELETED_DIMENSION = ResourceKey.create(Registries.DIMENSION,
            ResourceLocation.fromNamespaceAndPath("intrfnull0", "intrf.flatdeleted_gone"));

    /**
     * Entries exist only while a player is counting; every failing tick removes the player's
     * entry.
     */
    private static final Map<UUID, Integer> teleportTimers = new HashMap<>();
    private static final int TELEPORT_WAIT_TIME = 60; // 3 секунды (60 тиков)

    @SubscribeEvent
    public static void onPlayerTick(PlayerTickEvent.Post event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) return;

        if (player.level().dimension().equals(VOID_DIMENSION)) {
            // Проверяем расстояние от центра
            double distanceFromCenter = Math.sqrt(
                    player.getX() * player.getX() +
                            player.getZ() * player.getZ()
            );

            // Только если близко к центру
            if (distanceFromCenter < 5) {
                // Проверяем блок под игроком (должно быть bedrock)
                BlockPos playerPos = player.blockPosition();
                BlockPos underPlayer = playerPos.below();

                // Checks the block below the feet and the block at the feet, so standing on
                // bedrock and being inside a bedrock block both count.
                if (player.level().getBlockState(underPlayer).getBlock() == Blocks.BEDROCK ||
                        player.level().getBlockState(playerPos).getBlock() == Blocks.BEDROCK) {

                    // Увеличиваем таймер
                    int timer = teleportTimers.getOrDefault(player.getUUID(), 0);
                    timer++;
                    teleportTimers.put(player.getUUID(), timer);

                    // Если прошло 3 секунды
                    if (timer >= TELEPORT_WAIT_TIME) {
                        teleportToDeleted(player);
                        teleportTimers.remove(player.getUUID());
                    }
                    // Returning here skips the reset below, which runs for every tick in the void
                    // that fails the centre or bedrock test.
                    return;
                }
            }

            // Если не на bedrock в центре, сбросить таймер
            teleportTimers.remove(player.getUUID());
        } else {
            // Вышли из void-измерения, сбросить таймер
            teleportTimers.remove(player.getUUID());
        }
    }

    private static void teleportToDeleted(ServerPlayer player) {
        ServerLevel targetLevel = player.server.getLevel(DELETED_DIMENSION);
        // If the target dimension is missing, the timer is still removed, so the player waits
        // another 60 ticks before the next try.
        if (targetLevel != null) {
            // Телепортируем в deleted world на высоту y=16
            player.teleportTo(targetLevel, 0.5, 16, 0.5, 0, 0);
        }
    }
}
