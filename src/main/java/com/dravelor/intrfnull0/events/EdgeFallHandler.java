/*
 * Sends a player who falls below Y -20 in intrfnull0:intrf.flatdeleted_gone to
 * intrfnull0:intrf.disconnected at 0.5, 65, 0.5. It then places an oak sign reading "Go." at 0,
 * 65, 4 there. onPlayerTick checks the height every tick. teleportToDisconnected moves the player
 * and queues the sign placement as a server task, and placeGoSign sets the block and writes its
 * text. This height check and DeletedDimensionEdgeHandler's radius check watch the same dimension
 * and lead to the same spot.
 */
package com.dravelor.intrfnull0.events;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.StandingSignBlock;
import net.minecraft.world.level.block.entity.SignBlockEntity;
import net.minecraft.world.level.block.entity.SignText;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

public class EdgeFallHandler {
    private static final ResourceKey<Level> DELETED_DIMENSION = ResourceKey.create(Registries.DIMENSION,
            ResourceLocation.fromNamespaceAndPath("intrfnull0", "intrf.flatdeleted_gone"));
    private static final ResourceKey<Level> DISCONNECTED_DIMENSION = ResourceKey.create(Registries.DIMENSION,
            ResourceLocation.fromNamespaceAndPath("intrfnull0", "intrf.disconnected"));

    @SubscribeEvent
    public static void onPlayerTick(PlayerTickEvent.Post event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) return;
        
        if (player.level().dimension().equals(DELETED_DIMENSION)) {
            // Проверяем, упал ли игрок за границу (очень низко)
            if (player.getY() < -20) {
                // Y is compared as a double, so -20.0 itself does not trigger; any lower value
                // does, on every tick until the player has left the dimension.
                teleportToDisconnected(player);
            }
        }
    }
    
    private static void teleportToDisconnected(ServerPlayer player) {
        // The sign is queued only when the target dimension exists, so a missing dimension skips
        // both the teleport and the sign.
        ServerLevel targetLevel = player.server.getLevel(DISCONNECTED_DIMENSION);
        if (targetLevel != null) {
            // Телепортируем игрока на y=65
            player.teleportTo(targetLevel, 0.5, 65, 0.5, 0, 0);
            
            // Ставим табличку "Go."
            targetLevel.getServer().execute(() -> {
                try {
                    Thread.sleep(100);
                    placeGoSign(targetLevel);
                } catch (InterruptedException e) {}
            });
        }
    }
    
    private static void placeGoSign(ServerLevel level) {
        // Four blocks south of the arrival point at the same height, so the player lands facing a
        // nearby sign; each fall sets the block again at this spot.
        BlockPos signPos = new BlockPos(0, 65, 4);
        
        // Ставим табличку, повёрнутую к игроку (rotation = 8, лицом на север)
        BlockState signState = Blocks.OAK_SIGN.defaultBlockState().setValue(StandingSignBlock.ROTATION, 8);
        // Flag 3 both updates neighbours and sends the change to clients.
        level.setBlock(signPos, signState, 3);
        
        // The text is written only if the position now holds a sign block entity.
        if (level.getBlockEntity(signPos) instanceof SignBlockEntity sign) {
            // The existing text is ignored; the same four lines, "Go." then three blanks, go on
            // front and back in white without glow, and true selects the front side.
            sign.updateText(existingText -> {
                Component[] lines = {
                    Component.literal("Go."),
                    Component.empty(),
                    Component.empty(),
                    Component.empty()
                };
                return new SignText(lines, lines, DyeColor.WHITE, false);
            }, true);
            // setChanged marks the entity data for saving, and sendBlockUpdated pushes the new
            // text to clients; old and new state are equal because only the entity data changed.
            sign.setChanged();
            level.sendBlockUpdated(signPos, signState, signState, 3);
        }
    }
}
