/*
 * Full-screen black screen that fakes a lost connection for DURATION ticks and then closes itself.
 * For the first half it shows a reconnect message with animated dots, and for the second half it
 * shows a red failure line. The whole text fades in over the first 10 ticks and out over the last
 * 10.
 */
package com.dravelor.intrfnull0.client;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class ConnectionFailedScreen extends Screen {
    
    /**
     * Counts the ticks since the screen opened; both the timing in tick and the animation in
     * render read it.
     */
    private int tickCount = 0;
    /**
     * 40 client ticks, about two seconds at 20 ticks a second.
     */
    private static final int DURATION = 40;

    public ConnectionFailedScreen() {
        super(Component.literal("Connection Failed"));
    }

    @Override
    public void tick() {
        super.tick();
        tickCount++;
        
        // Setting a null screen closes this one and hands input back to the game.
        if (tickCount >= DURATION) {
            if (this.minecraft != null) {
                this.minecraft.setScreen(null);
            }
        }
    }

    @Override
    public void render(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        guiGraphics.fill(0, 0, this.width, this.height, 0xFF000000);

        // Fade example: at tickCount 5 opacity is 0.5; at 35 it is (40 - 35) / 10 = 0.5; from 10
        // to 30 it stays 1.
        float opacity = 1.0F;
        if (tickCount < 10) {
            opacity = tickCount / 10.0F;
        } else if (tickCount > DURATION - 10) {
            opacity = (DURATION - tickCount) / 10.0F;
        }
        
        int alpha = (int)(opacity * 255);
        int textColor = (alpha << 24) | 0xFFFFFF;
        int errorColor = (alpha << 24) | 0xFF0000;

        String mainText = "Connection to server lost";
        String subText = "Attempting to reconnect...";
        String failedText = "Connection failed.";

        int centerX = this.width / 2;
        int centerY = this.height / 2;

        // The text switches from the reconnect message to the failure message at tick 20.
        if (tickCount < DURATION / 2) {
            guiGraphics.drawCenteredString(this.font, mainText, centerX, centerY - 20, textColor);
            guiGraphics.drawCenteredString(this.font, subText, centerX, centerY, textColor);
            
            // The dots cycle 0, 1, 2, 3 and step once every 5 ticks, so at tick 12 two dots show.
            int dots = (tickCount / 5) % 4;
            String dotStr = ".".repeat(Math.max(0, dots));
            guiGraphics.drawCenteredString(this.font, dotStr, centerX, centerY + 15, textColor);
        } else {
            guiGraphics.drawCenteredString(this.font, mainText, centerX, centerY - 20, errorColor);
            guiGraphics.drawCenteredString(this.font, failedText, centerX, centerY, errorColor);
        }

        super.render(guiGraphics, mouseX, mouseY, partialTick);
    }

    @Override
    public boolean isPauseScreen() {
        // The game keeps running underneath while the screen is up.
        return false;
    }

    @Override
    public boolean shouldCloseOnEsc() {
        // Escape cannot dismiss it; only the timer closes it.
        return false;
    }
}
