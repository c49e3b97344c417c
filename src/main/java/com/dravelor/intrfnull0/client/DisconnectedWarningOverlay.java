/*
 * HUD overlay for the intrfnull0:intrf.disconnected dimension. On the first frame there it opens
 * ConnectionFailedScreen; after that it spawns random warning texts at random screen positions.
 * The number and spawn rate of the warnings grow with the player's height. Each warning fades in,
 * holds and fades out over its own frame lifetime and is then dropped. Leaving the dimension
 * clears all warnings and arms the arrival screen again.
 */
package com.dravelor.intrfnull0.client;

import com.mojang.blaze3d.systems.RenderSystem;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.Level;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.client.event.RenderGuiLayerEvent;
import net.neoforged.neoforge.client.gui.VanillaGuiLayers;

/**
 * Warnings advance once per frame (after the chat layer), not per game tick, so lifetimes and
 * spawn delays depend on frame rate.
 */
@OnlyIn(Dist.CLIENT)
public class DisconnectedWarningOverlay {
    
    /**
     * Compared by key equality against the player's dimension each frame.
     */
    private static final ResourceKey<Level> DISCONNECTED_DIMENSION = ResourceKey.create(
        Registries.DIMENSION, ResourceLocation.fromNamespaceAndPath("intrfnull0", "intrf.disconnected")
    );
    
    /**
     * The section sign codes set the colour (c for red, 4 for dark red) and l for bold before each
     * text.
     */
    private static final String[] WARNINGS = {
        "§c§lSTOP",
        "§c§lLEAVE",
        "§c§lGO BACK",
        "§4§lWHY",
        "§c§lNO",
        "§4§lTURN AROUND",
        "§c§lDON'T",
        "§4§lSTOP NOW",
        "§c§lLEAVE NOW",
        "§4§lYOU SHOULDN'T BE HERE",
        "§c§lGET OUT",
        "§4§lRETURN",
        "§c§lESCAPE",
        "§4§lGO AWAY"
    };
    
    private static final Random random = new Random();
    /**
     * The warnings now on screen; the render handler adds, ages and removes them in place.
     */
    private static List<WarningMessage> activeWarnings = new ArrayList<>();
    /**
     * Counts frames since the last spawn and resets to zero on each spawn.
     */
    private static int spawnTimer = 0;
    /**
     * Ensures the fake connection screen opens once per visit.
     */
    private static boolean arrived = false;
    
    /**
     * One warning on screen; its lifetime counts down 60 frames from creation, and its opacity
     * starts at zero.
     */
    static class WarningMessage {
        String text;
        int x, y;
        int lifetime;
        float opacity;
        
        WarningMessage(String text, int x, int y) {
            this.text = text;
            this.x = x;
            this.y = y;
            this.lifetime = 60;
            this.opacity = 0.0f;
        }
    }
    
    @SubscribeEvent
    public static void onRenderGui(RenderGuiLayerEvent.Post event) {
        // The event fires after every HUD layer; one layer a frame drives the warnings.
        if (!event.getName().equals(VanillaGuiLayers.CHAT)) return;
        LocalPlayer player = Minecraft.getInstance().player;
        if (player == null) return;
        
        // Outside the dimension all state resets, so a new visit starts empty and opens the
        // arrival screen again.
        if (!player.level().dimension().equals(DISCONNECTED_DIMENSION)) {
            activeWarnings.clear();
            spawnTimer = 0;
            arrived = false;
            return;
        }

        // On arrival the connection seems lost for two seconds.
        if (!arrived) {
            arrived = true;
            Minecraft.getInstance().setScreen(new ConnectionFailedScreen());
        }
        
        int screenWidth = Minecraft.getInstance().getWindow().getGuiScaledWidth();
        int screenHeight = Minecraft.getInstance().getWindow().getGuiScaledHeight();
        
        double playerY = player.getY();
        
        // progress grows from 0 at Y=65 to 1 at Y=165
        double progress = Math.max(0, Math.min(1, (playerY - 65) / 100.0));
        
        // the higher the player, the more warnings and the faster they spawn
        int maxWarnings = (int)(1 + progress * 15);
        int spawnDelay = Math.max(5, (int)(40 - progress * 35));
        
        spawnTimer++;
        if (spawnTimer >= spawnDelay && activeWarnings.size() < maxWarnings) {
            String text = WARNINGS[random.nextInt(WARNINGS.length)];
            // x falls in 50 to width-51 and y in 25 to height-26; the scaled screen must be wider
            // than 100 and taller than 50, or nextInt throws.
            int x = random.nextInt(screenWidth - 100) + 50;
            int y = random.nextInt(screenHeight - 50) + 25;
            activeWarnings.add(new WarningMessage(text, x, y));
            spawnTimer = 0;
        }
        
        GuiGraphics guiGraphics = event.getGuiGraphics();
        // Blending lets the alpha byte in each colour make the text translucent.
        RenderSystem.enableBlend();
        
        // The list is walked from the end, so removing an entry does not shift the entries still
        // to be visited.
        for (int i = activeWarnings.size() - 1; i >= 0; i--) {
            WarningMessage warning = activeWarnings.get(i);
            
            warning.lifetime--;
            
            // Trace: lifetimes 59 down to 51 each add 0.1 and reach about 0.9. From 50 to 10 the
            // opacity holds, and from 9 to 1 it falls to lifetime/10.
            if (warning.lifetime > 50) {
                warning.opacity = Math.min(1.0f, warning.opacity + 0.1f);
            } else if (warning.lifetime < 10) {
                warning.opacity = warning.lifetime / 10.0f;
            }
            
            if (warning.lifetime <= 0) {
                activeWarnings.remove(i);
                continue;
            }
            
            int alpha = (int)(warning.opacity * 255);
            int color = (alpha << 24) | 0xFFFFFF;
            
            guiGraphics.drawString(
                Minecraft.getInstance().font,
                Component.literal(warning.text),
                warning.x,
                warning.y,
                color,
                true
            );
        }
        
        RenderSystem.disableBlend();
    }
}
