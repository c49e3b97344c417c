/*
 * Plays a timed, full-screen text intro with music, then hands control to a screen supplied by the
 * caller. The constructor only stores that screen. init silences the game's music manager and
 * starts one non-looping sound. tick advances a counter that steps through storySegments one entry
 * at a time and also drives the glitch and static levels, and render reads that shared state to
 * choose how the current entry is drawn. Reaching the end of the array, pressing any key and
 * clicking the mouse all go through stopMusic before switching to the next screen.
 */
package com.dravelor.intrfnull0.client;

import com.dravelor.intrfnull0.sound.ModSounds;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundSource;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;

/**
 * Client-only; every timing value below counts calls to tick since this screen was constructed.
 */
@OnlyIn(Dist.CLIENT)
public class IntroScreen extends Screen {
    /**
     * Incremented once per tick; entry timing, the random glitch cooldown and the skip hint's fade
     * are all measured against it.
     */
    private int tickCount = 0;
    /**
     * Screen shown when the intro ends or is skipped; ModConfigScreen passes its own parent here
     * when it replays the intro.
     */
    private final Screen nextScreen;
    /**
     * Keeps a repeated init call from starting a second copy of the music; stopMusic clears it
     * again.
     */
    private boolean musicStarted = false;

    // Own sound instance so it can be stopped directly
    private SimpleSoundInstance musicInstance = null;

    /**
     * Entries are shown one at a time, in order. Empty strings act as timed pauses, and entries
     * containing the box-drawing character are drawn as separators. The glitch indices in tick and
     * the last-five rule in render depend on these positions, so adding or removing an entry
     * changes which lines get those effects.
     */
    private final String[] storySegments = {
            // Part 1: Discovery
            "It started with a forum post.",
            "",
            "\"Minecraft - Original Build\"",
            "\"This is the real version.\"",
            "\"Try it.\"",
            "",
            "The file was small.",
            "Too small.",
            "",
            "But you downloaded it anyway.",
            "",
            "The launcher looked...",
            "Weirdly Normal?",
            "",
            "You clicked Play.",

            // Separator
            "",
            "\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550",
            "",

            // Part 2: First impression
            "The world generated normally.",
            "Grass. Trees. Sky.",
            "",
            "You played for three days.",
            "Built a shelter.",
            "Gathered resources.",
            "Survived.",
            "",
            "Then you slept.",

            // Separator
            "",
            "\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550",
            "",

            // Part 3: The threshold
            "You woke up somewhere else.",
            "",
            "No sky. Only void.",
            "Grass floating in darkness.",
            "Structures made of cobblestone.",
            "",
            "Trees with missing blocks.",
            "Chests with items inside.",
            "",
            "Someone was here before you.",

            // Separator
            "",
            "\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550",
            "",

            // Part 4: Awareness
            "You tried to leave.",
            "",
            "You couldn't.",
            "",
            "The game wouldn't close.",
            "Alt-F4 did nothing.",
            "",
            "You're still here.",

            // Separator
            "",
            "\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550",
            "",

            // Part 5: Final reveal
            "Welcome to",
            "",
            "i n t r f . n u l l 0",
            "",
            "\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550"
    };

    /**
     * Index into storySegments, capped at the last index; reaching that index starts the end
     * countdown in tick.
     */
    private int currentSegment = 0;
    /**
     * Value of tickCount when the current entry began; render uses tickCount minus this as the
     * entry's age when fading.
     */
    private int segmentStartTick = 0;

    /**
     * An entry advances once its age exceeds this, so each entry lasts 66 ticks. The first advance
     * happens at tickCount 66, the last entry (index 58) starts at tick 3828, and the screen
     * closes 126 ticks later at 3954, about 198 seconds at 20 ticks per second.
     */
    private final int ticksPerSegment = 65;

    // Enhanced effects
    private float glitchIntensity = 0.0f;
    /**
     * Tick of the last random glitch; glitchIntensity can only spike again more than 35 ticks
     * later.
     */
    private int lastGlitchTick = 0;
    /**
     * Redrawn each tick in the range 0 to 0.05; renderStaticNoise draws only when the value
     * exceeds 0.02.
     */
    private float staticNoise = 0.0f;

    public IntroScreen(Screen nextScreen) {
        super(Component.literal(""));
        this.nextScreen = nextScreen;
    }

    @Override
    protected void init() {
        super.init();

        // Properly stop any existing music first
        Minecraft.getInstance().getMusicManager().stopPlaying();

        // Play our custom intro music ONCE using SimpleSoundInstance
        if (!musicStarted) {
            // The sound does not loop, has no distance attenuation and is placed relative to the
            // listener at offset 0,0,0, so it plays at full volume wherever the player stands. If
            // creating or playing it fails, the error is printed and the intro continues silently.
            try {
                // Create a sound instance that bypasses the music manager
                musicInstance = new SimpleSoundInstance(
                        ModSounds.INTRO_MUSIC.get().getLocation(),
                        SoundSource.MUSIC,
                        1.0f,
                        1.0f,
                        SoundInstance.createUnseededRandom(),
                        false, // Not looping - plays once
                        0,
                        SoundInstance.Attenuation.NONE,
                        0.0, 0.0, 0.0,
                        true // Relative
                );

                // The sound is played through the sound manager directly, and the reference is
                // kept in musicInstance so stopMusic can stop exactly this sound.
                Minecraft.getInstance().getSoundManager().play(musicInstance);
                musicStarted = true;
            } catch (Exception e) {
                System.err.println("[INTRO] Failed to play intro music: " + e.getMessage());
            }
        }
    }

    @Override
    public void tick() {
        tickCount++;

        // Constant subtle static
        staticNoise = (float) Math.random() * 0.05f;

        // Random glitch moments
        if (tickCount - lastGlitchTick > 35 && Math.random() < 0.08) {
            // With an 8% chance on each eligible tick, a spike starts at 1.5. Decay runs later in
            // the same tick, so render first sees 1.23. The value 1.5 times 0.82 to the twelfth
            // power falls below the 0.15 cutoff in renderGlitchEffect, so the bars show for about
            // 11 ticks.
            glitchIntensity = 1.5f;
            lastGlitchTick = tickCount;
        }

        // Glitch decay
        glitchIntensity *= 0.82f;

        // Progress through story segments
        if (tickCount - segmentStartTick > ticksPerSegment && currentSegment < storySegments.length - 1) {
            // Advances only while the current entry is not the last, so currentSegment never runs
            // past the array.
            currentSegment++;
            segmentStartTick = tickCount;

            // Dramatic glitch at key moments
            if (currentSegment == 17 || currentSegment == 29 || currentSegment == 42 || currentSegment == 53) {
                // 17, 29, 42 and 53 are the blank entries directly after each separator line. This
                // is set after the decay step, so the next frames see 2.5 unreduced.
                glitchIntensity = 2.5f; // BIG glitch moments
            }
        }

        // End after final segment plus a moment
        if (currentSegment >= storySegments.length - 1 &&
                tickCount - segmentStartTick > ticksPerSegment + 60) {
            // Fires once the last entry is more than 125 ticks old, which is its 66-tick slot plus
            // 60 extra ticks. The music is stopped before the switch so it does not carry over
            // into the next screen.
            stopMusic();
            minecraft.setScreen(nextScreen);
        }
    }

    /**
     * Layer order matters: background first, then static, then the text, then the vignette, glitch
     * bars and scan lines over it, with the skip hint last.
     */
    @Override
    public void render(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        // Screen-proportional black background
        guiGraphics.fill(0, 0, this.width, this.height, 0xFF000000);

        // Static noise
        renderStaticNoise(guiGraphics);

        int centerX = this.width / 2;
        int centerY = this.height / 2;

        // tick keeps currentSegment between 0 and the last index, so this lookup stays in bounds.
        String text = storySegments[currentSegment];
        int segmentTick = tickCount - segmentStartTick;

        // Handle empty segments (spacing)
        if (text.isEmpty()) {
            // Blank entries still get the vignette, scan lines and skip hint but skip
            // renderGlitchEffect, so glitch spikes that fall during a pause are not drawn.
            renderVignette(guiGraphics);
            renderScanLines(guiGraphics);
            renderSkipHint(guiGraphics, centerX);
            return;
        }

        // Smooth fade in/out
        float fadeProgress;
        // Ages 0 to 17 fade in and ages 48 to 65 fade out. Only the final entry lives past 65,
        // where the fade-out value turns negative and is clamped to 0 below.
        if (segmentTick < 18) {
            fadeProgress = segmentTick / 18.0f; // Fade in
        } else if (segmentTick > ticksPerSegment - 18) {
            fadeProgress = (ticksPerSegment - segmentTick) / 18.0f; // Fade out
        } else {
            fadeProgress = 1.0f;
        }

        fadeProgress = Math.max(0.0f, Math.min(1.0f, fadeProgress));

        // Smooth fade (ease in/out)
        int alpha = (int)(255 * Math.pow(fadeProgress, 0.6));
        // The 0.6 power lifts low values: age 1 gives progress 1/18 and alpha 45, and age 9 gives
        // 0.5 and alpha 168. Only age 0, age 65 and the clamped tail of the final entry fall under
        // 5, and those frames skip both the text and the glitch bars.
        if (alpha < 5) {
            renderVignette(guiGraphics);
            renderScanLines(guiGraphics);
            renderSkipHint(guiGraphics, centerX);
            return;
        }

        // Determine if this is a separator line
        boolean isSeparator = text.contains("\u2550");

        // Special treatment for key moments
        boolean isFinalText = currentSegment >= storySegments.length - 5;

        // The final-text check comes first, so the last five entries (indices 54 to 58), including
        // the closing separator, get the glitched treatment instead of the separator style.
        if (isFinalText) {
            // Final section: dramatic glitched rendering
            renderGlitchedText(guiGraphics, text, centerX, centerY, alpha, true);
        } else if (isSeparator) {
            // Separator: subtle gray line
            renderSeparator(guiGraphics, text, centerX, centerY, alpha);
        } else {
            // Story text: subtle waving effect
            renderNormalText(guiGraphics, text, centerX, centerY, alpha);
        }

        // Cinematic effects
        renderVignette(guiGraphics);
        // Reached only on frames that drew text, and drawn after it so the bars overlay the text.
        renderGlitchEffect(guiGraphics);
        renderScanLines(guiGraphics);

        // Skip hint
        renderSkipHint(guiGraphics, centerX);
    }

    /**
     * Draws one character at a time, placing each at startX plus the measured width of the text
     * before it, so the characters line up with a centered draw of the whole string. The sine term
     * is at most 0.8 in size and the int cast truncates toward zero, so charY equals centerY.
     */
    private void renderNormalText(GuiGraphics guiGraphics, String text, int centerX, int centerY, int alpha) {
        int textWidth = font.width(text);
        int startX = centerX - textWidth / 2;

        // Render each character with a subtle wave
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            String beforeChar = text.substring(0, i);
            int charX = startX + font.width(beforeChar);

            // Very subtle wave (under one pixel before truncation)
            float time = (tickCount * 0.025f) + (i * 0.12f);
            float breathe = (float)Math.sin(time) * 0.8f;
            int charY = centerY + (int)(breathe);

            // Pure white text
            int color = (alpha << 24) | 0xFFFFFF;

            guiGraphics.drawString(font, String.valueOf(c), charX, charY, color);
        }
    }

    /**
     * With intense set, as the only caller passes, the offset is an int from -2 to 2 chosen anew
     * each frame. The red and cyan copies therefore jump up to 6 pixels sideways and 2 vertically
     * in opposite directions while the white copy stays centered. The two extra layers use a fixed
     * 0x66 alpha and do not follow the fade.
     */
    private void renderGlitchedText(GuiGraphics guiGraphics, String text, int centerX, int centerY, int alpha, boolean intense) {
        // Heavy RGB separation
        int offset = intense ? (int)(Math.random() * 5 - 2.5) : (int)(Math.random() * 2 - 1);

        int redColor = (alpha << 24) | 0xFF2222;
        int cyanColor = (alpha << 24) | 0x22FFFF;
        int whiteColor = (alpha << 24) | 0xFFFFFF;

        // Red layer
        guiGraphics.drawCenteredString(font, text, centerX + offset * 3, centerY + offset, redColor);

        // Cyan layer
        guiGraphics.drawCenteredString(font, text, centerX - offset * 3, centerY - offset, cyanColor);

        // Extra glitch layers for intensity
        if (intense) {
            guiGraphics.drawCenteredString(font, text, centerX + offset * 1, centerY - offset * 2, 0x66FF0000);
            guiGraphics.drawCenteredString(font, text, centerX - offset * 1, centerY + offset * 2, 0x6600FFFF);
        }

        // Main white text on top
        guiGraphics.drawCenteredString(font, text, centerX, centerY, whiteColor);
    }

    private void renderSeparator(GuiGraphics guiGraphics, String text, int centerX, int centerY, int alpha) {
        // Dim gray separator line
        int color = (alpha << 24) | 0x555555;

        guiGraphics.drawCenteredString(font, text, centerX, centerY, color);
    }

    /**
     * Darkens the edges with one-pixel bands whose alpha falls linearly from 120 at the border
     * toward 0 inward. In a 240-high window the bands run 80 deep and band 40 has alpha 60.
     * Corners are covered by two bands and come out darker.
     */
    private void renderVignette(GuiGraphics guiGraphics) {
        int vignetteSize = Math.min(width, height) / 3;

        for (int i = 0; i < vignetteSize; i++) {
            float alphaFactor = 1.0f - ((float)i / vignetteSize);
            int alpha = (int)(120 * alphaFactor);
            int color = (alpha << 24);

            // Top
            guiGraphics.fill(0, i, width, i + 1, color);
            // Bottom
            guiGraphics.fill(0, height - i - 1, width, height - i, color);
            // Left
            guiGraphics.fill(i, 0, i + 1, height, color);
            // Right
            guiGraphics.fill(width - i - 1, 0, width - i, height, color);
        }
    }

    private void renderGlitchEffect(GuiGraphics guiGraphics) {
        // Bar count and opacity scale with intensity: at 1.5 there are 9 bars at alpha 105, and at
        // 2.5 there are 15 at alpha 175, each shifted sideways by up to 12.5 times the intensity.
        if (glitchIntensity > 0.15f) {
            // Red corruption bars
            for (int i = 0; i < (int)(glitchIntensity * 6); i++) {
                int y = (int)(Math.random() * height);
                // This local shadows the screen's height field for the rest of the loop body. The
                // line above still reads the field, because a local is only in scope from its
                // declaration.
                int height = 1 + (int)(Math.random() * 4);
                int offset = (int)((Math.random() - 0.5) * 25 * glitchIntensity);
                int alpha = (int)(glitchIntensity * 70);
                int color = (alpha << 24) | 0xFF0000;

                guiGraphics.fill(offset, y, width + offset, y + height, color);
            }
        }
    }

    private void renderStaticNoise(GuiGraphics guiGraphics) {
        // Subtle static noise
        if (staticNoise > 0.02f) {
            // Runs only on ticks where staticNoise exceeds 0.02, about 60% of them, and scatters
            // 15 specks of 1 or 2 pixels at random spots with alpha between 5 and 12.
            for (int i = 0; i < 15; i++) {
                int x = (int)(Math.random() * width);
                int y = (int)(Math.random() * height);
                int size = 1 + (int)(Math.random() * 2);
                int alpha = (int)(staticNoise * 255);
                int color = (alpha << 24) | 0xFFFFFF;

                guiGraphics.fill(x, y, x + size, y + size, color);
            }
        }
    }

    private void renderScanLines(GuiGraphics guiGraphics) {
        // CRT scan lines
        for (int y = 0; y < height; y += 3) {
            // Every third row gets a one-pixel black line at alpha 8, a faint darkening over the
            // whole screen.
            guiGraphics.fill(0, y, width, y + 1, 0x08000000);
        }
    }

    /**
     * Appears after tick 51 and gains 2 alpha per tick up to 70, which it reaches at tick 85. It
     * starts at alpha 4, as the font draws an alpha byte under 4 fully opaque.
     */
    private void renderSkipHint(GuiGraphics guiGraphics, int centerX) {
        if (tickCount > 51) {
            int skipAlpha = Math.min(70, (tickCount - 50) * 2);
            int color = (skipAlpha << 24) | 0x777777;

            guiGraphics.drawCenteredString(font,
                    "Press any key to skip",
                    centerX,
                    height - 22,
                    color);
        }
    }

    /**
     * Acts only while a started instance is held, so after the first stop, further calls from the
     * other exit paths do nothing.
     */
    private void stopMusic() {
        if (musicInstance != null && musicStarted) {
            try {
                Minecraft.getInstance().getSoundManager().stop(musicInstance);
                musicInstance = null;
                musicStarted = false;
            } catch (Exception e) {
                System.err.println("[INTRO] Failed to stop intro music: " + e.getMessage());
            }
        }
    }

    /**
     * Every key skips to nextScreen, Escape included. The override does not call the superclass,
     * so Escape does not go through onClose. Returning true marks the key as handled.
     */
    @Override
    public boolean keyPressed(int keyCode, int scanCode, int modifiers) {
        stopMusic();
        minecraft.setScreen(nextScreen);
        return true;
    }

    @Override
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        stopMusic();
        minecraft.setScreen(nextScreen);
        return true;
    }

    @Override
    public void onClose() {
        // Stops the sound before the default close behaviour, for exits that bypass keyPressed,
        // mouseClicked and tick.
        stopMusic();
        super.onClose();
    }

    /**
     * Returning false means opening this screen does not pause a singleplayer game.
     */
    @Override
    public boolean isPauseScreen() {
        return false;
    }
}
