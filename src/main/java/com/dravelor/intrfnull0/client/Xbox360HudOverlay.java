/*
 * Client event hooks that test whether the local player is in one particular dimension, matched by
 * its full namespace and path string. The two render hooks run before and after each GUI layer and
 * return early when there is no player or the dimension differs. isInDeletedDimension gives other
 * callers the same test and returns false when no player exists.
 */
package com.dravelor.intrfnull0.client;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.client.event.RenderGuiLayerEvent;

@OnlyIn(Dist.CLIENT)
public class Xbox360HudOverlay {

    private static final ResourceLocation XBOX360_ICONS = ResourceLocation.fromNamespaceAndPath("intrfnull0", "textures/gui/xbox360/icons.png");
    private static final ResourceLocation XBOX360_WIDGETS = ResourceLocation.fromNamespaceAndPath("intrfnull0", "textures/gui/xbox360/widgets.png");

    /**
     * Called before every HUD layer, so this player and dimension check repeats several times per
     * frame.
     */
    @SubscribeEvent
    public static void onRenderGuiPre(RenderGuiLayerEvent.Pre event) {
        Minecraft minecraft = Minecraft.getInstance();
        LocalPlayer player = minecraft.player;

        if (player == null) return;

        // Check if player is in the deleted world dimension
        String dimKey = player.level().dimension().location().toString();
        if (!dimKey.equals("intrfnull0:intrf.flatdeleted_gone")) {
            // Not in deleted world, let normal HUD render
            return;
        }
    }

    @SubscribeEvent
    public static void onRenderGuiPost(RenderGuiLayerEvent.Post event) {
        Minecraft minecraft = Minecraft.getInstance();
        LocalPlayer player = minecraft.player;

        if (player == null) return;

        // Check if player is in the deleted world dimension
        String dimKey = player.level().dimension().location().toString();
        if (!dimKey.equals("intrfnull0:intrf.flatdeleted_gone")) {
            return;
        }
    }

    /**
     * Check if the local player is in the deleted world dimension
     */
    public static boolean isInDeletedDimension() {
        LocalPlayer player = Minecraft.getInstance().player;
        if (player == null) return false;

        // Compares the namespace:path form of the current level's key, so it matches only this
        // exact dimension id.
        String dimKey = player.level().dimension().location().toString();
        return dimKey.equals("intrfnull0:intrf.flatdeleted_gone");
    }
}
