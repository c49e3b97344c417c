package com.dravelor.intrfnull0;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;
import org.junit.jupiter.api.io.TempDir;

import com.dravelor.intrfnull0.entity.StalkerEntity;
import com.mojang.blaze3d.systems.RenderSystem;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.world.entity.Entity;

/** What the player sees and hears: fog, the deleted world's sounds, the disconnected warnings, the resource pack. */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class ViewTest {
    private static final Minecraft MC = TestGame.minecraft();
    private static final Set<String> WARNINGS = Set.of("§c§lSTOP", "§c§lLEAVE", "§c§lGO BACK", "§4§lWHY", "§c§lNO",
            "§4§lTURN AROUND", "§c§lDON'T", "§4§lSTOP NOW", "§c§lLEAVE NOW", "§4§lYOU SHOULDN'T BE HERE",
            "§c§lGET OUT", "§4§lRETURN", "§c§lESCAPE", "§4§lGO AWAY");
    private static final float[] VOID_COLOUR = {0.25F, 0.25F, 0.30F};

    private static List<String> played() {
        return MC.getSoundManager().getPlayed().stream().map(Object::toString).toList();
    }

    /**
     * Ticks with the stalkers that spawn in the deleted world removed at once: in a few thousand
     * ticks they kill the player, and they play cave sounds of their own.
     */
    private static void ticksWithoutStalkers(int count) {
        for (int i = 0; i < count; i++) {
            TestGame.ticks(1);
            TestGame.play().level().getAllEntities().stream().filter(e -> e instanceof StalkerEntity).forEach(Entity::discard);
        }
    }

    /** Over some frames: the most warnings drawn in one frame, and how many different ones were drawn in all. */
    private static int[] warnings(int frames) {
        int most = 0;
        Set<String> seen = new HashSet<>();
        for (int i = 0; i < frames; i++) {
            TestGame.ticks(1);
            List<String> frame = new ArrayList<>();
            for (GuiGraphics.DrawnText text : MC.getLastFrame().getTexts()) {
                if (text.text().startsWith("§")) {
                    assertTrue(WARNINGS.contains(text.text()), text.text());
                    frame.add(text.text() + " at " + text.x() + "," + text.y());
                }
            }
            most = Math.max(most, frame.size());
            seen.addAll(frame);
        }
        return new int[] {most, seen.size()};
    }

    // J20: intrf.void has thick grey-blue fog from 15 to 50 blocks; the overworld keeps the game's own.
    @Test
    @Order(1)
    void voidFog() {
        TestGame.play();
        TestGame.ticks(1);
        assertEquals(192F, MC.getFogFarPlane());
        assertEquals(192F, RenderSystem.getShaderFogEnd());
        assertFalse(Arrays.equals(VOID_COLOUR, MC.getFogColor()));

        TestGame.run("/null0 dimension void");
        TestGame.ticks(1);
        assertEquals(15F, RenderSystem.getShaderFogStart());
        assertEquals(50F, RenderSystem.getShaderFogEnd());
        assertEquals(50F, MC.getFogFarPlane());
        assertArrayEquals(VOID_COLOUR, MC.getFogColor());
    }

    // J21: the deleted world silences the game's music, plays del_music, cave sounds, breathing and
    // footsteps, and stops del_music when the player leaves.
    @Test
    @Order(2)
    void deletedAmbience() throws InterruptedException {
        TestGame.ticks(110);
        assertTrue(MC.getMusicManager().isPlaying(), "the game's music plays");
        assertTrue(played().contains("minecraft:music.game"));
        TestGame.run("/null0 dimension deleted");
        TestGame.ticks(1);
        assertFalse(MC.getMusicManager().isPlaying(), "the game's music is stopped");

        ticksWithoutStalkers(210);
        assertTrue(played().contains("intrfnull0:del_music"));
        ticksWithoutStalkers(3700);
        Thread.sleep(2000); // the last footsteps come from threads sleeping real time
        TestGame.ticks(1); // and are played on the client thread
        assertEquals("intrfnull0:intrf.flatdeleted_gone", TestGame.dimension());
        assertTrue(played().containsAll(List.of("minecraft:ambient.cave", "minecraft:entity.player.breath",
                "minecraft:block.stone.step")), played().toString());

        int mark = TestGame.output().length();
        TestGame.run("/null0 dimension void");
        TestGame.ticks(1);
        assertTrue(TestGame.output().substring(mark).contains("[sound] stopped intrfnull0:del_music"));
    }

    // J22: intrf.disconnected draws warnings from its list, one at a time at y 65; high up, near
    // the end platform, many at once and coming faster.
    @Test
    @Order(3)
    void disconnectedWarnings() {
        TestGame.run("/null0 dimension deleted");
        TestGame.run("/tp 300 16 400");
        TestGame.ticks(45);
        assertEquals("intrfnull0:intrf.disconnected", TestGame.dimension());
        int[] low = warnings(60);
        assertEquals(1, low[0], "one warning at a time at y 65");
        assertTrue(low[1] >= 2 && low[1] <= 4, "warnings seen at y 65: " + low[1]);

        TestGame.run("/tp 0.5 166 107.5");
        int[] high = warnings(120);
        assertEquals(166, TestGame.play().getY());
        assertTrue(high[0] >= 8, "most warnings at once near y 166: " + high[0]);
        assertTrue(high[1] >= 20, "warnings seen near y 166: " + high[1]);
    }

    // J26: the horror pack shipped under src/main/resources is offered on top when the game runs
    // from the project root, as at the README's start; started elsewhere, without the folder, nothing.
    @Test
    @Order(4)
    void horrorPackOnlyWithItsFolder(@TempDir Path dir) throws Exception {
        String output = TestGame.output();
        assertTrue(output.contains("[packs] offered builtin/xbox360_horror: Xbox 360 Horror Pack (intrf.null0) (TOP)"), output);

        String elsewhere = ScreensTest.runGame(dir, dir.resolve("game"), "quit\n");
        assertTrue(elsewhere.contains("intrf.null0 has been initialized"), elsewhere);
        assertFalse(elsewhere.contains("[packs] offered"), elsewhere);
    }
}
