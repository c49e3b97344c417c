package com.dravelor.intrfnull0;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

import com.dravelor.intrfnull0.client.ConnectionFailedScreen;
import com.dravelor.intrfnull0.client.IntroConfig;
import com.dravelor.intrfnull0.client.IntroScreen;
import com.dravelor.intrfnull0.client.ModConfigScreen;
import com.dravelor.intrfnull0.client.MultiplayerWarningScreen;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.TitleScreen;
import net.minecraft.client.gui.screens.multiplayer.JoinMultiplayerScreen;

/** The mod's screens: the intro, its config screen, the multiplayer warning, the lost connection. */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class ScreensTest {
    private static final Minecraft MC = TestGame.minecraft();

    private static List<String> texts() {
        return MC.getLastFrame().getTexts().stream().map(GuiGraphics.DrawnText::text).toList();
    }

    /** The intro's story line: its characters are drawn one by one, beside the skip hint. */
    private static String story() {
        return texts().stream().filter(t -> !t.equals("Press any key to skip")).collect(Collectors.joining());
    }

    private static Path configFile() {
        return TestGame.gameDir().resolve("config/intrfnull0-client.toml");
    }

    /** Runs the game's start in a child JVM in workDir on gameDir, feeding it the console lines; returns its output. */
    static String runGame(Path workDir, Path gameDir, String input) throws Exception {
        Process process = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
                "-cp", System.getProperty("java.class.path"), "-Dgame.dir=" + gameDir, "net.minecraft.client.main.Main")
                .directory(workDir.toFile()).redirectErrorStream(true).start();
        try (OutputStream stdin = process.getOutputStream()) {
            stdin.write(input.getBytes(StandardCharsets.UTF_8));
        }
        String output = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        assertTrue(process.waitFor(60, TimeUnit.SECONDS), "the child game stops");
        return output;
    }

    // J17: once loaded, the intro replaces the first title screen, tells its story, is skipped by a
    // key, and is marked shown in the config, so a restarted game skips it.
    @Test
    @Order(1)
    void introShownOnceThenSkippedAfterRestart() throws Exception {
        TestGame.run("wait 1.5");
        assertInstanceOf(IntroScreen.class, MC.screen);
        assertTrue(MC.getSoundManager().getPlayed().stream().anyMatch(id -> id.toString().equals("intrfnull0:intro_music")));

        TestGame.ticks(30);
        assertEquals("It started with a forum post.", story());
        TestGame.ticks(120);
        assertEquals("\"Minecraft - Original Build\"", story(), "the story advances");

        TestGame.run("key");
        assertInstanceOf(TitleScreen.class, MC.screen);
        assertTrue(Files.readString(configFile()).contains("introShown = true"));

        String restarted = runGame(Path.of("").toAbsolutePath(), TestGame.gameDir(), "wait 1.5\nquit\n");
        assertTrue(restarted.contains("> wait 1.5"), restarted);
        assertFalse(restarted.contains("Showing intro screen"), restarted);
        assertTrue(restarted.contains("Intro marked as shown in config - skipping"), restarted);
    }

    // J18: the config screen draws its background once, replays the intro back to its parent, flips
    // the saved flag and its label, and Done returns to the parent.
    @Test
    @Order(2)
    void configScreenReplaysAndToggles() throws Exception {
        Screen parent = MC.screen;
        TestGame.run("mods");
        assertInstanceOf(ModConfigScreen.class, MC.screen);
        TestGame.ticks(1);
        assertEquals(1, MC.getLastFrame().getFills().stream()
                .filter(f -> f.x1() == 0 && f.y1() == 0 && f.x2() == MC.screen.width && f.y2() == MC.screen.height).count(),
                "one background, under the texts");
        TestGame.run("click Replay Intro Sequence");
        assertInstanceOf(IntroScreen.class, MC.screen);
        TestGame.run("key");
        assertSame(parent, MC.screen, "the replayed intro ends at the parent");

        TestGame.run("mods");
        assertEquals("\u2713 Intro Shown (Click to Reset)", MC.screen.getButtons().get(1).getMessage().getString());
        TestGame.run("click Click to Reset");
        assertEquals("\u2717 Intro Not Shown (Click to Mark)", MC.screen.getButtons().get(1).getMessage().getString());
        assertFalse(IntroConfig.INTRO_SHOWN.get());
        assertTrue(Files.readString(configFile()).contains("introShown = false"));
        TestGame.run("click Click to Mark");
        assertEquals("\u2713 Intro Shown (Click to Reset)", MC.screen.getButtons().get(1).getMessage().getString());
        assertTrue(IntroConfig.INTRO_SHOWN.get());
        assertTrue(Files.readString(configFile()).contains("introShown = true"));

        TestGame.run("click Done");
        assertSame(parent, MC.screen);
    }

    // J19: a warning comes before the first Multiplayer screen of a run; Esc and Go Back return to
    // the screen before, Continue goes on; later Multiplayer opens directly.
    @Test
    @Order(3)
    void multiplayerWarningOncePerRun() {
        Screen before = MC.screen;
        TestGame.run("multiplayer");
        Screen warning = MC.screen;
        assertInstanceOf(MultiplayerWarningScreen.class, warning);
        TestGame.ticks(1);
        assertTrue(texts().contains("Use at your own risk!"));
        TestGame.run("esc");
        assertSame(before, MC.screen);

        MC.setScreen(warning);
        TestGame.run("click Go Back");
        assertSame(before, MC.screen);
        MC.setScreen(warning);
        TestGame.run("click Continue");
        assertInstanceOf(JoinMultiplayerScreen.class, MC.screen);
        TestGame.run("esc");
        assertSame(before, MC.screen);

        TestGame.run("multiplayer");
        assertInstanceOf(JoinMultiplayerScreen.class, MC.screen, "the warning shows once per run");
        TestGame.run("esc");
    }

    // J23: arriving in intrf.disconnected the connection seems lost, then failed; after 40 ticks
    // the screen closes itself and the player is back in the game.
    @Test
    @Order(4)
    void connectionFailedScreen() {
        TestGame.play();
        TestGame.run("/null0 dimension deleted");
        TestGame.run("/tp 300 16 400");
        TestGame.ticks(2);
        assertEquals("intrfnull0:intrf.disconnected", TestGame.dimension());
        assertInstanceOf(ConnectionFailedScreen.class, MC.screen);
        assertTrue(texts().containsAll(List.of("Connection to server lost", "Attempting to reconnect...")), texts().toString());

        TestGame.ticks(20);
        assertInstanceOf(ConnectionFailedScreen.class, MC.screen);
        assertTrue(texts().containsAll(List.of("Connection to server lost", "Connection failed.")), texts().toString());
        assertFalse(texts().contains("Attempting to reconnect..."));

        TestGame.ticks(20);
        assertNull(MC.screen);
        assertNotNull(MC.player);
    }
}
