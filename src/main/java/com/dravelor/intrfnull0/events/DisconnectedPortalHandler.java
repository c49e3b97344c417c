/*
 * Returns a player from intrfnull0:intrf.disconnected to the overworld after they stay in a nether
 * portal block for PORTAL_WAIT_TIME consecutive ticks. onPlayerTick keeps a per-player counter in
 * a static map. The counter rises while the feet or head block is a portal. It is removed as soon
 * as the player leaves the portal or the dimension, so any break restarts the count.
 * teleportToOverworld then chooses the destination.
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

public class DisconnectedPortalHandler {
    private static final ResourceKey<Level> DISCONNECTED_DIMENSION = ResourceKey.create(Registries.DIMENSION,
            ResourceLocation.fromNamespaceAndPath("intrfnull0", "intrf.disconnected"));

    private static final Map<UUID, Integer> portalTimers = new HashMap<>();
    /**
     * At 20 ticks per second, 60 ticks make 3 seconds.
     */
    private static final int PORTAL_WAIT_TIME = 60; // 3 секунды ожидания в портале

    @SubscribeEvent
    public static void onPlayerTick(PlayerTickEvent.Post event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) return;

        if (player.level().dimension().equals(DISCONNECTED_DIMENSION)) {
            // Проверяем, стоит ли игрок в портале
            BlockPos playerPos = player.blockPosition();

            // Проверяем блок на уровне ног и на уровне головы
            boolean inPortal = player.level().getBlockState(playerPos).getBlock() == Blocks.NETHER_PORTAL ||
                    player.level().getBlockState(playerPos.above()).getBlock() == Blocks.NETHER_PORTAL;

            if (inPortal) {
                int timer = portalTimers.getOrDefault(player.getUUID(), 0);
                timer++;
                portalTimers.put(player.getUUID(), timer);

                // The teleport runs on the 60th tick in the portal; removing the entry afterward
                // means a later visit starts again from zero.
                if (timer >= PORTAL_WAIT_TIME) {
                    teleportToOverworld(player);
                    portalTimers.remove(player.getUUID());
                }
            } else {
                portalTimers.remove(player.getUUID());
            }
        } else {
            // Removing on each tick outside the dimension also keeps the map from holding entries
            // for players who are elsewhere.
            portalTimers.remove(player.getUUID());
        }
    }

    private static void teleportToOverworld(ServerPlayer player) {
        ServerLevel overworldLevel = player.server.getLevel(Level.OVERWORLD);
        // If the overworld is not available, the counter is still removed, so the player must wait
        // another 60 ticks.
        if (overworldLevel != null) {
            // Uses the respawn position if one is set in the overworld, otherwise the world spawn. Y
            // is taken as it is, and X/Z are moved to the block centre.
            BlockPos spawnPos = player.getRespawnPosition() != null && player.getRespawnDimension().equals(Level.OVERWORLD) ?
                    player.getRespawnPosition() :
                    overworldLevel.getSharedSpawnPos();

            player.teleportTo(overworldLevel, spawnPos.getX() + 0.5, spawnPos.getY(), spawnPos.getZ() + 0.5, 0, 0);
        }
    }
}
