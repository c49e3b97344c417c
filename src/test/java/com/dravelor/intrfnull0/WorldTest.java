/*
 * Checks the blocks the mod generates in each of its worlds, in the order a player meets them. The
 * tests share TestGame's single running game and run in @Order. Each test first moves the player
 * there with /null0 dimension or /tp, because block lookups read the player's current level. The
 * tests that move between worlds tick the game and then check the dimension and the exact landing
 * spot.
 */
package com.dravelor.intrfnull0;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Set;

import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.ChestBlockEntity;
import net.minecraft.world.level.block.entity.SignBlockEntity;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;

/** The mod's worlds, in the order a player meets them: void, deleted, its edge, disconnected. */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class WorldTest {
    /**
     * Reads from whatever level the player is in at the time, so callers must move the player into
     * the right dimension first.
     */
    private static Block at(int x, int y, int z) {
        return TestGame.block(x, y, z).getBlock();
    }

    /**
     * Uses exact double equality, so the landing spot must be set exactly, for example at block
     * centre 0.5.
     */
    private static void assertAt(String dimension, double x, double y, double z) {
        ServerPlayer player = TestGame.play();
        assertEquals(dimension, TestGame.dimension());
        assertEquals(x, player.getX());
        assertEquals(y, player.getY());
        assertEquals(z, player.getZ());
    }

    // J8: intrf.void's waves over bedrock, the reality break post at 0,0 and floating cobblestone.
    @Test
    @Order(1)
    void voidTerrain() {
        TestGame.play();
        TestGame.run("/null0 dimension void");
        assertEquals("intrfnull0:intrf.void", TestGame.dimension());
        assertEquals(Blocks.BEDROCK, at(0, 0, 0));
        Set<Block> ground = Set.of(Blocks.DIRT, Blocks.COBBLESTONE);
        // Checks the column at 0,0 from y 1 to 67. Only y 63 to 65 must be bedrock, where the post
        // stands; every other height must be dirt or cobblestone.
        for (int y = 1; y < 68; y++) {
            if (y >= 63 && y <= 65) {
                assertEquals(Blocks.BEDROCK, at(0, y, 0), "post, y " + y);
            } else {
                assertTrue(ground.contains(at(0, y, 0)), "y " + y);
            }
        }
        assertTrue(Set.of(Blocks.GRASS_BLOCK, Blocks.DIRT, Blocks.COBBLESTONE).contains(at(0, 68, 0)));
        assertEquals(Blocks.AIR, at(0, 69, 0));

        boolean floating = false;
        for (int x = 0; x < 16 && !floating; x++) {
            for (int z = 0; z < 16 && !floating; z++) {
                // Searches y 75 to 127 across chunk 0,0, stopping at the first cobblestone found.
                for (int y = 75; y < 128 && !floating; y++) {
                    floating = at(x, y, z) == Blocks.COBBLESTONE;
                }
            }
        }
        assertTrue(floating, "floating cobblestone in chunk 0,0");
        assertEquals(Blocks.AIR, at(0, 112, 12), "a cube cut at x 15 does not wrap to x 0");
        // Here 191 = 11*16+15 and 458 = 28*16+10, so the block sits in chunk 11,28 at local x 15,
        // the chunk's last column.
        assertEquals(Blocks.MOSSY_COBBLESTONE, at(191, 5, 458), "chunk 11,28's 5-wide arch ends at x 15");
    }

    // J10: the deleted world's 16-chunk disc of layers, the void beyond it, and the hotel's chest.
    @Test
    @Order(2)
    void deletedWorldAndHotel() {
        TestGame.run("/null0 dimension deleted");
        assertEquals("intrfnull0:intrf.flatdeleted_gone", TestGame.dimension());
        assertEquals(Blocks.BEDROCK, at(100, 0, 100));
        for (int y = 1; y <= 13; y++) {
            assertEquals(Blocks.STONE, at(100, y, 100), "y " + y);
        }
        assertEquals(Blocks.DIRT, at(100, 14, 100));
        assertTrue(Set.of(Blocks.GRASS_BLOCK, Blocks.DIRT, Blocks.COBBLESTONE).contains(at(100, 15, 100)));
        // The whole column at 400,0 from y 0 to 15 must be air, because it lies beyond the disc.
        for (int y = 0; y <= 15; y++) {
            assertEquals(Blocks.AIR, at(400, y, 0), "beyond the disc, y " + y);
        }

        assertEquals(Blocks.CRAFTING_TABLE, at(4, 17, 5));
        assertEquals(Blocks.WALL_TORCH, at(5, 19, 5), "torch inside, on the front wall");
        // The bed's foot is at 12,17,6, and its facing is read from there.
        assertEquals(Direction.NORTH, TestGame.block(12, 17, 6).getValue(BlockStateProperties.HORIZONTAL_FACING),
                "the bed's head is north of its foot, so it faces north");
        assertEquals(Blocks.COBBLESTONE, at(8, 16, 0), "path to the door");
        assertEquals(Blocks.OAK_PLANKS, at(8, 16, 12), "no path through the back wall");
        assertEquals(Blocks.AIR, at(8, 16, 14));
        assertEquals(Blocks.CHEST, at(12, 17, 11));
        ChestBlockEntity chest = (ChestBlockEntity) TestGame.level("intrf.flatdeleted_gone")
                .getBlockEntity(new BlockPos(12, 17, 11));
        // Slots 12 to 15 each hold a written book, and slot 0 holds exactly 8 bread.
        for (int slot = 12; slot <= 15; slot++) {
            assertEquals(Items.WRITTEN_BOOK, chest.getItem(slot).getItem(), "slot " + slot);
        }
        ItemStack bread = chest.getItem(0);
        assertEquals(Items.BREAD, bread.getItem());
        assertEquals(8, bread.getCount());
    }

    // J11: walking 500 blocks out, or falling off the edge, ends in intrf.disconnected; a fall leaves "Go.".
    @Test
    @Order(3)
    void worldEdgeLeadsToDisconnected() {
        TestGame.run("/null0 dimension deleted");
        // 300,400 lies sqrt(300²+400²) = 500 blocks from the origin, exactly the walking limit.
        // Arriving this way must leave no sign.
        TestGame.run("/tp 300 16 400");
        TestGame.ticks(2);
        assertAt("intrfnull0:intrf.disconnected", 0.5, 65, 0.5);
        assertEquals(Blocks.AIR, at(0, 65, 4), "walking out places no sign");

        TestGame.run("/null0 dimension deleted");
        // 300,0 is under 500 blocks from the origin, so what sends the player on here is the fall
        // off the edge. The 80 ticks give the fall time to finish, and this route places the Go.
        // sign.
        TestGame.run("/tp 300 10 0");
        TestGame.ticks(80);
        assertAt("intrfnull0:intrf.disconnected", 0.5, 65, 0.5);
        assertEquals(Blocks.OAK_SIGN, at(0, 65, 4));
        SignBlockEntity sign = (SignBlockEntity) TestGame.play().level().getBlockEntity(new BlockPos(0, 65, 4));
        assertEquals("Go.", sign.getFrontText().getMessage(0, false).getString());
    }

    // J12: the platform, the hundred stairs up to the end platform, and the portal in its frame.
    @Test
    @Order(4)
    void disconnectedStairsAndPortalFrame() {
        TestGame.run("/null0 dimension deleted");
        TestGame.run("/tp 300 16 400");
        TestGame.ticks(1);
        assertEquals("intrfnull0:intrf.disconnected", TestGame.dimension());
        assertEquals(Blocks.COBBLESTONE, at(0, 64, 0));
        // The stairs climb one block up and one block north per step. From 0,65,5, the 100th step
        // is at 65+99 = 164 and 5+99 = 104, just below the end platform at y 165.
        assertEquals(Blocks.COBBLESTONE_STAIRS, at(0, 65, 5));
        assertEquals(Blocks.COBBLESTONE_STAIRS, at(0, 164, 104));
        assertEquals(Blocks.COBBLESTONE, at(0, 165, 105));
        assertEquals(Blocks.COBBLESTONE, at(-3, 64, 2));
        assertEquals(Blocks.COBBLESTONE, at(2, 64, -3));
        assertEquals(Blocks.AIR, at(13, 64, 2));
        assertEquals(Blocks.AIR, at(2, 64, 13));
        assertEquals(Blocks.COBBLESTONE, at(-3, 165, 108));
        assertEquals(Blocks.AIR, at(13, 165, 108));
        // Obsidian at x -1 and x 2 and at y 166 and y 170 bound the portal. Its interior, from x 0
        // to 1 and y 167 to 169, holds portal blocks.
        assertEquals(Blocks.OBSIDIAN, at(-1, 167, 110));
        assertEquals(Blocks.AIR, at(15, 167, 110));
        assertEquals(Blocks.OBSIDIAN, at(0, 166, 110));
        assertEquals(Blocks.OBSIDIAN, at(2, 170, 110));
        assertEquals(Blocks.NETHER_PORTAL, at(1, 169, 110), "a portal's interior is at least 2 wide, 3 tall");
        assertEquals(Blocks.NETHER_PORTAL, at(0, 167, 110));
        assertEquals(Blocks.NETHER_PORTAL, at(0, 168, 110));
    }

    // J12: 60 ticks in a row in the portal lead home; stepping out starts the wait over.
    @Test
    @Order(5)
    void portalWaitLeadsHome() {
        TestGame.run("/null0 dimension deleted");
        TestGame.run("/tp 300 16 400");
        TestGame.ticks(1);
        // Stands in the portal for 40 ticks, then steps out for one tick at 165.5 on the end
        // platform, then stands in it for 40 more. That is 80 ticks inside, but never 60 in a row.
        TestGame.run("/tp 0.5 167 110.5");
        TestGame.ticks(40);
        TestGame.run("/tp 0.5 165.5 108");
        TestGame.ticks(1);
        TestGame.run("/tp 0.5 167 110.5");
        TestGame.ticks(40);
        assertEquals("intrfnull0:intrf.disconnected", TestGame.dimension(), "stepping out resets the wait");
        // The 20 further ticks complete 60 in a row. A player with no respawn point lands at 0.5,
        // -60, 0.5 in the overworld.
        TestGame.ticks(20);
        assertNull(TestGame.play().getRespawnPosition(), "this player never slept");
        assertAt("minecraft:overworld", 0.5, -60, 0.5);
    }
}
