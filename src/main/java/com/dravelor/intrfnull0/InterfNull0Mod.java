/*
 * Entry point the mod loader builds with the mod event bus, and the place where registries,
 * networking and event listeners are wired up. Registries and payload handlers go on the mod bus,
 * while gameplay handlers go on the global game bus. Classes that only exist for the client
 * (renderers, overlays, the intro, the config screen) are hooked in only on a physical client.
 * Most of them are hooked in through a client-setup listener rather than in the constructor.
 * Commands are registered later, when the game bus fires its command event to this instance.
 */
package com.dravelor.intrfnull0;

import com.dravelor.intrfnull0.client.DeletedDimensionAmbience;
import com.dravelor.intrfnull0.client.DimensionFogRenderer;
import com.dravelor.intrfnull0.client.DisconnectedWarningOverlay;
import com.dravelor.intrfnull0.client.IntroConfig;
import com.dravelor.intrfnull0.client.IntroHandler;
import com.dravelor.intrfnull0.client.LeaveScreenOverlay;
import com.dravelor.intrfnull0.client.ModConfigScreenFactory;
import com.dravelor.intrfnull0.client.MultiplayerWarningHandler;
import com.dravelor.intrfnull0.client.Xbox360HudOverlay;
import com.dravelor.intrfnull0.client.Xbox360ResourceInjector;
import com.dravelor.intrfnull0.client.renderer.StalkerRenderer;
import com.dravelor.intrfnull0.commands.Null0Command;
import com.dravelor.intrfnull0.dimension.ModChunkGenerators;
import com.dravelor.intrfnull0.entity.ModEntities;
import com.dravelor.intrfnull0.events.ChestOpenHandler;
import com.dravelor.intrfnull0.events.ChunkLoadHandler;
import com.dravelor.intrfnull0.events.DeletedDimensionEdgeHandler;
import com.dravelor.intrfnull0.events.DisconnectedPortalHandler;
import com.dravelor.intrfnull0.events.EdgeFallHandler;
import com.dravelor.intrfnull0.events.PlayerJoinHandler;
import com.dravelor.intrfnull0.events.RealityBreakTeleportHandler;
import com.dravelor.intrfnull0.events.SleepEventHandler;
import com.dravelor.intrfnull0.network.NetworkHandler;
import com.dravelor.intrfnull0.sound.ModSounds;

import net.minecraft.client.renderer.entity.EntityRenderers;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.fml.loading.FMLEnvironment;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.RegisterCommandsEvent;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

@Mod(InterfNull0Mod.MODID)
public class InterfNull0Mod {
    public static final String MODID = "intrfnull0";
    public static final Logger LOGGER = LogManager.getLogger();

    /**
     * The loader passes the mod's own event bus here; everything registered on it runs during mod
     * loading, before any world exists.
     */
    public InterfNull0Mod(IEventBus modEventBus) {
        IEventBus forgeEventBus = NeoForge.EVENT_BUS;

        // Payload types must be registered through the mod bus event before any connection is
        // opened, or the client and server cannot exchange them.
        modEventBus.addListener(NetworkHandler::registerPayloads);

        ModChunkGenerators.register(modEventBus);
        ModSounds.SOUNDS.register(modEventBus);
        ModEntities.register(modEventBus);

        // Handlers registered as instances receive events on their non-static subscribed methods.
        forgeEventBus.register(new PlayerJoinHandler());
        forgeEventBus.register(new SleepEventHandler());
        forgeEventBus.register(new ChunkLoadHandler());
        // Handlers registered as classes receive events only on their static subscribed methods.
        forgeEventBus.register(EdgeFallHandler.class);
        forgeEventBus.register(DisconnectedPortalHandler.class);
        forgeEventBus.register(DeletedDimensionEdgeHandler.class);
        forgeEventBus.register(RealityBreakTeleportHandler.class);
        forgeEventBus.register(ChestOpenHandler.class);

        // Subscribes this instance so onRegisterCommands below is called when commands are
        // gathered.
        forgeEventBus.register(this);

        // The client-only listeners are added only on a physical client, so a dedicated server
        // never loads those classes.
        if (FMLEnvironment.dist == Dist.CLIENT) {
            modEventBus.addListener(this::clientSetup);
            
            modEventBus.addListener(Xbox360ResourceInjector::onRegisterAdditionalPacks);
        }
        
        LOGGER.info("intrf.null0 has been initialized...");
    }

    /**
     * Runs on the mod bus after registries are filled, so the entity holder used below already has
     * a value.
     */
    private void clientSetup(FMLClientSetupEvent event) {
        IntroConfig.register();
        
        ModConfigScreenFactory.register();

        // Ties the stalker entity type to its renderer; without this the client has no way to draw
        // that entity.
        EntityRenderers.register(ModEntities.STALKER.get(), StalkerRenderer::new);
        
        // Each client handler is registered as a class, so only its static subscribed methods
        // receive game events.
        NeoForge.EVENT_BUS.register(DimensionFogRenderer.class);
        NeoForge.EVENT_BUS.register(IntroHandler.class);
        NeoForge.EVENT_BUS.register(LeaveScreenOverlay.class);
        NeoForge.EVENT_BUS.register(DeletedDimensionAmbience.class);
        NeoForge.EVENT_BUS.register(MultiplayerWarningHandler.class);
        NeoForge.EVENT_BUS.register(Xbox360HudOverlay.class);
        NeoForge.EVENT_BUS.register(DisconnectedWarningOverlay.class);
    }

    /**
     * Fires on the game bus whenever the server builds its command dispatcher, which can happen
     * more than once, so registration must tolerate repeats.
     */
    @SubscribeEvent
    public void onRegisterCommands(RegisterCommandsEvent event) {
        Null0Command.register(event.getDispatcher());
        LOGGER.info("Registered /null0 command");
    }
}
