package com.dravelor.intrfnull0;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.main.Console;
import net.minecraft.client.main.Main;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Starts the game stand-in in this JVM the way its start does, with the mod loaded, and ticks it on
 * demand. Everything printed is kept, so tests can read the log.
 */
final class TestGame {
    private static Console console;
    private static Path gameDir;
    private static final ByteArrayOutputStream OUTPUT = new ByteArrayOutputStream();

    private TestGame() {
    }

    /** The running game, started on first use in a new game folder. */
    static synchronized Console start() {
        if (console == null) {
            try {
                gameDir = Files.createTempDirectory("intrfnull0-game");
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            PrintStream original = System.out;
            System.setOut(new PrintStream(new OutputStream() {
                @Override
                public void write(int b) {
                    synchronized (OUTPUT) {
                        OUTPUT.write(b);
                    }
                    original.write(b);
                }
            }, true, StandardCharsets.UTF_8));
            console = Main.boot(gameDir);
        }
        return console;
    }

    static Path gameDir() {
        start();
        return gameDir;
    }

    static Minecraft minecraft() {
        return start().getMinecraft();
    }

    /** Starts the game and enters the world, once. */
    static ServerPlayer play() {
        if (minecraft().getServerPlayer() == null) {
            run("play");
        }
        return minecraft().getServerPlayer();
    }

    /** A console line; a wait is played out as ticks. */
    static void run(String line) {
        double seconds = start().handle(line);
        ticks((int) Math.round(seconds * 20));
    }

    static void ticks(int count) {
        for (int i = 0; i < count; i++) {
            minecraft().runTick();
        }
    }

    /** Ticks at the game's real pace, for steps that the mod spaces out with sleeping threads. */
    static void realTime(double seconds) {
        long end = System.nanoTime() + (long) (seconds * 1.0E9);
        while (System.nanoTime() < end) {
            minecraft().runTick();
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    static String output() {
        synchronized (OUTPUT) {
            return OUTPUT.toString(StandardCharsets.UTF_8);
        }
    }

    static List<String> chat() {
        return minecraft().gui.getChat().getMessages().stream().map(Component::getString).toList();
    }

    static ServerLevel level(String dimension) {
        return play().getServer().getLevel(ResourceKey.create(Registries.DIMENSION,
                ResourceLocation.fromNamespaceAndPath("intrfnull0", dimension)));
    }

    /** A block of the level the player is in. */
    static BlockState block(int x, int y, int z) {
        return play().level().getBlockState(new BlockPos(x, y, z));
    }

    static String dimension() {
        return play().level().dimension().location().toString();
    }
}
