package com.dravelor.intrfnull0;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;

/** One player's days, in order: join, count, sleep too early, sleep when ready. */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class DaysAndSleepTest {
    private static CompoundTag data() {
        return TestGame.play().getPersistentData();
    }

    // J2: the join message and the day tracker's first values, kept on a later login.
    @Test
    @Order(1)
    void joinAnnouncesAndInitializesOnce() {
        TestGame.play();
        assertTrue(TestGame.chat().contains("§eDev has joined"));
        assertTrue(data().getBoolean("intrfnull0_initialized"));
        assertEquals(0, data().getInt("intrfnull0_days"));

        TestGame.ticks(20);
        assertEquals(1, data().getInt("intrfnull0_days"));
        TestGame.run("title");
        TestGame.run("play");
        assertEquals(1, data().getInt("intrfnull0_days"));
        assertEquals(1, TestGame.output().split("Initialized day tracking for player Dev", -1).length - 1);
    }

    // J4, not ready: sleeping before day 3 leaves the player where it is.
    @Test
    @Order(2)
    void sleepingBeforeDayThreeStays() {
        TestGame.run("sleep");
        assertEquals("minecraft:overworld", TestGame.dimension());
        assertFalse(data().getBoolean("intrfnull0_transported"));
        // The night was skipped, so the next check counts the new morning's day.
        TestGame.ticks(20);
        assertEquals(2, data().getInt("intrfnull0_days"));
    }

    // J3: each new day is counted and logged; from day 3 the player is ready.
    @Test
    @Order(3)
    void daysAreCountedUntilReady() {
        TestGame.run("/time set " + (TestGame.play().getServer().getDayTime() / 24000 + 1) * 24000);
        TestGame.ticks(20);
        assertTrue(TestGame.output().contains("Player Dev has survived 3 days"));
        assertTrue(TestGame.output().contains("Player Dev is now ready for the transition..."));
        assertTrue(data().getBoolean("intrfnull0_ready"));
    }

    // J4, ready: waking up sends the player to intrf.void.
    @Test
    @Order(4)
    void sleepingWhenReadyTransports() {
        TestGame.run("sleep");
        ServerPlayer player = TestGame.play();
        assertEquals("intrfnull0:intrf.void", TestGame.dimension());
        assertEquals(0.5, player.getX());
        assertEquals(70.0, player.getY());
        assertEquals(0.5, player.getZ());
        assertTrue(TestGame.chat().contains("§4§lYou shouldn't have slept..."));
        assertTrue(data().getBoolean("intrfnull0_transported"));
    }

    // J5: the sleep event command teleports the same way, from anywhere.
    @Test
    @Order(5)
    void sleepEventCommandTeleports() {
        TestGame.run("/tp 5 300 5");
        TestGame.run("/null0 events sleep");
        assertTrue(TestGame.chat().contains("§e=== Triggering Sleep Event ==="));
        assertEquals(0.5, TestGame.play().getX());
        assertEquals(70.0, TestGame.play().getY());
        assertEquals("intrfnull0:intrf.void", TestGame.dimension());
    }
}
