// Stand-in for the game's own start (not a real Minecraft class): the console verbs that play the player's part: keys, mouse, bed and chat commands.
package net.minecraft.client.main;

import java.util.Optional;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.ChatScreen;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.TitleScreen;
import net.minecraft.client.gui.screens.multiplayer.JoinMultiplayerScreen;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.client.renderer.entity.EntityRenderers;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BaseContainerBlockEntity;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.SignBlockEntity;
import net.neoforged.fml.ModContainer;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;
import net.neoforged.neoforge.event.entity.player.PlayerWakeUpEvent;
import software.bernie.geckolib.animatable.GeoAnimatable;
import software.bernie.geckolib.renderer.GeoEntityRenderer;

/**
 * Plays the player's part by acting on the game directly. handle splits a line into words and
 * returns the seconds to wait, as with wait S, or -1 to quit. A line starting with / runs as a
 * server command from the player without opening chat. sleep needs no bed or night: it sets the
 * respawn point at the player's spot, moves day time to the next multiple of 24000 (30000 becomes
 * 48000), then posts the wake-up event. click finds a button whose label holds the text and clicks
 * one pixel inside its top-left corner through mouseClicked.
 */
public class Console {
    public static final int KEY_SPACE = 32;

    private final Minecraft minecraft;
    private final ModContainer mod;

    public Console(Minecraft minecraft, ModContainer mod) {
        this.minecraft = minecraft;
        this.mod = mod;
    }

    public Minecraft getMinecraft() {
        return minecraft;
    }

    /** Carries out one line; returns the seconds to wait before the next one, or -1 to quit. */
    public double handle(String line) {
        String[] words = line.trim().split("\\s+");
        ServerPlayer player = minecraft.getServerPlayer();
        if (line.startsWith("/")) {
            if (player == null) {
                System.out.println("[console] Enter a world first (play)");
            } else {
                MinecraftServer server = player.getServer();
                server.getCommands().performPrefixedCommand(new CommandSourceStack(server, player), line.trim());
            }
            return 0;
        }
        switch (words[0]) {
            case "play" -> minecraft.startSingleplayer();
            case "sleep" -> inWorld(player, () -> sleep(player));
            case "use" -> inWorld(player, () -> use(player, position(words)));
            case "block" -> inWorld(player, () -> printBlock(player, position(words)));
            case "wait" -> {
                return Double.parseDouble(words[1]);
            }
            case "chat" -> minecraft.setScreen(new ChatScreen(""));
            case "screen" -> printFrame();
            case "click" -> click(line.trim().substring(5).trim());
            case "key" -> press(KEY_SPACE);
            case "esc" -> press(Screen.KEY_ESCAPE);
            case "title" -> {
                if (player != null) {
                    minecraft.leaveWorld();
                } else {
                    minecraft.setScreen(new TitleScreen());
                }
            }
            case "multiplayer" -> minecraft.setScreen(new JoinMultiplayerScreen(minecraft.screen));
            case "mods" -> {
                Optional<IConfigScreenFactory> factory = mod.getCustomExtension(IConfigScreenFactory.class);
                if (factory.isPresent()) {
                    minecraft.setScreen(factory.get().createScreen(mod, minecraft.screen));
                } else {
                    System.out.println("[console] " + mod.getModId() + " has no config screen");
                }
            }
            case "quit" -> {
                return -1;
            }
            case "" -> {
            }
            default -> System.out.println("[console] Unknown: " + line.trim()
                    + " (play, sleep, use X Y Z, block X Y Z, wait S, chat, screen, click LABEL, key, esc, title, multiplayer, mods, quit, /command)");
        }
        return 0;
    }

    private static void inWorld(ServerPlayer player, Runnable action) {
        if (player == null) {
            System.out.println("[console] Enter a world first (play)");
        } else {
            action.run();
        }
    }

    private static BlockPos position(String[] words) {
        return new BlockPos(Integer.parseInt(words[1]), Integer.parseInt(words[2]), Integer.parseInt(words[3]));
    }

    /** Lying in a bed sets the spawn there; the night is skipped to the next morning, then the player wakes. */
    private static void sleep(ServerPlayer player) {
        player.setRespawnPosition(player.level().dimension(), player.blockPosition(), player.getYRot(), false, true);
        MinecraftServer server = player.getServer();
        server.setDayTime((server.getDayTime() / 24000L + 1) * 24000L);
        System.out.println("[sleep] " + player.getName().getString() + " slept until day time " + server.getDayTime());
        NeoForge.EVENT_BUS.post(new PlayerWakeUpEvent(player));
    }

    /** A right-click on the block; unless the event is cancelled, a container opens. */
    private static void use(ServerPlayer player, BlockPos pos) {
        PlayerInteractEvent.RightClickBlock event = NeoForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickBlock(player, pos));
        BlockEntity blockEntity = player.level().getBlockEntity(pos);
        if (!event.isCanceled() && blockEntity instanceof BaseContainerBlockEntity) {
            System.out.println("[use] Opened " + blockEntity.getBlockState() + " at " + pos.getX() + " " + pos.getY() + " " + pos.getZ());
        }
    }

    private static void printBlock(ServerPlayer player, BlockPos pos) {
        System.out.println("[block] " + pos.getX() + " " + pos.getY() + " " + pos.getZ() + " in "
                + player.level().dimension().location() + ": " + player.level().getBlockState(pos));
        BlockEntity blockEntity = player.level().getBlockEntity(pos);
        if (blockEntity instanceof BaseContainerBlockEntity container) {
            for (int i = 0; i < container.getContainerSize(); i++) {
                printSlot(i, container.getItem(i));
            }
        } else if (blockEntity instanceof SignBlockEntity sign) {
            for (int i = 0; i < 4; i++) {
                System.out.println("  line " + i + ": " + sign.getFrontText().getMessage(i, false).getString());
            }
        }
    }

    private static void printSlot(int slot, ItemStack stack) {
        if (!stack.isEmpty()) {
            System.out.println("  slot " + slot + ": " + stack + (stack.getDamageValue() > 0 ? " (damage " + stack.getDamageValue() + ")" : ""));
        }
    }

    private void printFrame() {
        Screen screen = minecraft.screen;
        System.out.println("[frame] screen: " + (screen == null ? "none (in game)" : screen.getClass().getSimpleName()));
        if (minecraft.player != null) {
            float[] color = minecraft.getFogColor();
            System.out.printf("[frame] in %s at (%.1f, %.1f, %.1f), fog %.0f..%.0f, far plane %.0f, colour (%.2f, %.2f, %.2f)%n",
                    minecraft.player.level().dimension().location(), minecraft.player.getX(), minecraft.player.getY(),
                    minecraft.player.getZ(), com.mojang.blaze3d.systems.RenderSystem.getShaderFogStart(),
                    com.mojang.blaze3d.systems.RenderSystem.getShaderFogEnd(), minecraft.getFogFarPlane(), color[0], color[1], color[2]);
        }
        if (minecraft.player != null) {
            printEntities();
        }
        GuiGraphics frame = minecraft.getLastFrame();
        for (GuiGraphics.DrawnText text : frame.getTexts()) {
            System.out.printf("[frame] text \"%s\" at %d,%d colour %08X%n", text.text(), text.x(), text.y(), text.color());
        }
        System.out.println("[frame] " + frame.getFills().size() + " fills");
        if (screen != null) {
            for (Button button : screen.getButtons()) {
                System.out.println("[frame] button \"" + button.getMessage().getString() + "\"");
            }
        }
    }

    /** The animated entities the frame drew: their chosen animations, then the texture and head bone of the last one drawn. */
    private void printEntities() {
        GeoEntityRenderer<?> last = null;
        for (Entity entity : minecraft.level.getAllEntities()) {
            if (entity.distanceTo(minecraft.player) <= 64 && entity instanceof GeoAnimatable animatable
                    && EntityRenderers.getRenderer(entity) instanceof GeoEntityRenderer<?> renderer) {
                StringBuilder animations = new StringBuilder();
                animatable.getAnimatableInstanceCache().getManager().getAnimationControllers().forEach((name, controller) ->
                        animations.append(' ').append(name).append('=').append(controller.getCurrentRawAnimation() == null
                                ? "none" : controller.getCurrentRawAnimation().getAnimationStages().get(0).animationName()));
                System.out.printf("[frame] %s at (%.1f, %.1f, %.1f)%s,%s%n", BuiltInRegistries.ENTITY_TYPE.getKey(entity.getType()),
                        entity.getX(), entity.getY(), entity.getZ(), entity.isInvisible() ? " invisible" : "", animations);
                last = renderer;
            }
        }
        if (last != null) {
            float[] head = last.getLastBoneRotations().get("head");
            System.out.printf("[frame] last drawn with %s%s%n", last.getLastTexture(),
                    head == null ? "" : String.format(", head bone turned x %.3f y %.3f", head[0], head[1]));
        }
    }

    /** Clicks the button whose label holds the text, through the screen's own mouse handling. */
    private void click(String label) {
        Screen screen = minecraft.screen;
        if (screen != null) {
            for (Button button : screen.getButtons()) {
                if (button.getMessage().getString().toLowerCase().contains(label.toLowerCase())) {
                    screen.mouseClicked(button.getX() + 1, button.getY() + 1, 0);
                    return;
                }
            }
        }
        System.out.println("[console] No button \"" + label + "\" on this screen");
    }

    private void press(int key) {
        if (minecraft.screen != null) {
            minecraft.screen.keyPressed(key, 0, 0);
        } else {
            System.out.println("[console] No screen is open");
        }
    }
}
