/*
 * Fills the chest of the deleted house the first time chunk (0,0) loads in the
 * intrfnull0:intrf.flatdeleted_gone dimension, using a static set of chunk keys so the fill
 * happens once while the class stays loaded.
 */
package com.dravelor.intrfnull0.events;

import com.dravelor.intrfnull0.structures.DeletedHouseStructure;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.ChunkPos;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.event.level.ChunkEvent;

public class ChunkLoadHandler {
    /**
     * Keys are dimension id plus "_x_z"; nothing here removes entries, so unloading and reloading
     * the chunk does not refill the chest.
     */
    private static final Set<String> populatedChunks = new HashSet<>();
    
    @SubscribeEvent
    public void onChunkLoad(ChunkEvent.Load event) {
        // Client chunk loads are skipped, so only the server level is populated.
        if (!(event.getLevel() instanceof ServerLevel serverLevel)) return;
        
        ChunkPos chunkPos = event.getChunk().getPos();
        String dimKey = serverLevel.dimension().location().toString();
        
        // Для deleted dimension - проверяем чанк (0,0)
        if (dimKey.equals("intrfnull0:intrf.flatdeleted_gone") && 
            chunkPos.x == 0 && chunkPos.z == 0) {
            String chunkKey = dimKey + "_" + chunkPos.x + "_" + chunkPos.z;
            if (!populatedChunks.contains(chunkKey)) {
                populatedChunks.add(chunkKey);
                // Заполняем сундук в домике
                DeletedHouseStructure.populateChest(serverLevel);
                System.out.println("[ChunkLoadHandler] Populated deleted house chest at chunk (0,0)");
            }
        }
    }
}
