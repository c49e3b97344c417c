/*
 * Drives the /null0 dimension and spawn commands through the running game via TestGame, then
 * checks where the player lands, what chat shows, and what blocks and containers the structures
 * leave. The dimension test first runs a command as a freshly logged-in guest, then moves the main
 * player from intrf.flatdeleted_gone to intrf.void. The spawn test's steps depend on order: it
 * enters the void first, finds ground heights with standAbove before each build, and tests the
 * refusals only at the end.
 */
package com.dravelor.intrfnull0;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import net.minecraft.client.server.IntegratedServer;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.core.component.DataComponents;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.component.WrittenBookContent;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.ChestBlockEntity;
import net.minecraft.world.level.block.entity.FurnaceBlockEntity;

class CommandTest {
    private static ChestBlockEntity chest(int x, int y, int z) {
        // A missing block entity gives null, which passes the cast and fails at the first getItem
        // call.
        return (ChestBlockEntity) TestGame.play().level().getBlockEntity(new BlockPos(x, y, z));
    }

    // J6: both dimension commands answer and place the player where they say; a player without
    // operator rights is refused.
    @Test
    void dimensionCommandsTeleport() {
        ServerPlayer player = TestGame.play();
        IntegratedServer server = (IntegratedServer) player.getServer();
        // The guest shares the main player's connection, but the command source is built from the
        // guest alone, so its unchanged dimension shows the refusal.
        ServerPlayer guest = server.login("Guest", player.connection);
        server.getCommands().performPrefixedCommand(new CommandSourceStack(server, guest), "/null0 dimension void");
        assertEquals("minecraft:overworld", guest.level().dimension().location().toString());
        // Logging the guest out leaves only the main player for the later steps.
        server.logout(guest);

        TestGame.run("/null0 dimension deleted");
        assertEquals("intrfnull0:intrf.flatdeleted_gone", TestGame.dimension());
        // The deleted dimension uses a fixed spot and facing, checked exactly.
        assertEquals(8.0, player.getX());
        assertEquals(17.0, player.getY());
        assertEquals(-2.0, player.getZ());
        assertEquals(180.0F, player.getYRot());
        assertTrue(TestGame.chat().contains("§cReality has been cut off"));

        TestGame.run("/null0 dimension void");
        assertEquals("intrfnull0:intrf.void", TestGame.dimension());
        assertEquals(0.0, player.getX());
        assertEquals(70.0, player.getY());
        // This message names the dimension being left, so it holds only because the previous step
        // moved the player to intrf.flatdeleted_gone.
        assertTrue(TestGame.chat().contains("§7Current: §fintrfnull0:intrf.flatdeleted_gone"));
        assertTrue(TestGame.chat().contains("§aYou have entered intrf.void"));
    }

    // J7: the structures are built on the ground under the player in intrf.void, and refused elsewhere.
    @Test
    void spawnCommandsBuildOnGround() {
        TestGame.play();
        TestGame.run("/null0 dimension void");
        TestGame.run("/null0 spawn house");
        // Ground at 0, 0 is y 68, so the house stands on y 69 with its chest at (2, 70, 2).
        ChestBlockEntity house = chest(2, 70, 2);
        assertEquals(5, house.getItem(0).getCount());
        assertEquals(50, house.getItem(4).getDamageValue());
        WrittenBookContent book = house.getItem(13).get(DataComponents.WRITTEN_BOOK_CONTENT);
        assertEquals("???", book.title().raw());
        assertEquals(20, book.pages().size());
        // The furnace sits four blocks west of the chest, on the same y and z.
        FurnaceBlockEntity furnace = (FurnaceBlockEntity) TestGame.play().level().getBlockEntity(new BlockPos(-2, 70, 2));
        ItemStack fuel = furnace.getItem(1);
        assertEquals(Items.COAL, fuel.getItem());
        assertEquals(24, fuel.getCount());
        assertEquals(Items.RAW_IRON, furnace.getItem(0).getItem());

        // The tree's first log is expected one block above the scanned ground at x 40.
        int treeGround = standAbove(40);
        TestGame.run("/null0 spawn tree");
        assertEquals(Blocks.OAK_LOG, TestGame.block(40, treeGround + 1, 0).getBlock());
        int campGround = standAbove(60);
        TestGame.run("/null0 spawn camp");
        // With ground g at x 60, the camp's chest is at (64, g + 2, 0).
        assertEquals(3, chest(64, campGround + 2, 0).getItem(0).getCount());

        // A fresh column at x 80, apart from the house at 0, the tree at 40 and the camp at 60.
        standAbove(80);
        TestGame.run("/null0 spawn all");
        assertTrue(TestGame.chat().contains("§a✓ All structures spawned successfully"));

        // From y 300 the house command reports that it found no suitable ground.
        TestGame.run("/tp 0.5 300 0.5");
        TestGame.run("/null0 spawn house");
        assertTrue(TestGame.chat().contains("§cCouldn't find suitable ground!"));

        // Outside intrf.void the command is refused, with a message naming intrf.null0.
        TestGame.run("/null0 dimension deleted");
        TestGame.run("/null0 spawn camp");
        assertTrue(TestGame.chat().contains("§cYou must be in the intrf.null0 dimension to use this command!"));
    }

    /** Puts the player two blocks over the ground at x, z 0, and gives the ground's height. */
    private static int standAbove(int x) {
        // Scans down from 127 to the first non-air block at x, 0; for ground at 68 the player goes
        // to (x.5, 70, 0.5) and 68 is returned.
        int y = 127;
        while (TestGame.block(x, y, 0).isAir()) {
            y--;
        }
        TestGame.run("/tp " + x + ".5 " + (y + 2) + " 0.5");
        return y;
    }
}
