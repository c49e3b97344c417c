/*
 * Warning screen that MultiplayerWarningHandler puts in place of the multiplayer screen the first
 * time that screen opens. It lists compatibility caveats and offers two buttons: one continues to
 * the intercepted screen and one returns to where the player came from. Both screens are only held
 * here, not built. Escape goes through onClose to previousScreen, so backing out with Escape and
 * pressing Go Back end up in the same place.
 */
package com.dravelor.intrfnull0.client;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class MultiplayerWarningScreen extends Screen {
    /**
     * The intercepted multiplayer screen, opened only by the Continue button.
     */
    private final Screen nextScreen;
    /**
     * Screen that was open when multiplayer was requested; Go Back and Escape both return here.
     */
    private final Screen previousScreen;

    public MultiplayerWarningScreen(Screen nextScreen, Screen previousScreen) {
        super(Component.literal("intrf.null0 - Multiplayer Warning"));
        this.nextScreen = nextScreen;
        this.previousScreen = previousScreen;
    }

    @Override
    protected void init() {
        super.init();

        int centerX = this.width / 2;
        // Both buttons sit 40 pixels below the middle, each 150 wide, with one 5 pixels to each
        // side of centerX.
        int buttonY = this.height / 2 + 40;

        // Continue to multiplayer button
        this.addRenderableWidget(Button.builder(
                Component.literal("Continue to Multiplayer"),
                button -> this.minecraft.setScreen(nextScreen)
        ).bounds(centerX - 155, buttonY, 150, 20).build());

        // Go back button
        this.addRenderableWidget(Button.builder(
                Component.literal("Go Back"),
                button -> this.minecraft.setScreen(previousScreen)
        ).bounds(centerX + 5, buttonY, 150, 20).build());
    }

    @Override
    public void render(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        super.render(guiGraphics, mouseX, mouseY, partialTick);

        int centerX = this.width / 2;
        int startY = 50;

        // Title
        Component title = Component.literal("intrf.null0 - Multiplayer Warning")
                .withStyle(s -> s.withColor(0xAA0000).withBold(true));
        guiGraphics.drawCenteredString(this.font, title, centerX, startY, 0xFFFFFF);

        // Warning message
        Component[] warningLines = {
            Component.literal("This mod may not be fully compatible with multiplayer.")
                .withStyle(s -> s.withColor(0xFFFF55)),
            Component.empty(),
            Component.literal("Potential issues:")
                .withStyle(s -> s.withColor(0xAAAAAA)),
            Component.literal("\u2022 Custom dimensions may not sync properly")
                .withStyle(s -> s.withColor(0xAAAAAA)),
            Component.literal("\u2022 Client-side effects may not work for all players")
                .withStyle(s -> s.withColor(0xAAAAAA)),
            Component.literal("\u2022 Intro sequence may cause desync")
                .withStyle(s -> s.withColor(0xAAAAAA)),
            Component.literal("\u2022 Horror effects designed for singleplayer")
                .withStyle(s -> s.withColor(0xAAAAAA)),
            Component.empty(),
            Component.literal("Use at your own risk!")
                .withStyle(s -> s.withColor(0xFF5555))
        };

        // The array is rebuilt on every frame. Empty components serve as blank rows, and each
        // still takes a 12-pixel step.
        int lineY = startY + 30;
        for (Component line : warningLines) {
            guiGraphics.drawCenteredString(this.font, line, centerX, lineY, 0xFFFFFF);
            lineY += 12;
        }
    }

    @Override
    public boolean shouldCloseOnEsc() {
        // Escape closes through onClose, which goes back to previousScreen instead of on to
        // multiplayer.
        return true;
    }

    @Override
    public void onClose() {
        this.minecraft.setScreen(previousScreen);
    }
}
