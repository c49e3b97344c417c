/*
 * Counts in-game days per player in the player's persistent NBT and sets an intrfnull0_ready flag
 * once the count reaches TRIGGER_DAY. initializePlayer writes the counter only for a player seen
 * for the first time. checkDayPassed adds one each time the world's day number is above the last
 * value seen for that player, which is held in a static in-memory map. isPlayerReady and
 * getDaysPassed only read the stored tags.
 */
package com.dravelor.intrfnull0.events;

import com.dravelor.intrfnull0.InterfNull0Mod;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;

public class DayTracker {
    private static final String NBT_DAYS_PASSED = "intrfnull0_days";
    private static final String NBT_INITIALIZED = "intrfnull0_initialized";
    private static final int TRIGGER_DAY = 3;
    
    // Храним последний день для каждого игрока
    private static final Map<UUID, Long> lastDayCheck = new HashMap<>();
    
    public static void initializePlayer(ServerPlayer player) {
        CompoundTag data = player.getPersistentData();
        // getBoolean is false for a missing tag, so only a player without the flag gets the
        // counter reset to 0.
        if (!data.getBoolean(NBT_INITIALIZED)) {
            data.putBoolean(NBT_INITIALIZED, true);
            data.putInt(NBT_DAYS_PASSED, 0);
            InterfNull0Mod.LOGGER.info("Initialized day tracking for player {}", player.getName().getString());
        }
    }
    
    public static void checkDayPassed(ServerPlayer player) {
        // Получаем текущий день из игрового времени
        long currentDay = player.level().getDayTime() / 24000L;
        UUID playerId = player.getUUID();
        
        // Если день сменился
        Long lastCheckedDay = lastDayCheck.get(playerId);
        // A missing entry also counts as a new day, so the first call adds one: with day time
        // 50000 the counter goes from 0 to 1, not to 2.
        if (lastCheckedDay == null || currentDay > lastCheckedDay) {
            lastDayCheck.put(playerId, currentDay);
            
            // Инкрементируем счётчик дней
            CompoundTag data = player.getPersistentData();
            int daysPassed = data.getInt(NBT_DAYS_PASSED);
            daysPassed++;
            data.putInt(NBT_DAYS_PASSED, daysPassed);
            
            InterfNull0Mod.LOGGER.info("Player {} has survived {} days", 
                player.getName().getString(), daysPassed);
            
            // Триггер после 3 дней
            if (daysPassed >= TRIGGER_DAY) {
                data.putBoolean("intrfnull0_ready", true);
                InterfNull0Mod.LOGGER.warn("Player {} is now ready for the transition...", 
                    player.getName().getString());
            }
        }
    }
    
    public static boolean isPlayerReady(Player player) {
        return player.getPersistentData().getBoolean("intrfnull0_ready");
    }
    
    public static int getDaysPassed(Player player) {
        return player.getPersistentData().getInt(NBT_DAYS_PASSED);
    }
}
