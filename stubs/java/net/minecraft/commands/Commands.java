// Stand-in for the game's API (not the real Minecraft class): the command dispatcher with the few vanilla commands the mod's jobs use (/tp, /summon, /time).
package net.minecraft.commands;

import static com.mojang.brigadier.arguments.DoubleArgumentType.doubleArg;
import static com.mojang.brigadier.arguments.DoubleArgumentType.getDouble;
import static com.mojang.brigadier.arguments.IntegerArgumentType.getInteger;
import static com.mojang.brigadier.arguments.IntegerArgumentType.integer;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.builder.RequiredArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;

public class Commands {
    private final CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();

    /**
     * Only /tp, /summon and /time are registered here, and with absolute numbers only; the game's
     * Commands registers every vanilla command and accepts relative coordinates, targets and time
     * units.
     */
    public Commands() {
        dispatcher.register(literal("tp").then(argument("x", doubleArg()).then(argument("y", doubleArg())
                .then(argument("z", doubleArg()).executes(Commands::teleport)))));
        dispatcher.register(literal("summon").then(argument("entity", StringArgumentType.word())
                .then(argument("x", doubleArg()).then(argument("y", doubleArg())
                        .then(argument("z", doubleArg()).executes(Commands::summon))))));
        dispatcher.register(literal("time")
                .then(literal("set").then(argument("time", integer()).executes(c -> setTime(c, getInteger(c, "time")))))
                .then(literal("add").then(argument("time", integer()).executes(
                        c -> setTime(c, c.getSource().getServer().getDayTime() + getInteger(c, "time"))))));
    }

    public static LiteralArgumentBuilder<CommandSourceStack> literal(String name) {
        return LiteralArgumentBuilder.literal(name);
    }

    public static <T> RequiredArgumentBuilder<CommandSourceStack, T> argument(String name, ArgumentType<T> type) {
        return RequiredArgumentBuilder.argument(name, type);
    }

    public CommandDispatcher<CommandSourceStack> getDispatcher() {
        return dispatcher;
    }

    /** Runs a command line ("/" optional); errors are told to the source in red. */
    public void performPrefixedCommand(CommandSourceStack source, String command) {
        String input = command.startsWith("/") ? command.substring(1) : command;
        try {
            dispatcher.execute(input, source);
        } catch (CommandSyntaxException e) {
            source.sendFailure(Component.literal(e.getMessage()));
        }
    }

    private static int teleport(CommandContext<CommandSourceStack> context) {
        Entity entity = context.getSource().getEntity();
        double x = getDouble(context, "x");
        double y = getDouble(context, "y");
        double z = getDouble(context, "z");
        if (entity instanceof ServerPlayer player) {
            player.teleportTo(player.serverLevel(), x, y, z, player.getYRot(), player.getXRot());
        } else if (entity != null) {
            entity.teleportTo(x, y, z);
        }
        context.getSource().sendSuccess(() -> Component.literal(String.format("Teleported to %.2f, %.2f, %.2f", x, y, z)), true);
        return 1;
    }

    private static int summon(CommandContext<CommandSourceStack> context) {
        ResourceLocation id = ResourceLocation.parse(StringArgumentType.getString(context, "entity"));
        EntityType<?> type = BuiltInRegistries.ENTITY_TYPE.get(id);
        if (type == null) {
            context.getSource().sendFailure(Component.literal("Can't find element '" + id + "'"));
            return 0;
        }
        ServerLevel level = context.getSource().getLevel();
        Entity entity = type.create(level);
        entity.moveTo(getDouble(context, "x"), getDouble(context, "y"), getDouble(context, "z"), 0, 0);
        level.addFreshEntity(entity);
        context.getSource().sendSuccess(() -> Component.literal("Summoned new " + entity.getName().getString()), true);
        return 1;
    }

    private static int setTime(CommandContext<CommandSourceStack> context, long time) {
        context.getSource().getServer().setDayTime(time);
        context.getSource().sendSuccess(() -> Component.literal("Set the time to " + time), true);
        return 1;
    }
}
