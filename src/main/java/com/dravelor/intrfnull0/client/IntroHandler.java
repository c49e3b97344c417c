/*
 * Shows IntroScreen in place of the title screen, at most once per game session and only if the
 * persisted config does not mark it as shown. A client-tick counter decides when loading counts as
 * finished. Until then screen openings are ignored, and once it is done the title screen is
 * reopened so the opening handler sees it. The opening handler then cancels the title screen,
 * records the intro as shown through IntroConfig and opens IntroScreen instead.
 */
package com.dravelor.intrfnull0.client;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.TitleScreen;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.ScreenEvent;

@OnlyIn(Dist.CLIENT)
public class IntroHandler {
    
    /**
     * Latches once the intro has been shown or the config says it was, so later openings return at
     * once.
     */
    private static volatile boolean introHasBeenShownThisGameSession = false;
    private static volatile boolean gameFullyLoaded = false;
    /**
     * Counts client ticks until loading is judged done; it only advances while gameFullyLoaded is
     * false.
     */
    private static int loadTicks = 0;
    
    @SubscribeEvent
    public static void onClientTick(ClientTickEvent.Post event) {
        // Client ticks run from the start, with or without a world. Loading counts as done after
        // 20 ticks while a screen is open.
        if (!gameFullyLoaded) {
            loadTicks++;
            
            if (loadTicks >= 20 && Minecraft.getInstance().screen != null) {
                gameFullyLoaded = true;
                // The title screen opened while loading, so it is opened again for the intro.
                if (Minecraft.getInstance().screen instanceof TitleScreen) {
                    Minecraft.getInstance().setScreen(new TitleScreen());
                }
            }
        }
    }
    
    @SubscribeEvent
    public static void onScreenOpen(ScreenEvent.Opening event) {
        // The checks run in order: session flag, then persisted config, then the loading gate.
        if (introHasBeenShownThisGameSession) {
            return;
        }
        
        if (IntroConfig.hasShownIntro()) {
            // Latching here stops the config from being read again on every later screen opening.
            introHasBeenShownThisGameSession = true;
            return;
        }
        
        if (!gameFullyLoaded || event.getScreen() == null) {
            return;
        }
        
        // Only a screen class whose simple name is exactly TitleScreen triggers the intro.
        String screenClass = event.getScreen().getClass().getSimpleName();
        
        if (screenClass.equals("TitleScreen")) {
            System.out.println("[IntroHandler] Showing intro screen for the FIRST and ONLY time this session");
            introHasBeenShownThisGameSession = true;
            IntroConfig.markIntroShown();
            
            // Cancelling stops the title screen from opening; IntroScreen is given the title
            // screen object that was about to open.
            event.setCanceled(true);
            Minecraft.getInstance().setScreen(new IntroScreen(event.getScreen()));
        }
    }
    
    /**
     * Arms the loading detection again; it does not clear the intro-shown flags.
     */
    public static void reset() {
        gameFullyLoaded = false;
        loadTicks = 0;
    }
}
