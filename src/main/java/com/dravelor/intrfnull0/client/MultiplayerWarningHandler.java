package com.dravelor.intrfnull0.client;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.client.event.ScreenEvent;

@OnlyIn(Dist.CLIENT)
public class MultiplayerWarningHandler {
    /**
     * Lives only for this client run and is not saved. The warning is shown once per launch,
     * whichever button the player uses.
     */
    private static boolean hasShownWarning = false;

    @SubscribeEvent
    public static void onScreenOpen(ScreenEvent.Opening event) {
        // Only intercept if we have a screen and we haven't shown the warning yet
        if (event.getScreen() != null && !hasShownWarning) {
            // Matched by exact simple name, so subclasses or screens with other names pass
            // through. Minecraft.screen still holds the outgoing screen during this event.
            // Continue reopens the same screen and fires this event again; the flag set below lets
            // it through.
            String screenClass = event.getScreen().getClass().getSimpleName();

            // Check if this is the multiplayer screen
            if (screenClass.equals("JoinMultiplayerScreen")) {
                // Get the current screen (before the new one opens)
                Screen previousScreen = Minecraft.getInstance().screen;

                // Get the intended next screen (the multiplayer screen)
                Screen multiplayerScreen = event.getScreen();

                // Replace the multiplayer screen with our warning first
                event.setNewScreen(new MultiplayerWarningScreen(multiplayerScreen, previousScreen));

                // Mark that we've shown the warning
                hasShownWarning = true;
            }
        }
    }
}
