/*
 * Options screen that replays the intro, toggles whether the intro counts as shown, and returns to
 * the screen it was opened from. The replay button hands parent, not this screen, to IntroScreen,
 * so finishing or skipping the replay goes back past this screen. The toggle's label is built from
 * IntroConfig when the screen is set up and again after each click.
 */
package com.dravelor.intrfnull0.client;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class ModConfigScreen extends Screen {
    private final Screen parent;
    private Button introToggleButton;

    public ModConfigScreen(Screen parent) {
        super(Component.literal("intrf.null0 Configuration"));
        this.parent = parent;
    }

    @Override
    protected void init() {
        super.init();

        int centerX = this.width / 2;
        int startY = 80;
        int buttonWidth = 300;
        int buttonHeight = 20;
        int spacing = 25;

        // Replay intro button
        this.addRenderableWidget(Button.builder(
                Component.literal("\u25b6 Replay Intro Sequence"),
                button -> {
                    this.minecraft.setScreen(new IntroScreen(parent));
                }
        ).bounds(centerX - buttonWidth / 2, startY, buttonWidth, buttonHeight).build());

        // Toggle intro shown flag button
        introToggleButton = this.addRenderableWidget(Button.builder(
                getIntroStatusComponent(),
                button -> {
                    // Flips the stored flag, then rebuilds this button's label from the new value.
                    // Without setMessage, the button would keep its old text until init runs
                    // again.
                    if (IntroConfig.hasShownIntro()) {
                        IntroConfig.resetIntro();
                    } else {
                        IntroConfig.markIntroShown();
                    }
                    button.setMessage(getIntroStatusComponent());
                }
        ).bounds(centerX - buttonWidth / 2, startY + spacing, buttonWidth, buttonHeight).build());

        // Done button
        this.addRenderableWidget(Button.builder(
                Component.literal("Done"),
                button -> this.onClose()
        ).bounds(centerX - 100, this.height - 35, 200, 20).build());
    }

    private Component getIntroStatusComponent() {
        if (IntroConfig.hasShownIntro()) {
            return Component.literal("\u2713 Intro Shown (Click to Reset)");
        } else {
            return Component.literal("\u2717 Intro Not Shown (Click to Mark)");
        }
    }

    @Override
    public void render(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        // super.render runs first, so the three text lines below are drawn after the widgets.
        super.render(guiGraphics, mouseX, mouseY, partialTick);

        int centerX = this.width / 2;

        // Title
        Component title = Component.literal("intrf.null0").withStyle(s ->
                s.withColor(0xFF0000).withBold(true));
        // The component's own red style takes precedence over the white color argument, which only
        // colors text that has no style color.
        guiGraphics.drawCenteredString(this.font, title, centerX, 20, 0xFFFFFF);

        // Subtitle
        guiGraphics.drawCenteredString(this.font,
                Component.literal("Configuration").withStyle(s -> s.withColor(0xAAAAAA)),
                centerX, 35, 0xFFFFFF);

        // Info text
        guiGraphics.drawCenteredString(this.font,
                Component.literal("Manage mod settings and intro sequence").withStyle(s -> s.withColor(0x888888)),
                centerX, 55, 0xFFFFFF);
    }

    @Override
    public void onClose() {
        // Returns to parent rather than leaving the screen empty; the Done button also goes
        // through here.
        this.minecraft.setScreen(parent);
    }
}
