/*
 * Holds the intro-shown flag in two places: a CLIENT config value that persists across launches,
 * and a volatile in-memory flag for the current game session. Reads check the session flag first
 * and fall back to the config, with false if the config is not loaded yet. Writes set the session
 * flag first and then try to store and save the config value, logging any failure.
 */
package com.dravelor.intrfnull0.client;

import net.neoforged.fml.ModLoadingContext;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.common.ModConfigSpec;

public class IntroConfig {
    public static final ModConfigSpec.Builder BUILDER = new ModConfigSpec.Builder();
    public static final ModConfigSpec SPEC;
    public static final ModConfigSpec.BooleanValue INTRO_SHOWN;
    
    /**
     * Volatile so the value written here is seen on whatever thread reads it next.
     */
    private static volatile boolean introShownThisGameSession = false;
    
    static {
        // Keys defined between push and pop are nested under this section name in the config file.
        BUILDER.push("Intro Settings");
        
        INTRO_SHOWN = BUILDER
            .comment("Has the intro been shown? Set to false to replay on next launch.")
            .define("introShown", false);
        
        BUILDER.pop();
        
        // The spec is built only after introShown is defined, so the value belongs to SPEC.
        SPEC = BUILDER.build();
    }
    
    public static void register() {
        // Registers under the container active when this is called, which is why it runs from the
        // mod's client setup.
        ModLoadingContext.get().getActiveContainer().registerConfig(
            ModConfig.Type.CLIENT, 
            SPEC
        );
    }
    
    /**
     * Reading the value before the config loads throws IllegalStateException; that case counts as
     * not shown.
     */
    public static boolean hasShownIntro() {
        if (introShownThisGameSession) {
            System.out.println("[IntroConfig] Intro already shown this game session - skipping");
            return true;
        }
        
        try {
            boolean configValue = INTRO_SHOWN.get();
            if (configValue) {
                System.out.println("[IntroConfig] Intro marked as shown in config - skipping");
            }
            return configValue;
        } catch (IllegalStateException e) {
            System.out.println("[IntroConfig] Config not loaded yet, defaulting to false");
            return false;
        }
    }
    
    public static void markIntroShown() {
        System.out.println("[IntroConfig] Marking intro as shown");
        // The session flag is set before the save, so even if saving fails the intro does not
        // repeat in this session.
        introShownThisGameSession = true;
        
        try {
            if (INTRO_SHOWN != null) {
                INTRO_SHOWN.set(true);
                SPEC.save();
                System.out.println("[IntroConfig] Successfully saved intro flag to config");
            }
        } catch (Exception e) {
            System.err.println("[IntroConfig] Failed to mark intro as shown in config: " + e.getMessage());
        }
    }
    
    public static void resetIntro() {
        System.out.println("[IntroConfig] Resetting intro flag");
        // Clears both flags, so the next check in this session and after a restart reports the
        // intro as not shown.
        introShownThisGameSession = false;
        
        try {
            if (INTRO_SHOWN != null) {
                INTRO_SHOWN.set(false);
                SPEC.save();
                System.out.println("[IntroConfig] Successfully reset intro flag in config");
            }
        } catch (Exception e) {
            System.err.println("[IntroConfig] Failed to reset intro in config: " + e.getMessage());
        }
    }
}
