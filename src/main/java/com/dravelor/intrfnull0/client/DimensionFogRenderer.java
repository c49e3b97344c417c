/*
 * Replaces the fog in the intrfnull0:intrf.void dimension with a short, fixed fog range and a set
 * colour. Both handlers read the level of the camera's entity on every fog event. Other dimensions
 * are left to the default fog.
 */
package com.dravelor.intrfnull0.client;

import com.mojang.blaze3d.systems.RenderSystem;

import net.minecraft.client.Camera;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.Level;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.client.event.ViewportEvent;

public class DimensionFogRenderer {
    
    @SubscribeEvent
    public static void onRenderFog(ViewportEvent.RenderFog event) {
        Camera camera = event.getCamera();
        // The dimension is taken from the entity the camera follows, so spectating another entity
        // uses that entity's level.
        Level level = camera.getEntity().level();
        
        ResourceLocation dimensionKey = level.dimension().location();
        
        if (dimensionKey.toString().equals("intrfnull0:intrf.void")) {
            // Fog begins 15 blocks from the camera and is solid by 50 blocks.
            float fogStart = 15.0f;
            float fogEnd = 50.0f;
            
            RenderSystem.setShaderFogStart(fogStart);
            RenderSystem.setShaderFogEnd(fogEnd);
            
            // The event is cancelled so these fog values replace the default calculation. The
            // loader then applies the event's near and far planes, so they are set to match.
            event.setCanceled(true);
            event.setNearPlaneDistance(fogStart);
            event.setFarPlaneDistance(fogEnd);
        }
    }
    
    @SubscribeEvent
    public static void onFogColor(ViewportEvent.ComputeFogColor event) {
        Camera camera = event.getCamera();
        Level level = camera.getEntity().level();
        
        ResourceLocation dimensionKey = level.dimension().location();
        
        if (dimensionKey.toString().equals("intrfnull0:intrf.void")) {
            // Channels range from 0 to 1; equal red and green with a slightly higher blue give a
            // cool grey.
            event.setRed(0.25f);
            event.setGreen(0.25f);
            event.setBlue(0.30f);
        }
    }
}
