package com.dravelor.intrfnull0.client;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.client.event.RenderGuiLayerEvent;
import net.neoforged.neoforge.client.gui.VanillaGuiLayers;

/**
 * Static overlay that fills the HUD with fading red LEAVE labels while active. All of its state is
 * shared across the client.
 */
@OnlyIn(Dist.CLIENT)
public class LeaveScreenOverlay {
    private static boolean isActive = false;
    private static int tickCounter = 0;
    private static List<LeaveText> texts = new ArrayList<>();
    private static Random random = new Random();

    public static void startOverlay() {
        isActive = true;
        tickCounter = 0;
        texts.clear();
    }

    public static void stopOverlay() {
        isActive = false;
        texts.clear();
    }

    @SubscribeEvent
    public static void onRenderOverlay(RenderGuiLayerEvent.Post event) {
        // The event fires after every HUD layer; one layer a frame drives the labels.
        if (!isActive || !event.getName().equals(VanillaGuiLayers.CHAT)) return;

        Minecraft mc = Minecraft.getInstance();
        GuiGraphics guiGraphics = event.getGuiGraphics();

        int screenWidth = mc.getWindow().getGuiScaledWidth();
        int screenHeight = mc.getWindow().getGuiScaledHeight();

        // The counter advances once per frame. All rates below are per frame, not per game tick.
        tickCounter++;

        // Spawn new texts every 2 counter steps
        if (tickCounter % 2 == 0) {
            // nextInt needs a positive bound, so the scaled screen must be wider than 100 and
            // taller than 20.
            int x = random.nextInt(screenWidth - 100);
            int y = random.nextInt(screenHeight - 20);
            texts.add(new LeaveText(x, y, tickCounter));
        }

        // Remove old texts (older than 100 counter steps)
        texts.removeIf(text -> tickCounter - text.spawnTick > 100);

        // Render all texts
        for (LeaveText text : texts) {
            // Texts live from age 0 to 100, and one spawns every 2 steps, so about 50 are on
            // screen at once. Fade-out runs from age 81 (alpha 228) to age 100 (alpha 0).
            int age = tickCounter - text.spawnTick;

            // Fade in first 10 ticks, stay visible, fade out last 20 ticks
            int alpha = 255;
            if (age < 10) {
                alpha = (age * 25); // Fade in
            } else if (age > 80) {
                alpha = (100 - age) * 12; // Fade out
            }
            alpha = Math.max(0, Math.min(255, alpha));
            // The font draws an alpha byte under 4 fully opaque, so such labels are skipped.
            if (alpha < 4) continue;

            int color = (alpha << 24) | 0xFF0000; // Red with alpha

            // Slight jitter
            int jitterX = (int)(Math.sin(age * 0.5) * 2);
            int jitterY = (int)(Math.cos(age * 0.3) * 2);

            guiGraphics.drawString(mc.font, "\u00a7lLEAVE", text.x + jitterX, text.y + jitterY, color);
        }
    }

    public static boolean isActive() {
        return isActive;
    }

    private static class LeaveText {
        int x, y;
        int spawnTick;

        LeaveText(int x, int y, int spawnTick) {
            this.x = x;
            this.y = y;
            this.spawnTick = spawnTick;
        }
    }
}
