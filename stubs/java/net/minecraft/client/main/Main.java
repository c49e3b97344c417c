// Stand-in for the game's own start (not a real Minecraft class): loads the mod as NeoForge does and runs one game thread at 20 ticks a second, taking console lines from standard input.
package net.minecraft.client.main;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.stream.Collectors;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.TitleScreen;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.server.packs.repository.Pack;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.ModLoader;
import net.neoforged.neoforge.network.registration.NetworkRegistry;

public class Main {
    private static final String END = "\u0000end";

    public static void main(String[] args) throws InterruptedException {
        Console console = boot(Path.of(System.getProperty("game.dir", "run")));
        BlockingQueue<String> lines = new LinkedBlockingQueue<>();
        Thread reader = new Thread(() -> {
            try (BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8))) {
                String line;
                while ((line = in.readLine()) != null) {
                    lines.add(line);
                }
            } catch (IOException e) {
                System.out.println("[console] " + e.getMessage());
            }
            lines.add(END);
        }, "Console");
        reader.setDaemon(true);
        reader.start();

        Minecraft minecraft = console.getMinecraft();
        long nextTick = System.nanoTime();
        long resumeAt = 0;
        while (true) {
            if (System.nanoTime() >= resumeAt) {
                String line = lines.poll();
                if (line != null) {
                    if (line.equals(END)) {
                        break;
                    }
                    System.out.println("> " + line);
                    double wait = console.handle(line);
                    if (wait < 0) {
                        break;
                    }
                    resumeAt = System.nanoTime() + (long) (wait * 1.0E9);
                }
            }
            minecraft.runTick();
            nextTick += 50_000_000L;
            long sleep = nextTick - System.nanoTime();
            if (sleep > 0) {
                Thread.sleep(sleep / 1_000_000L, (int) (sleep % 1_000_000L));
            }
        }
        if (minecraft.getServerPlayer() != null) {
            minecraft.leaveWorld();
        }
        System.out.println("[game] Stopped");
        System.exit(0);
    }

    /** Loads the mod, fires the mod-bus events, and shows the title screen; the console then drives the game. */
    public static Console boot(Path gameDir) {
        Minecraft minecraft = new Minecraft(gameDir);
        ModContainer mod = ModLoader.loadMod(gameDir);
        List<Pack> packs = ModLoader.dispatchModEvents(mod);
        for (Registry<?> registry : List.of(BuiltInRegistries.CHUNK_GENERATOR, BuiltInRegistries.SOUND_EVENT,
                BuiltInRegistries.ENTITY_TYPE)) {
            System.out.println("[registry] " + registry.key().location() + ": " + registry.keySet().stream()
                    .filter(id -> !id.getNamespace().equals("minecraft")).map(Object::toString).sorted()
                    .collect(Collectors.joining(", ")));
        }
        System.out.println("[registry] payloads: " + NetworkRegistry.getClientboundIds());
        for (Pack pack : packs) {
            System.out.println("[packs] offered " + pack.getId() + ": " + pack.getTitle().getString() + " (" + pack.getDefaultPosition() + ")");
        }
        minecraft.setScreen(new TitleScreen());
        return new Console(minecraft, mod);
    }
}
