/*
 * Tests what the mod does to a player in intrf.void, all in the one game that TestGame starts and
 * shares with the other test classes. The tests run in @Order and each builds on where the last
 * one left the player: the dimension, the chat so far and the log so far. Each test drives the
 * game through console lines and counted ticks. It then checks block entities, chat lines and the
 * printed sound log. Where the mod spaces steps out with sleeping threads, the test waits in real
 * time, not in ticks.
 */
package com.dravelor.intrfnull0;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

import com.dravelor.intrfnull0.client.LeaveScreenOverlay;
import com.dravelor.intrfnull0.events.LeaveEvent;

import net.minecraft.client.gui.GuiGraphics.DrawnText;
import net.minecraft.core.BlockPos;
import net.minecraft.core.component.DataComponents;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.ChestBlockEntity;
import net.minecraft.world.level.block.entity.FurnaceBlockEntity;
import net.minecraft.world.level.chunk.ChunkAccess;

/** What happens to a player in intrf.void: camp loot, the reality break, the chest visitor, LEAVE. */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class VoidEventsTest {
    /**
     * Counts exact matches, so a test can prove a chat line came exactly once and not merely that
     * it is present.
     */
    private static long count(List<String> lines, String line) {
        return lines.stream().filter(line::equals).count();
    }

    /**
     * Checks the item and then the count, and labels both failures with the slot being checked.
     */
    private static void assertStack(ItemStack stack, Object item, int count, String what) {
        assertEquals(item, stack.getItem(), what);
        assertEquals(count, stack.getCount(), what);
    }

    // J8: a generated camp's chest holds bread and the LEAVE book, its furnace coal and raw iron.
    @Test
    @Order(1)
    void campLoot() {
        // Enters the world first, so that TestGame.level has a running server to ask.
        TestGame.play();
        ChunkAccess camp = null;
        BlockPos chestPos = null;
        // Scans the 31 by 31 chunks from 0,0 to 30,30, testing only y 6 in each chunk. The camp ==
        // null test in all four loops ends every loop at the first chest found.
        for (int cx = 0; cx <= 30 && camp == null; cx++) {
            for (int cz = 0; cz <= 30 && camp == null; cz++) {
                ChunkAccess chunk = TestGame.level("intrf.void").getChunk(cx, cz);
                for (int x = 0; x < 16 && camp == null; x++) {
                    for (int z = 0; z < 16 && camp == null; z++) {
                        if (chunk.getBlockState(new BlockPos(x, 6, z)).is(Blocks.CHEST)) {
                            camp = chunk;
                            chestPos = new BlockPos(x, 6, z);
                        }
                    }
                }
            }
        }
        assertNotNull(camp, "a camp chest at y 6 in chunks 0..30, 0..30");
        ChestBlockEntity chest = (ChestBlockEntity) camp.getBlockEntity(chestPos);
        assertStack(chest.getItem(0), Items.BREAD, 5, "chest slot 0");
        ItemStack book = chest.getItem(13);
        assertEquals(Items.WRITTEN_BOOK, book.getItem());
        assertEquals(20, book.get(DataComponents.WRITTEN_BOOK_CONTENT).pages().size());

        // The furnace is expected two blocks toward negative x and negative z from the chest, at
        // the same height.
        BlockPos furnacePos = chestPos.offset(-2, 0, -2);
        assertTrue(camp.getBlockState(furnacePos).is(Blocks.FURNACE), "furnace at " + furnacePos);
        FurnaceBlockEntity furnace = (FurnaceBlockEntity) camp.getBlockEntity(furnacePos);
        assertStack(furnace.getItem(1), Items.COAL, 24, "furnace fuel");
        assertStack(furnace.getItem(0), Items.RAW_IRON, 3, "furnace input");
    }

    // J9: 60 ticks in a row on the bedrock post at 0,0 cut reality off; stepping off starts over.
    @Test
    @Order(2)
    void realityBreakAfterSixtyTicksOnBedrock() {
        ServerPlayer player = TestGame.play();
        TestGame.run("/null0 dimension void");
        // y 66 stands on top of the bedrock post, which WorldTest finds at y 63 to 65 at 0,0.
        TestGame.run("/tp 0.5 66 0.5");
        TestGame.ticks(59);
        assertEquals("intrfnull0:intrf.void", TestGame.dimension(), "59 ticks on bedrock");
        TestGame.run("/tp 0.5 70 0.5");
        TestGame.ticks(1);
        TestGame.run("/tp 0.5 66 0.5");
        TestGame.ticks(59);
        assertEquals("intrfnull0:intrf.void", TestGame.dimension(), "stepping off resets the wait");

        TestGame.ticks(1);
        assertEquals("intrfnull0:intrf.flatdeleted_gone", TestGame.dimension());
        assertEquals(0.5, player.getX());
        // y 16 is standing on the deleted world's top layer, which WorldTest finds at y 15.
        assertEquals(16.0, player.getY());
        assertEquals(0.5, player.getZ());
    }

    // J13: a full chest in intrf.void brings Night_Crawler_92 once; empty or other-world chests do not.
    @Test
    @Order(3)
    void chestVisitorOncePerChest() {
        TestGame.play();
        // The hotel chest is in the deleted world, so opening it must not bring the visitor even
        // though it is full.
        TestGame.run("/null0 dimension deleted");
        ChestBlockEntity hotel = (ChestBlockEntity) TestGame.play().level().getBlockEntity(new BlockPos(12, 17, 11));
        assertFalse(hotel.getItem(0).isEmpty(), "the hotel chest holds items");
        TestGame.run("use 12 17 11");

        TestGame.run("/null0 dimension void");
        BlockPos empty = new BlockPos(10, 80, 10);
        // Flag 3 places the chest with a block update and sends the change to clients. The chest
        // is left empty, so opening it must bring no visit.
        TestGame.level("intrf.void").setBlock(empty, Blocks.CHEST.defaultBlockState(), 3);
        TestGame.run("use 10 80 10");
        TestGame.run("/null0 spawn house");
        // The house's chest is opened twice, and the single join and leave lines below show that
        // the second opening brings no second visit.
        TestGame.run("use 2 70 2");
        TestGame.run("use 2 70 2");

        // Marks the log's length here, so only sounds played after this point are counted.
        int soundsBefore = TestGame.output().length();
        // The visit is paced by sleeping threads, so game ticks alone would not reach its end.
        TestGame.realTime(11.5);
        List<String> chat = TestGame.chat();
        assertEquals(1, count(chat, "§eNight_Crawler_92 joined the game"));
        assertTrue(chat.contains("§f<Night_Crawler_92> §fyo why did you open my chest?"));
        assertTrue(chat.contains("§f<Night_Crawler_92> §fwait isnt this a singleplayer?"));
        assertEquals(1, count(chat, "§eNight_Crawler_92 left the game"));

        // The two cave sounds of the visit are the only ambient-source ones in intrf.void.
        String log = TestGame.output().substring(soundsBefore);
        assertTrue(log.contains("[sound] minecraft:ambient.cave (ambient, volume 1.00, pitch 1.00)"), log);
        assertTrue(log.contains("[sound] minecraft:ambient.cave (ambient, volume 1.00, pitch 0.70)"), log);
        // The limit -1 keeps trailing empty pieces, so the number of pieces minus one is always
        // the number of matches. For example, "a M b M" splits into 3 pieces, which gives 2
        // matches.
        assertEquals(2, log.split("\\[sound\\] minecraft:ambient\\.cave \\(ambient,", -1).length - 1);
        // getPlayed may also hold cave sounds from earlier tests, so only a lower bound is
        // checked.
        assertTrue(TestGame.minecraft().getSoundManager().getPlayed().stream()
                .filter(id -> id.toString().equals("minecraft:ambient.cave")).count() >= 2);
    }

    // J14, J24: LEAVE. once, a warning on moving (after a new login too), the red overlay 2 s later,
    // all over 10 s after that.
    @Test
    @Order(4)
    void leaveEventAndOverlay() {
        ServerPlayer player = TestGame.play();
        TestGame.run("/null0 dimension void");
        TestGame.ticks(20);
        // Triggering twice in a row shows that a trigger while the event is active adds no second
        // LEAVE. line.
        TestGame.run("/null0 events leave");
        assertTrue(TestGame.chat().contains("§e=== Triggering Leave Event ==="));
        assertEquals(1, count(TestGame.chat(), "§4§lLEAVE."));
        TestGame.run("/null0 events leave");
        TestGame.ticks(5);
        assertEquals(1, count(TestGame.chat(), "§4§lLEAVE."), "a second trigger while active");
        assertFalse(TestGame.chat().contains("§4§lI SAID LEAVE. STOP WALKING."), "standing still");

        // Back in the world after quitting, the player (a new object) is still the one the event follows.
        TestGame.run("title");
        // Quitting to the title screen and playing again gives a new player object. The one-block
        // move in x must still draw exactly one walking warning.
        TestGame.run("play");
        player = TestGame.play();
        TestGame.run("/tp " + (player.getX() + 1) + " " + player.getY() + " " + player.getZ());
        TestGame.ticks(1);
        assertEquals(1, count(TestGame.chat(), "§4§lI SAID LEAVE. STOP WALKING."));

        // Covers the 2 s delay before the overlay plus its fade-in.
        TestGame.realTime(3); // labels take 10 frames to fade in
        assertTrue(LeaveScreenOverlay.isActive(), "leave_packet true reached the client");
        List<DrawnText> labels = TestGame.minecraft().getLastFrame().getTexts().stream()
                .filter(t -> t.text().equals("§lLEAVE")).toList();
        assertFalse(labels.isEmpty(), "LEAVE labels drawn");
        // Colours are ARGB, so the low 24 bits give the tint. The unsigned shift turns an alpha of
        // 0xFF into 255 instead of a negative number.
        assertTrue(labels.stream().allMatch(t -> (t.color() & 0xFFFFFF) == 0xFF0000), "red");
        assertTrue(labels.stream().anyMatch(t -> t.color() >>> 24 == 0xFF), "some fully faded in");
        assertTrue(TestGame.minecraft().getSoundManager().getPlayed().stream()
                .anyMatch(id -> id.toString().equals("minecraft:entity.ender_dragon.death")));

        // More than the 10 s the event lasts, so both the client and the server flag are expected
        // to be off.
        TestGame.realTime(10.5);
        assertFalse(LeaveScreenOverlay.isActive(), "leave_packet false reached the client");
        assertFalse(LeaveEvent.isActive());
        assertTrue(TestGame.minecraft().getLastFrame().getTexts().stream().noneMatch(t -> t.text().equals("§lLEAVE")));
        // A count of 2 shows the event can start again once it has ended.
        TestGame.run("/null0 events leave");
        assertEquals(2, count(TestGame.chat(), "§4§lLEAVE."), "triggered again after the event");
    }
}
