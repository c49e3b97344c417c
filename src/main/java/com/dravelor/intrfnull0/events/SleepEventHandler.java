/*
 * Server-side listeners that send a player into the "intrfnull0:intrf.void" dimension after waking
 * up, once DayTracker reports that player as ready. DayTracker.checkDayPassed is fed from two
 * places: whenever the player's spawn point is set, and every 20 game ticks. On wake-up the
 * handler asks isPlayerReady, teleports, and then sets "intrfnull0_transported" in the player's
 * persistent data. Both teleport routines land the player on the centre of block (0, 70, 0) and
 * keep their facing.
 */
package com.dravelor.intrfnull0.events;

import com.dravelor.intrfnull0.InterfNull0Mod;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.event.entity.player.PlayerSetSpawnEvent;
import net.neoforged.neoforge.event.entity.player.PlayerWakeUpEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

public class SleepEventHandler {

    @SubscribeEvent
    public void onPlayerSetSpawn(PlayerSetSpawnEvent event) {
        Player player = event.getEntity();
        // Both conditions skip the client-side copy of the event, so DayTracker only ever receives
        // a ServerPlayer.
        if (!player.level().isClientSide() && player instanceof ServerPlayer serverPlayer) {
            DayTracker.checkDayPassed(serverPlayer);
        }
    }

    @SubscribeEvent
    public void onPlayerWakeUp(PlayerWakeUpEvent event) {
        Player player = event.getEntity();
        if (!player.level().isClientSide() && player instanceof ServerPlayer serverPlayer) {
            if (DayTracker.isPlayerReady(player)) {
                InterfNull0Mod.LOGGER.warn("Transporting player {} to intrf.null0 dimension...", player.getName().getString());
                // The transported flag is written after this call returns, in the entity's
                // persistent data tag.
                teleportToInterfDimension(serverPlayer);
                // Mark as transported
                serverPlayer.getPersistentData().putBoolean("intrfnull0_transported", true);
            }
        }
    }

    private void teleportToInterfDimension(ServerPlayer player) {
        // The key is rebuilt on each call; getLevel returns null when no dimension with this id is
        // loaded, which sends control to the error branch.
        ResourceKey<Level> dimensionKey = ResourceKey.create(
            Registries.DIMENSION,
            ResourceLocation.fromNamespaceAndPath("intrfnull0", "intrf.void")
        );
        ServerLevel targetLevel = player.getServer().getLevel(dimensionKey);

        if (targetLevel != null) {
            BlockPos spawnPos = new BlockPos(0, 70, 0);
            // The 0.5 offsets put the player on the block centre, (0.5, 70, 0.5), rather than on
            // its corner; yaw and pitch are passed through unchanged.
            player.teleportTo(targetLevel, spawnPos.getX() + 0.5, spawnPos.getY(), spawnPos.getZ() + 0.5,
                    player.getYRot(), player.getXRot());
            // §4 selects dark red and §l bold in Minecraft's legacy formatting codes.
            player.sendSystemMessage(Component.literal("§4§lYou shouldn't have slept..."));
        } else {
            InterfNull0Mod.LOGGER.error("Failed to find intrf.null0 dimension!");
        }
    }

    /**
     * Performs the same teleport as teleportToInterfDimension but sends no chat message and sets
     * no flag; being static, it can be called without a handler instance.
     */
    public static void triggerSleepEffect(ServerPlayer player) {
        // Server-side teleport
        ResourceKey<Level> dimensionKey = ResourceKey.create(
            Registries.DIMENSION,
            ResourceLocation.fromNamespaceAndPath("intrfnull0", "intrf.void")
        );
        ServerLevel targetLevel = player.getServer().getLevel(dimensionKey);

        if (targetLevel != null) {
            BlockPos spawnPos = new BlockPos(0, 70, 0);
            player.teleportTo(targetLevel, spawnPos.getX() + 0.5, spawnPos.getY(), spawnPos.getZ() + 0.5,
                    player.getYRot(), player.getXRot());
        } else {
            InterfNull0Mod.LOGGER.error("Failed to find intrf.null0 dimension!");
        }
    }

    @SubscribeEvent
    public void onPlayerTick(PlayerTickEvent.Post event) {
        // There is no isClientSide test here; the ServerPlayer pattern alone filters out client
        // players. The modulo makes this run on one tick in 20, about once a second at the normal
        // 20 ticks per second.
        if (event.getEntity() instanceof ServerPlayer player && player.level().getGameTime() % 20 == 0) {
            DayTracker.checkDayPassed(player);
        }
    }
}
