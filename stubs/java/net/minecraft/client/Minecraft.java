// Stand-in for the game's API (not the real Minecraft class): the client: screens, HUD, sound, the local player, and the singleplayer server it runs.
package net.minecraft.client;

import com.mojang.blaze3d.platform.Window;
import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;

import java.nio.file.Path;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ConcurrentLinkedQueue;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.TitleScreen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRenderers;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.client.server.IntegratedServer;
import net.minecraft.client.sounds.MusicManager;
import net.minecraft.client.sounds.SoundManager;
import net.minecraft.network.Connection;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.PacketFlow;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.RenderGuiLayerEvent;
import net.neoforged.neoforge.client.event.ScreenEvent;
import net.neoforged.neoforge.client.event.ViewportEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.neoforged.neoforge.network.registration.NetworkRegistry;

public class Minecraft {
    public static final String PLAYER_NAME = "Dev";
    private static final List<ResourceLocation> HUD_LAYERS = List.of(ResourceLocation.withDefaultNamespace("crosshair"),
            ResourceLocation.withDefaultNamespace("hotbar"), ResourceLocation.withDefaultNamespace("chat"));
    /**
     * The stub fixes this view distance, while the game derives it from the render-distance
     * option.
     */
    private static final float RENDER_DISTANCE = 192.0F;
    private static Minecraft instance;

    public final Font font = new Font();
    public final Gui gui = new Gui();
    public Screen screen;
    public LocalPlayer player;
    public ClientLevel level;
    private final Path gameDir;
    private final Window window = new Window(854, 480, 2);
    private final SoundManager soundManager = new SoundManager();
    private final MusicManager musicManager = new MusicManager(soundManager);
    private final Queue<Runnable> tasks = new ConcurrentLinkedQueue<>();
    private IntegratedServer singleplayerServer;
    private ServerPlayer serverPlayer;
    private GuiGraphics lastFrame = new GuiGraphics();
    private float fogFarPlane;
    private float[] fogColor;

    public Minecraft(Path gameDir) {
        this.gameDir = gameDir;
        instance = this;
    }

    public static Minecraft getInstance() {
        return instance;
    }

    public Window getWindow() {
        return window;
    }

    public SoundManager getSoundManager() {
        return soundManager;
    }

    public MusicManager getMusicManager() {
        return musicManager;
    }

    /** The local player's server side, while a world is open. */
    public ServerPlayer getServerPlayer() {
        return serverPlayer;
    }

    /** What the last frame drew. */
    public GuiGraphics getLastFrame() {
        return lastFrame;
    }

    public float getFogFarPlane() {
        return fogFarPlane;
    }

    public float[] getFogColor() {
        return fogColor;
    }

    /** Runs a task on the client thread at the next tick. */
    public void execute(Runnable task) {
        tasks.add(task);
    }

    /** Opens a screen (null closes it; with no world open that means the title screen). ScreenEvent.Opening may cancel it or swap it. */
    public void setScreen(Screen newScreen) {
        if (newScreen == null && level == null) {
            newScreen = new TitleScreen();
        }
        if (newScreen != null) {
            ScreenEvent.Opening event = NeoForge.EVENT_BUS.post(new ScreenEvent.Opening(newScreen));
            if (event.isCanceled()) {
                return;
            }
            newScreen = event.getNewScreen();
        }
        if (screen != null && screen != newScreen) {
            screen.removed();
        }
        screen = newScreen;
        System.out.println("[screen] " + (newScreen == null ? "none (in game)" : newScreen.getClass().getSimpleName()));
        if (newScreen != null) {
            newScreen.init(this, window.getGuiScaledWidth(), window.getGuiScaledHeight());
        }
    }

    /** Starts the singleplayer world and puts the local player in it. */
    public void startSingleplayer() {
        if (singleplayerServer != null) {
            return;
        }
        singleplayerServer = new IntegratedServer(gameDir);
        serverPlayer = singleplayerServer.login(PLAYER_NAME, new LocalConnection());
        level = new ClientLevel(this, serverPlayer.serverLevel());
        player = new LocalPlayer(level, PLAYER_NAME, serverPlayer.getUUID());
        player.mirror(level, serverPlayer);
        setScreen(null);
    }

    /** Saves and leaves the world, back to the title screen. */
    public void leaveWorld() {
        if (singleplayerServer != null) {
            singleplayerServer.logout(serverPlayer);
            singleplayerServer = null;
            serverPlayer = null;
            level = null;
            player = null;
            musicManager.stopPlaying();
        }
        setScreen(new TitleScreen());
    }

    /** One game tick: the server (unless a pausing screen is open), client tasks, the client tick (ending in ClientTickEvent.Post), then one frame. */
    public void runTick() {
        boolean paused = screen != null && screen.isPauseScreen();
        if (singleplayerServer != null && !paused) {
            // The game ticks the integrated server on its own thread, but this stub ticks it
            // inline on the client thread, once per runTick.
            singleplayerServer.tickServer();
        }
        Runnable task;
        while ((task = tasks.poll()) != null) {
            task.run();
        }
        if (player != null && !paused) {
            if (!level.dimension().equals(serverPlayer.level().dimension())) {
                level = new ClientLevel(this, serverPlayer.serverLevel());
            }
            player.mirror(level, serverPlayer);
            NeoForge.EVENT_BUS.post(new PlayerTickEvent.Post(player));
        }
        if (screen != null) {
            screen.tick();
        }
        NeoForge.EVENT_BUS.post(new ClientTickEvent.Post());
        musicManager.tick(level != null);
        // The real client can run zero or several ticks per rendered frame, while this stub
        // renders exactly one frame after each tick.
        render();
    }

    private void render() {
        GuiGraphics guiGraphics = new GuiGraphics();
        if (level != null) {
            Camera camera = new Camera(player);
            RenderSystem.setShaderFogStart(RENDER_DISTANCE * 0.75F);
            RenderSystem.setShaderFogEnd(RENDER_DISTANCE);
            ViewportEvent.RenderFog fog = NeoForge.EVENT_BUS.post(new ViewportEvent.RenderFog(camera, RENDER_DISTANCE * 0.75F, RENDER_DISTANCE));
            if (fog.isCanceled()) {
                RenderSystem.setShaderFogStart(fog.getNearPlaneDistance());
                RenderSystem.setShaderFogEnd(fog.getFarPlaneDistance());
            }
            fogFarPlane = fog.getFarPlaneDistance();
            // The stub fixes the starting fog colour, while the game computes it from the level
            // and the camera.
            ViewportEvent.ComputeFogColor color = NeoForge.EVENT_BUS.post(new ViewportEvent.ComputeFogColor(camera, 0.75F, 0.85F, 1.0F));
            fogColor = new float[] {color.getRed(), color.getGreen(), color.getBlue()};
            renderEntities();
            // The stub fires events for only these three HUD layers, unlike the game's many
            // vanilla layers.
            for (ResourceLocation layer : HUD_LAYERS) {
                NeoForge.EVENT_BUS.post(new RenderGuiLayerEvent.Pre(layer, guiGraphics));
                NeoForge.EVENT_BUS.post(new RenderGuiLayerEvent.Post(layer, guiGraphics));
            }
        }
        if (screen != null) {
            // The stub always passes zero for the mouse position and partial tick, where the game
            // passes the cursor position and the frame's partial tick.
            screen.render(guiGraphics, 0, 0, 0.0F);
        }
        lastFrame = guiGraphics;
    }

    /** Entities within 64 blocks of the player go through their registered renderers. */
    private void renderEntities() {
        for (Entity entity : level.getAllEntities()) {
            // The stub skips every player and anything beyond 64 blocks, while the game culls by
            // view frustum and entity render distance instead.
            if (!(entity instanceof Player) && entity.distanceTo(player) <= 64) {
                EntityRenderer<Entity> renderer = EntityRenderers.getRenderer(entity);
                if (renderer != null) {
                    // The stub always passes full-bright light and a zero partial tick, where the
                    // game passes the entity's world light and the frame's partial tick.
                    renderer.render(entity, entity.getYRot(), 0.0F, new PoseStack(), new MultiBufferSource() { }, 0xF000F0);
                }
            }
        }
    }

    /** What the integrated server sends the local player arrives here. */
    private class LocalConnection implements Connection, IPayloadContext {
        @Override
        public void sendChat(Component message) {
            gui.getChat().addMessage(message);
        }

        @Override
        public void sendSound(SoundEvent sound, SoundSource source, double x, double y, double z, float volume, float pitch) {
            soundManager.play(new SimpleSoundInstance(sound.getLocation(), source, volume, pitch,
                    SoundInstance.createUnseededRandom(), false, 0, SoundInstance.Attenuation.LINEAR, x, y, z, false));
        }

        @Override
        public void sendPayload(CustomPacketPayload payload) {
            System.out.println("[network] " + payload.type().id() + " " + payload);
            NetworkRegistry.deliver(payload, this);
        }

        @Override
        public CompletableFuture<Void> enqueueWork(Runnable work) {
            CompletableFuture<Void> done = new CompletableFuture<>();
            execute(() -> {
                work.run();
                done.complete(null);
            });
            return done;
        }

        @Override
        public PacketFlow flow() {
            return PacketFlow.CLIENTBOUND;
        }

        @Override
        public Player player() {
            return player;
        }
    }
}
