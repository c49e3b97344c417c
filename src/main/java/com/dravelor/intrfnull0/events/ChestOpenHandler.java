/*
 * Runs a one-time scripted chat and sound sequence when a server player right-clicks a vanilla
 * chest holding at least one item in the intrfnull0:intrf.void dimension. onChestOpen filters the
 * event and records the chest position in a static set shared by all players. Each position
 * therefore fires once until reset clears the set. triggerChestOpenSequence times the steps on a
 * new background thread with Thread.sleep. It hands every chat line (through sendMessage) and
 * every sound to the server thread with execute.
 */
package com.dravelor.intrfnull0.events;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.ChestBlockEntity;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;

public class ChestOpenHandler {
    /**
     * Keyed only by BlockPos, so the same coordinates count as used for every player; held in
     * memory, so it starts empty each time the class is loaded.
     */
    private static final Set<BlockPos> openedChests = new HashSet<>();
    private static final String FAKE_USERNAME = "Night_Crawler_92";
    
    @SubscribeEvent
    public static void onChestOpen(PlayerInteractEvent.RightClickBlock event) {
        Level level = event.getLevel();
        BlockPos pos = event.getPos();
        
        // Client-side calls return at once, so only the server starts the sequence.
        if (level.isClientSide()) return;
        if (!level.getBlockState(pos).is(Blocks.CHEST)) return;
        // Checked early, but a position is added only after every later check passes, so a chest
        // that is empty now stays eligible and can fire once it holds an item.
        if (openedChests.contains(pos)) return;
        
        String dimKey = level.dimension().location().toString();
        if (!dimKey.equals("intrfnull0:intrf.void")) return;
        
        if (!(event.getEntity() instanceof ServerPlayer player)) return;
        
        BlockEntity blockEntity = level.getBlockEntity(pos);
        if (!(blockEntity instanceof ChestBlockEntity chest)) return;
        
        // Проверяем, есть ли в сундуке хотя бы один предмет
        boolean hasItems = false;
        // Scans slots in order and stops at the first non-empty stack; if all slots are empty the
        // handler returns without recording the position.
        for (int i = 0; i < chest.getContainerSize(); i++) {
            if (!chest.getItem(i).isEmpty()) {
                hasItems = true;
                break;
            }
        }
        
        if (!hasItems) return;
        
        openedChests.add(pos);
        
        // Запускаем диалог
        triggerChestOpenSequence(player, level, FAKE_USERNAME);
    }
    
    private static void triggerChestOpenSequence(ServerPlayer player, Level level, String fakeUsername) {
        // The delays run on a separate thread so Thread.sleep does not hold up the server; from
        // start to the leave line takes 2000 + 3000 + 2000 + 1500 + 2000 = 10500 ms.
        new Thread(() -> {
            try {
                // Этап 1: Чат-диалог
                sendMessage(player, "§e" + fakeUsername + " joined the game");
                Thread.sleep(2000);
                
                sendMessage(player, "§f<" + fakeUsername + "> §fyo why did you open my chest?");
                Thread.sleep(3000);
                
                sendMessage(player, "§f<" + fakeUsername + "> §fwait isnt this a singleplayer?");
                Thread.sleep(2000);
                
                // Этап 2: Звуки пещеры
                player.getServer().execute(() -> {
                    // A null player argument makes playSound reach every nearby listener,
                    // including this player; the position is read when the task runs on the server
                    // thread.
                    level.playSound(null, player.blockPosition(), 
                        SoundEvents.AMBIENT_CAVE.value(), SoundSource.AMBIENT, 1.0F, 1.0F);
                });
                Thread.sleep(1500);
                
                // Same cave sound again, at pitch 0.7 instead of 1.0.
                player.getServer().execute(() -> {
                    level.playSound(null, player.blockPosition(), 
                        SoundEvents.AMBIENT_CAVE.value(), SoundSource.AMBIENT, 1.0F, 0.7F);
                });
                Thread.sleep(2000);
                
                // Этап 3: Выход из игры
                sendMessage(player, "§e" + fakeUsername + " left the game");
                
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }).start();
    }
    
    private static void sendMessage(ServerPlayer player, String message) {
        // Called from the background thread, so the send is queued onto the server thread.
        player.getServer().execute(() -> {
            player.sendSystemMessage(Component.literal(message));
        });
    }

    /**
     * Empties the set so every chest position can trigger again.
     */
    public static void reset() {
        openedChests.clear();
    }
}
