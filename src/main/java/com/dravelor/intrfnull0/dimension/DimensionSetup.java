/*
 * Watches level loads on the game event bus and logs a message when the server level for this
 * mod's void dimension loads; the static key names that dimension for other code.
 */
package com.dravelor.intrfnull0.dimension;

import com.dravelor.intrfnull0.InterfNull0Mod;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.level.LevelEvent;

@EventBusSubscriber(modid = "intrfnull0", bus = EventBusSubscriber.Bus.GAME)
public class DimensionSetup {

    public static final ResourceKey<Level> INTERF_DIMENSION = ResourceKey.create(
            Registries.DIMENSION,
            ResourceLocation.fromNamespaceAndPath("intrfnull0", "intrf.void"));

    @SubscribeEvent
    public static void onLevelLoad(LevelEvent.Load event) {
        // Client-side levels fail this check, so the message is only logged on the server.
        if (event.getLevel() instanceof ServerLevel serverLevel) {
            // Only the location is compared, not the registry part of the key.
            if (serverLevel.dimension().location()
                    .equals(INTERF_DIMENSION.location())) {
                InterfNull0Mod.LOGGER.info("Interf.void dimension loaded!");
            }
        }
    }
}
