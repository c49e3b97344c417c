/*
 * Each server tick, measures a player's horizontal distance from X=0, Z=0 in
 * intrfnull0:intrf.flatdeleted_gone. Once that distance reaches WORLD_EDGE, the player is moved to
 * intrfnull0:intrf.disconnected at 0.5, 65, 0.5. Height plays no part.
 */
package com.dravelor.intrfnull0.events;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

public class DeletedDimensionEdgeHandler {
    private static final ResourceKey<Level> DELETED_DIMENSION = ResourceKey.create(Registries.DIMENSION,
            ResourceLocation.fromNamespaceAndPath("intrfnull0", "intrf.flatdeleted_gone"));
    private static final ResourceKey<Level> DISCONNECTED_DIMENSION = ResourceKey.create(Registries.DIMENSION,
            ResourceLocation.fromNamespaceAndPath("intrfnull0", "intrf.disconnected"));

    /**
     * A radius in blocks, so the boundary is a circle: at X=300, Z=400 the distance is exactly 500
     * and the teleport fires.
     */
    private static final int WORLD_EDGE = 500;

    @SubscribeEvent
    public static void onPlayerTick(PlayerTickEvent.Post event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) return;

        if (player.level().dimension().equals(DELETED_DIMENSION)) {
            // Измеряем расстояние от центра (0,0), а не от спавна
            double distanceFromCenter = Math.sqrt(
                    player.getX() * player.getX() +
                            player.getZ() * player.getZ()
            );

            if (distanceFromCenter >= WORLD_EDGE) {
                teleportToDisconnected(player);
            }
        }
    }

    private static void teleportToDisconnected(ServerPlayer player) {
        ServerLevel targetLevel = player.server.getLevel(DISCONNECTED_DIMENSION);
        // If the target dimension is not loaded nothing happens, and the same check repeats on the
        // next tick.
        if (targetLevel != null) {
            player.teleportTo(targetLevel, 0.5, 65, 0.5, 0, 0);
        }
    }
}
