/*
 * On each player login, broadcasts a join line to every connected player, starts day tracking
 * through DayTracker.initializePlayer and writes two log lines.
 */
package com.dravelor.intrfnull0.events;

import com.dravelor.intrfnull0.InterfNull0Mod;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;

/**
 * Обработчик входа игрока в игру
 * Публикует сообщение в чат
 */
public class PlayerJoinHandler {
    
    @SubscribeEvent
    public void onPlayerJoin(PlayerEvent.PlayerLoggedInEvent event) {
        Player player = event.getEntity();
        
        // Проверяем, что это серверный игрок
        if (player.level().isClientSide()) {
            // Skips a client-side call, so the broadcast and day tracking happen on the server.
            return;
        }
        
        String joinMessage = "§e" + player.getName().getString() + " has joined";
        // The false argument sends the text to chat rather than the action bar, for every player
        // on the server list.
        player.level().getServer().getPlayerList().broadcastSystemMessage(
            Component.literal(joinMessage),
            false // В чат, а не над хотбаром
        );
        
        // Инициализируем день-трекер для игрока
        if (player instanceof ServerPlayer serverPlayer) {
            DayTracker.initializePlayer(serverPlayer);
            InterfNull0Mod.LOGGER.info("Player {} has joined. Day tracking initialized.", player.getName().getString());
        }
        
        InterfNull0Mod.LOGGER.warn("intrf.null0 is watching {}...", player.getName().getString());
    }
}
