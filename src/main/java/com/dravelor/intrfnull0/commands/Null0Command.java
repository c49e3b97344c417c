/*
 * Registers an operator-only /null0 command tree for testing the mod's dimensions and structures,
 * and each leaf handler returns 1 when it acts and 0 otherwise. The event leaves hand the calling
 * player to SleepEventHandler or LeaveEvent. The dimension leaves look up a dimension key on the
 * server and teleport the player to a fixed spot. The spawn leaves first require the player to be
 * in the intrfnull0:intrf.void level, then scan down from the player for ground and build a cabin,
 * a broken tree or a campsite one block above it, filling chest and furnace contents after the
 * blocks are placed. Each spawn command makes its own unseeded Random, so the block variations
 * differ on every run.
 */
package com.dravelor.intrfnull0.commands;

import com.dravelor.intrfnull0.events.LeaveEvent;
import com.dravelor.intrfnull0.events.SleepEventHandler;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.context.CommandContext;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.Random;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.network.Filterable;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.component.WrittenBookContent;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.ChestBlockEntity;
import net.minecraft.world.level.block.entity.FurnaceBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BedPart;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.DoubleBlockHalf;

/**
 * Test commands for Null0 dimension development
 */
public class Null0Command {

    /**
     * Builds one literal tree rooted at null0. Only nodes that end in executes run anything, so
     * /null0 or /null0 events alone stop at Brigadier's incomplete-command error. The requires
     * check sits on the root, so a source below permission level 2 can neither run nor see any
     * branch.
     */
    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        dispatcher.register(Commands.literal("null0")
                // Operators only, as the game's own cheat commands
                .requires(source -> source.hasPermission(2))
                // Event testing commands
                .then(Commands.literal("events")
                        .then(Commands.literal("sleep")
                                .executes(Null0Command::triggerSleepEvent))
                        .then(Commands.literal("leave")
                                .executes(Null0Command::triggerLeaveEvent))
                )
                // Dimension teleportation commands
                .then(Commands.literal("dimension")
                        .then(Commands.literal("void")
                                .executes(Null0Command::teleportToVoid))
                        .then(Commands.literal("deleted")
                                .executes(Null0Command::teleportToDeleted))
                )
                // Structure spawning commands
                .then(Commands.literal("spawn")
                        .then(Commands.literal("house")
                                .executes(Null0Command::spawnHouse))
                        .then(Commands.literal("tree")
                                .executes(Null0Command::spawnTree))
                        .then(Commands.literal("camp")
                                .executes(Null0Command::spawnCamp))
                        .then(Commands.literal("all")
                                .executes(Null0Command::spawnAll))
                )
        );
    }

    private static int triggerSleepEvent(CommandContext<CommandSourceStack> context) {
        // Only a player entity can be the target. A console or command block source falls through
        // to return 0 with no message.
        if (context.getSource().getEntity() instanceof ServerPlayer player) {
            // The text is passed as a supplier, and the false flag keeps it from being broadcast
            // to other operators. The § codes set the chat colour.
            context.getSource().sendSuccess(
                    () -> Component.literal("§e=== Triggering Sleep Event ==="),
                    false
            );
            // Runs the event at once on the caller; this handler checks no bed, time or location
            // first.
            SleepEventHandler.triggerSleepEffect(player);

            return 1;
        }

        return 0;
    }

    /**
     * Same guard and flow as the sleep handler, but it hands the player to LeaveEvent.trigger
     * instead.
     */
    private static int triggerLeaveEvent(CommandContext<CommandSourceStack> context) {
        if (context.getSource().getEntity() instanceof ServerPlayer player) {
            context.getSource().sendSuccess(
                    () -> Component.literal("§e=== Triggering Leave Event ==="),
                    false
            );
            LeaveEvent.trigger(player);

            return 1;
        }

        return 0;
    }

    private static int teleportToVoid(CommandContext<CommandSourceStack> context) {
        if (context.getSource().getEntity() instanceof ServerPlayer player) {
            // Get current dimension for display
            String currentDimKey = player.level().dimension().location().toString();

            // Announce what's happening
            context.getSource().sendSuccess(
                    () -> Component.literal("§8=== Teleporting to intrf.void ==="),
                    false
            );
            // currentDimKey is read before the teleport, so this line names the level the player
            // came from. It has to stay effectively final for the lambda to capture it.
            context.getSource().sendSuccess(
                    () -> Component.literal("§7Current: §f" + currentDimKey),
                    false
            );

            // Get the Void dimension
            ResourceKey<Level> targetDimension = ResourceKey.create(
                    Registries.DIMENSION,
                    ResourceLocation.fromNamespaceAndPath("intrfnull0", "intrf.void")
            );

            // getLevel returns null when no loaded level has this key, and the else branch reports
            // that as a failure.
            ServerLevel targetLevel = player.getServer().getLevel(targetDimension);

            if (targetLevel != null) {
                // Spawn at 0, 70, 0
                BlockPos spawnPos = new BlockPos(0, 70, 0);

                // The block position's integer coordinates are widened to doubles, so the player
                // lands on the block corner 0.0, 70.0, 0.0 and keeps their current yaw and pitch.
                player.teleportTo(
                        targetLevel,
                        spawnPos.getX(),
                        spawnPos.getY(),
                        spawnPos.getZ(),
                        player.getYRot(),
                        player.getXRot()
                );

                context.getSource().sendSuccess(
                        () -> Component.literal("§aYou have entered intrf.void"),
                        false
                );
                context.getSource().sendSuccess(
                        () -> Component.literal("§7The reality break is at §f0, 0§7..."),
                        false
                );
                return 1;
            } else {
                context.getSource().sendFailure(
                        Component.literal("§cFailed to find dimension! Make sure it's registered.")
                );
                return 0;
            }
        }

        // Reached only for sources that are not players.
        return 0;
    }

    /**
     * Mirrors teleportToVoid but targets intrf.flatdeleted_gone and lands at 8, 17, -2 with a
     * fixed yaw. Only the pitch is kept from the player, and the arrival text is longer.
     */
    private static int teleportToDeleted(CommandContext<CommandSourceStack> context) {
        if (context.getSource().getEntity() instanceof ServerPlayer player) {
            // Get current dimension for display
            String currentDimKey = player.level().dimension().location().toString();

            // Announce what's happening
            context.getSource().sendSuccess(
                    () -> Component.literal("§8=== Teleporting to intrf.flatdeleted_gone ==="),
                    false
            );
            context.getSource().sendSuccess(
                    () -> Component.literal("§7Current: §f" + currentDimKey),
                    false
            );

            // Get the Deleted dimension
            ResourceKey<Level> targetDimension = ResourceKey.create(
                    Registries.DIMENSION,
                    ResourceLocation.fromNamespaceAndPath("intrfnull0", "intrf.flatdeleted_gone")
            );

            ServerLevel targetLevel = player.getServer().getLevel(targetDimension);

            if (targetLevel != null) {
                // Spawn at 8, 17, -2 with a fixed yaw of 180°
                BlockPos spawnPos = new BlockPos(8, 17, -2);

                player.teleportTo(
                        targetLevel,
                        spawnPos.getX(),
                        spawnPos.getY(),
                        spawnPos.getZ(),
                        180.0f,  // Yaw: 180° = facing north
                        player.getXRot()
                );

                context.getSource().sendSuccess(
                        () -> Component.literal("§cReality has been cut off"),
                        false
                );
                context.getSource().sendSuccess(
                        () -> Component.literal("§7You are now in §fintrf.flatdeleted_gone"),
                        false
                );
                context.getSource().sendSuccess(
                        () -> Component.literal("§8Everything above y=15 was deleted..."),
                        false
                );
                context.getSource().sendSuccess(
                        () -> Component.literal("§7Read the signs to learn what happened here."),
                        false
                );
                return 1;
            } else {
                context.getSource().sendFailure(
                        Component.literal("§cFailed to find dimension! Make sure it's registered.")
                );
                return 0;
            }
        }

        return 0;
    }

    /**
     * The spawn handlers share one sequence: player check, dimension check, a ground scan from the
     * player's block position, then a build one block above the ground found. Any failing step
     * returns 0 before any block is placed.
     */
    private static int spawnHouse(CommandContext<CommandSourceStack> context) {
        if (context.getSource().getEntity() instanceof ServerPlayer player) {
            ServerLevel level = player.serverLevel();

            // Comes before the ground scan, so a player outside the void level gets only the
            // dimension messages and nothing is built.
            if (!isInInterfDimension(level, context.getSource())) {
                return 0;
            }

            BlockPos playerPos = player.blockPosition();
            // A fresh unseeded Random for each call, passed to the builder for its material and
            // omission rolls.
            Random random = new Random();

            BlockPos groundPos = findGroundBelow(level, playerPos);
            if (groundPos == null) {
                context.getSource().sendFailure(Component.literal("§cCouldn't find suitable ground!"));
                return 0;
            }

            // The structure origin is the air block just above the ground. For example, a player
            // standing at y 71 on a floor at y 70 gets ground 70 and origin 71, the player's own
            // feet level.
            BlockPos housePos = groundPos.above();
            spawnBasicNullUnknown(level, housePos, random);

            context.getSource().sendSuccess(
                () -> Component.literal("§7Spawned: §fAbandoned House §8(Check the chest...)"),
                false
            );

            return 1;
        }
        return 0;
    }

    private static int spawnTree(CommandContext<CommandSourceStack> context) {
        if (context.getSource().getEntity() instanceof ServerPlayer player) {
            ServerLevel level = player.serverLevel();

            if (!isInInterfDimension(level, context.getSource())) {
                return 0;
            }

            BlockPos playerPos = player.blockPosition();
            Random random = new Random();

            BlockPos groundPos = findGroundBelow(level, playerPos);
            if (groundPos == null) {
                context.getSource().sendFailure(Component.literal("§cCouldn't find suitable ground!"));
                return 0;
            }

            BlockPos treePos = groundPos.above();
            spawnNullUndatedTree(level, treePos, random);

            context.getSource().sendSuccess(
                () -> Component.literal("§7Spawned: §fNull.Undated.Tree §8(Broken Tree)"),
                false
            );

            return 1;
        }
        return 0;
    }

    private static int spawnCamp(CommandContext<CommandSourceStack> context) {
        if (context.getSource().getEntity() instanceof ServerPlayer player) {
            ServerLevel level = player.serverLevel();

            if (!isInInterfDimension(level, context.getSource())) {
                return 0;
            }

            BlockPos playerPos = player.blockPosition();
            Random random = new Random();

            BlockPos groundPos = findGroundBelow(level, playerPos);
            if (groundPos == null) {
                context.getSource().sendFailure(Component.literal("§cCouldn't find suitable ground!"));
                return 0;
            }

            BlockPos campPos = groundPos.above();
            spawnAbandonedCamp(level, campPos, random);

            context.getSource().sendSuccess(
                () -> Component.literal("§7Spawned: §fAbandoned Camp §8(Someone was here...)"),
                false
            );

            return 1;
        }
        return 0;
    }

    /**
     * Builds all three structures around one ground scan. Only a ground failure for the house
     * aborts. The tree and the camp are each skipped without a message when their own scan finds
     * nothing, and the command still returns 1.
     */
    private static int spawnAll(CommandContext<CommandSourceStack> context) {
        if (context.getSource().getEntity() instanceof ServerPlayer player) {
            ServerLevel level = player.serverLevel();

            if (!isInInterfDimension(level, context.getSource())) {
                return 0;
            }

            BlockPos playerPos = player.blockPosition();
            Random random = new Random();

            context.getSource().sendSuccess(
                () -> Component.literal("§8=== §4Spawning All Structures §8==="),
                false
            );

            // Spawn House
            BlockPos groundPos = findGroundBelow(level, playerPos);
            if (groundPos == null) {
                context.getSource().sendFailure(Component.literal("§cCouldn't find suitable ground!"));
                return 0;
            }

            BlockPos housePos = groundPos.above();
            spawnBasicNullUnknown(level, housePos, random);
            context.getSource().sendSuccess(
                () -> Component.literal("§7Spawned: §fAbandoned House"),
                false
            );

            // Spawn Tree nearby
            BlockPos treePos = housePos.offset(10, 0, 8);
            // The tree spot is 10 blocks east and 8 south of the house origin, at the same height.
            // The scan only moves down, so it misses ground there whose top block is higher than
            // the house floor level.
            BlockPos treeGround = findGroundBelow(level, treePos);
            if (treeGround != null) {
                spawnNullUndatedTree(level, treeGround.above(), random);
                context.getSource().sendSuccess(
                    () -> Component.literal("§7Spawned: §fBroken Tree"),
                    false
                );
            }

            // Spawn Camp nearby
            BlockPos campPos = housePos.offset(-12, 0, 10);
            // The camp spot is 12 blocks west and 10 south of the house origin, and it is scanned
            // the same way.
            BlockPos campGround = findGroundBelow(level, campPos);
            if (campGround != null) {
                spawnAbandonedCamp(level, campGround.above(), random);
                context.getSource().sendSuccess(
                    () -> Component.literal("§7Spawned: §fAbandoned Camp"),
                    false
                );
            }

            context.getSource().sendSuccess(
                () -> Component.literal("§a✓ All structures spawned successfully"),
                false
            );

            return 1;
        }
        return 0;
    }

    /**
     * Compares the level's full namespaced key as a string. Only intrfnull0:intrf.void passes, so
     * the flatdeleted level is rejected too. Both failure lines reach the caller before false is
     * returned.
     */
    private static boolean isInInterfDimension(ServerLevel level, CommandSourceStack source) {
        String dimKey = level.dimension().location().toString();
        if (!dimKey.equals("intrfnull0:intrf.void")) {
            source.sendFailure(Component.literal("§cYou must be in the intrf.null0 dimension to use this command!"));
            source.sendFailure(Component.literal("§7Current dimension: §f" + dimKey));
            return false;
        }
        return true;
    }

    /**
     * Tests start and the 9 blocks beneath it from the top down. It returns the first non-air
     * block with air directly above, or null after 10 misses. For example, with feet at y 71 on
     * stone at y 70: i = 0 tests 71, which is air and fails; i = 1 tests 70, which is solid with
     * air at 71, so 70 is returned.
     */
    private static BlockPos findGroundBelow(ServerLevel level, BlockPos start) {
        for (int i = 0; i < 10; i++) {
            BlockPos checkPos = start.below(i);
            // Requiring air above makes the result a top surface, so a solid block with another
            // solid block on it is passed over.
            if (!level.getBlockState(checkPos).isAir() &&
                level.getBlockState(checkPos.above()).isAir()) {
                return checkPos;
            }
        }
        return null;
    }

    // === STRUCTURE GENERATION METHODS ===

    private static void spawnBasicNullUnknown(ServerLevel level, BlockPos pos, Random random) {
        // The origin is the centre of the floor. The cabin spans -3 to +3 around it in x and z,
        // from the foundation at y - 1 to the roof at y + 4, and every placement overwrites
        // whatever was there.
        int x = pos.getX();
        int y = pos.getY();
        int z = pos.getZ();

        // Abandoned cabin - slightly imperfect and lived-in
        // Floor
        for (int dx = -2; dx <= 2; dx++) {
            for (int dz = -2; dz <= 2; dz++) {
                BlockPos floorPos = new BlockPos(x + dx, y, z + dz);
                // Flag 3 on every setBlock in this class both notifies neighbours and sends the
                // change to clients.
                level.setBlock(floorPos, Blocks.OAK_PLANKS.defaultBlockState(), 3);
            }
        }

        // Foundation
        for (int dx = -3; dx <= 3; dx++) {
            for (int dz = -3; dz <= 3; dz++) {
                // Only the outer ring of the 7 by 7 square at y - 1 is set, which is 24 blocks.
                // Each has a 20 percent chance of being mossy cobblestone, and the ground inside
                // the ring is left as it was.
                if (Math.abs(dx) == 3 || Math.abs(dz) == 3) {
                    BlockPos foundationPos = new BlockPos(x + dx, y - 1, z + dz);
                    level.setBlock(foundationPos,
                        random.nextFloat() < 0.2f ? Blocks.MOSSY_COBBLESTONE.defaultBlockState() : Blocks.COBBLESTONE.defaultBlockState(), 3);
                }
            }
        }

        // Walls - with some holes/openings
        // North wall (with entrance)
        for (int dx = -3; dx <= 3; dx++) {
            for (int dy = 1; dy <= 3; dy++) {
                // Negative z is north, so this row at z - 3 is the front wall. The two cells left
                // open at dx 0 are the ones the door halves fill later.
                if (dx == 0 && dy <= 2) continue; // Entrance hole
                level.setBlock(new BlockPos(x + dx, y + dy, z - 3), Blocks.COBBLESTONE.defaultBlockState(), 3);
            }
        }

        // South wall
        for (int dx = -3; dx <= 3; dx++) {
            for (int dy = 1; dy <= 3; dy++) {
                level.setBlock(new BlockPos(x + dx, y + dy, z + 3), Blocks.COBBLESTONE.defaultBlockState(), 3);
            }
        }

        // East wall (with window)
        for (int dz = -3; dz <= 3; dz++) {
            for (int dy = 1; dy <= 3; dy++) {
                // The east and west walls also cover the corner columns that the north and south
                // loops already set, writing the same cobblestone again. Only the middle block at
                // height 2 becomes a pane.
                if (dz == 0 && dy == 2) {
                    level.setBlock(new BlockPos(x + 3, y + dy, z + dz), Blocks.GLASS_PANE.defaultBlockState(), 3);
                } else {
                    level.setBlock(new BlockPos(x + 3, y + dy, z + dz), Blocks.COBBLESTONE.defaultBlockState(), 3);
                }
            }
        }

        // West wall (with window)
        for (int dz = -3; dz <= 3; dz++) {
            for (int dy = 1; dy <= 3; dy++) {
                if (dz == 0 && dy == 2) {
                    level.setBlock(new BlockPos(x - 3, y + dy, z + dz), Blocks.GLASS_PANE.defaultBlockState(), 3);
                } else {
                    level.setBlock(new BlockPos(x - 3, y + dy, z + dz), Blocks.COBBLESTONE.defaultBlockState(), 3);
                }
            }
        }

        // Roof
        for (int dx = -3; dx <= 3; dx++) {
            for (int dz = -3; dz <= 3; dz++) {
                // The default slab state is a bottom slab. It covers the whole 7 by 7 area, so the
                // roof also caps the tops of the walls.
                level.setBlock(new BlockPos(x + dx, y + 4, z + dz), Blocks.OAK_SLAB.defaultBlockState(), 3);
            }
        }

        // Front door (Oak Door - actual door block!)
        BlockPos doorBase = new BlockPos(x, y + 1, z - 3);
        // A door needs each half placed as its own state. The lower half goes in first, then the
        // upper one, and both use the same south facing so they act as one door.
        level.setBlock(doorBase, Blocks.OAK_DOOR.defaultBlockState()
            .setValue(BlockStateProperties.DOUBLE_BLOCK_HALF, DoubleBlockHalf.LOWER)
            .setValue(BlockStateProperties.HORIZONTAL_FACING, Direction.SOUTH), 3);
        level.setBlock(new BlockPos(x, y + 2, z - 3), Blocks.OAK_DOOR.defaultBlockState()
            .setValue(BlockStateProperties.DOUBLE_BLOCK_HALF, DoubleBlockHalf.UPPER)
            .setValue(BlockStateProperties.HORIZONTAL_FACING, Direction.SOUTH), 3);

        // Red bed in NW corner: foot at x - 2, head one block east
        level.setBlock(new BlockPos(x - 2, y + 1, z - 2), Blocks.RED_BED.defaultBlockState()
            .setValue(BlockStateProperties.HORIZONTAL_FACING, Direction.EAST), 3);
        // BED_PART defaults to FOOT, so the call above places the foot at x - 2 and this call
        // places the head at x - 1. The east facing points from foot to head and must match in
        // both halves.
        level.setBlock(new BlockPos(x - 1, y + 1, z - 2), Blocks.RED_BED.defaultBlockState()
            .setValue(BlockStateProperties.HORIZONTAL_FACING, Direction.EAST)
            .setValue(BlockStateProperties.BED_PART, BedPart.HEAD), 3);

        // Crafting table in NE corner
        level.setBlock(new BlockPos(x + 2, y + 1, z - 2), Blocks.CRAFTING_TABLE.defaultBlockState(), 3);

        // Furnace in SW corner
        BlockPos furnacePos = new BlockPos(x - 2, y + 1, z + 2);
        // The furnace and chest positions are kept in locals because their block entities are
        // looked up only after every block is placed.
        level.setBlock(furnacePos, Blocks.FURNACE.defaultBlockState()
            .setValue(BlockStateProperties.HORIZONTAL_FACING, Direction.NORTH), 3);

        // Chest in SE corner
        BlockPos chestPos = new BlockPos(x + 2, y + 1, z + 2);
        level.setBlock(chestPos, Blocks.CHEST.defaultBlockState()
            .setValue(BlockStateProperties.HORIZONTAL_FACING, Direction.NORTH), 3);

        // Torches for lighting; the two by the entrance hang outside on the north wall
        level.setBlock(new BlockPos(x - 2, y + 2, z), Blocks.WALL_TORCH.defaultBlockState()
            .setValue(BlockStateProperties.HORIZONTAL_FACING, Direction.EAST), 3);
        // A wall torch's facing points away from the block it hangs on. The east-facing torch at x
        // - 2 rests against the west wall at x - 3, and this west-facing one at x + 2 rests
        // against the east wall.
        level.setBlock(new BlockPos(x + 2, y + 2, z), Blocks.WALL_TORCH.defaultBlockState()
            .setValue(BlockStateProperties.HORIZONTAL_FACING, Direction.WEST), 3);
        // At x - 1 and x + 1, these two flank the door column at x.
        level.setBlock(new BlockPos(x - 1, y + 2, z - 4), Blocks.WALL_TORCH.defaultBlockState()
            .setValue(BlockStateProperties.HORIZONTAL_FACING, Direction.NORTH), 3);
        level.setBlock(new BlockPos(x + 1, y + 2, z - 4), Blocks.WALL_TORCH.defaultBlockState()
            .setValue(BlockStateProperties.HORIZONTAL_FACING, Direction.NORTH), 3);

        // Populate chest with loot
        BlockEntity blockEntity = level.getBlockEntity(chestPos);
        // setBlock has just created the chest's block entity, so this lookup finds it. The
        // instanceof pattern also rules out null.
        if (blockEntity instanceof ChestBlockEntity chest) {
            // Slot indexes follow the 27-slot single chest, nine slots to a row. Food goes in 0 to
            // 2 and tools in 4 to 6 on the top row, building stock in 9 to 11 and the book in 13
            // on the middle row, and light and fuel in 18 to 20 on the bottom row.
            chest.setItem(0, new ItemStack(Items.BREAD, 5));
            chest.setItem(1, new ItemStack(Items.COOKED_BEEF, 3));
            chest.setItem(2, new ItemStack(Items.APPLE, 2));
            chest.setItem(9, new ItemStack(Items.COBBLESTONE, 64));
            chest.setItem(10, new ItemStack(Items.DIRT, 32));
            chest.setItem(11, new ItemStack(Items.OAK_LOG, 16));
            chest.setItem(18, new ItemStack(Items.TORCH, 24));
            chest.setItem(19, new ItemStack(Items.STICK, 16));
            chest.setItem(20, new ItemStack(Items.COAL, 8));

            // Damaged tools
            ItemStack damagedPickaxe = new ItemStack(Items.IRON_PICKAXE);
            // setDamageValue counts used durability. An iron pickaxe with its 250 maximum keeps
            // 200 uses, and the axe and shovel below keep 220 and 230.
            damagedPickaxe.setDamageValue(50);
            chest.setItem(4, damagedPickaxe);

            ItemStack damagedAxe = new ItemStack(Items.IRON_AXE);
            damagedAxe.setDamageValue(30);
            chest.setItem(5, damagedAxe);

            ItemStack damagedShovel = new ItemStack(Items.IRON_SHOVEL);
            damagedShovel.setDamageValue(20);
            chest.setItem(6, damagedShovel);

            // Written book with leave messages
            chest.setItem(13, createLeaveBook());
        }

        // Put some fuel and materials in furnace
        BlockEntity furnaceEntity = level.getBlockEntity(furnacePos);
        if (furnaceEntity instanceof FurnaceBlockEntity furnace) {
            // With both input and fuel filled, the furnace can light and smelt the raw iron on its
            // own ticks.
            furnace.setItem(1, new ItemStack(Items.COAL, 24)); // Fuel
            furnace.setItem(0, new ItemStack(Items.RAW_IRON, 3)); // Input
        }
    }

    /**
     * Builds a written book with one opening page and then one page for each leaveMessages entry,
     * 20 pages in all.
     */
    private static ItemStack createLeaveBook() {
        ItemStack book = new ItemStack(Items.WRITTEN_BOOK);

        List<Filterable<Component>> pagesList = new ArrayList<>();

        // Each page is a Filterable with an empty filtered variant, so the same raw text is shown
        // whether or not text filtering applies.
        pagesList.add(new Filterable<>(Component.literal("You are not alone."), Optional.empty()));

        // The array order is the page order, and each embedded \n becomes a line break on its
        // page.
        String[] leaveMessages = {
            "LEAVE",
            "LEAVE.",
            "LEAVE NOW",
            "LEAVE NOW.",
            "L E A V E",
            "LEAVE\nLEAVE\nLEAVE",
            "LEAVE\n\nLEAVE\n\nLEAVE",
            "L E A V E\nL E A V E\nL E A V E",
            "LEAVE NOW\n\nLEAVE NOW\n\nLEAVE NOW",
            "GET OUT",
            "GET OUT NOW",
            "LEAVE THIS PLACE",
            "YOU SHOULDN'T BE HERE",
            "LEAVE\nLEAVE\nLEAVE\nLEAVE\nLEAVE",
            "GO AWAY",
            "WHY ARE YOU STILL HERE",
            "LEAVE\n\nNOW",
            "I SAID LEAVE",
            "LEAVE LEAVE LEAVE LEAVE LEAVE"
        };

        for (String message : leaveMessages) {
            pagesList.add(new Filterable<>(Component.literal(message), Optional.empty()));
        }

        Filterable<String> title = new Filterable<>("???", Optional.empty());
        // The arguments are the title, the author, generation 0 for an original, the page list,
        // and resolved true, which marks the literal components as needing no further resolution.
        book.set(DataComponents.WRITTEN_BOOK_CONTENT, new WrittenBookContent(title, "Unknown", 0, pagesList, true));

        return book;
    }

    /**
     * Grows the tree up from pos, one block above the ground. The trunk and the dirt under it
     * overwrite blocks, while every leaf and debris block goes through placeIfAir and never
     * replaces anything.
     */
    private static void spawnNullUndatedTree(ServerLevel level, BlockPos pos, Random random) {
        // Broken, scrappy tree with missing parts
        int height = 5 + random.nextInt(2); // 5-6 blocks (shorter than normal)
        // height / 2 picks the gap. Height 5 leaves y 2 empty, with logs at 0, 1, 3 and 4. Height
        // 6 leaves y 3 empty, with logs at 0 to 2, 4 and 5.
        int missingBlock = height / 2; // One trunk section is missing

        // Dirt under the trunk
        level.setBlock(pos.below(), Blocks.DIRT.defaultBlockState(), 3);

        // Trunk - with a gap in the middle (broken look)
        for (int y = 0; y < height; y++) {
            BlockPos logPos = pos.offset(0, y, 0);
            if (y == missingBlock) {
                // Missing trunk section - tree seems broken at mid-height
                continue;
            }
            level.setBlock(logPos, Blocks.OAK_LOG.defaultBlockState(), 3);
        }

        // Leaves - sparse and scrappy, only in top portion
        BlockPos canopyStart = pos.offset(0, height - 2, 0); // Higher up

        // First canopy layer - corners mostly missing, center left to the trunk
        for (int x = -2; x <= 2; x++) {
            // canopyStart is height - 2 above pos, which is y 3 or 4 and holds a log either way,
            // so the centre is left out of this layer. The next layer, at height - 1, is the top
            // log, and placeIfAir keeps its centre leaf from replacing it.
            for (int z = -2; z <= 2; z++) {
                // More corners missing on this broken tree
                if (Math.abs(x) == 2 && Math.abs(z) == 2) {
                    // Corners are the four cells where both offsets are 2, and each gets leaves
                    // only on a roll below 0.3.
                    if (random.nextFloat() < 0.3f) { // 70% chance corners are missing
                        placeIfAir(level, canopyStart.offset(x, 0, z), Blocks.OAK_LEAVES.defaultBlockState());
                    }
                } else if (x != 0 || z != 0) {
                    placeIfAir(level, canopyStart.offset(x, 0, z), Blocks.OAK_LEAVES.defaultBlockState());
                }
            }
        }

        // Upper leaf layer
        for (int x = -2; x <= 2; x++) {
            // The same 5 by 5 layer one block higher. Here the corners appear on a roll below 0.5,
            // and the centre is offered too, where the top log blocks it.
            for (int z = -2; z <= 2; z++) {
                if (Math.abs(x) == 2 && Math.abs(z) == 2) {
                    if (random.nextFloat() < 0.5f) { // Only 50% chance on corners
                        placeIfAir(level, canopyStart.offset(x, 1, z), Blocks.OAK_LEAVES.defaultBlockState());
                    }
                } else {
                    placeIfAir(level, canopyStart.offset(x, 1, z), Blocks.OAK_LEAVES.defaultBlockState());
                }
            }
        }

        // Small vestigial leaf layer at top - broken tree look
        for (int x = -1; x <= 1; x++) {
            // A 3 by 3 cap two blocks above canopyStart, sitting on the upper layer.
            for (int z = -1; z <= 1; z++) {
                placeIfAir(level, canopyStart.offset(x, 2, z), Blocks.OAK_LEAVES.defaultBlockState());
            }
        }
        // Together with the four calls after it, this makes a plus of five leaves three blocks
        // above canopyStart.
        placeIfAir(level, canopyStart.offset(0, 3, 0), Blocks.OAK_LEAVES.defaultBlockState());

        // Only a few leaves at top
        placeIfAir(level, canopyStart.offset(1, 3, 0), Blocks.OAK_LEAVES.defaultBlockState());
        placeIfAir(level, canopyStart.offset(-1, 3, 0), Blocks.OAK_LEAVES.defaultBlockState());
        placeIfAir(level, canopyStart.offset(0, 3, 1), Blocks.OAK_LEAVES.defaultBlockState());
        placeIfAir(level, canopyStart.offset(0, 3, -1), Blocks.OAK_LEAVES.defaultBlockState());

        // Scattered leaf fragments on ground - like the tree is falling apart
        if (random.nextFloat() < 0.6f) placeIfAir(level, pos.offset(3, 0, 2), Blocks.OAK_LEAVES.defaultBlockState());
        // Each of the four ground fragments has its own independent roll, two at 0.6 and two at
        // 0.5. They sit at trunk-base height two or three blocks out, and any cell already in use
        // is skipped.
        if (random.nextFloat() < 0.6f) placeIfAir(level, pos.offset(-3, 0, -1), Blocks.OAK_LEAVES.defaultBlockState());
        if (random.nextFloat() < 0.5f) placeIfAir(level, pos.offset(2, 0, -3), Blocks.OAK_LEAVES.defaultBlockState());
        if (random.nextFloat() < 0.5f) placeIfAir(level, pos.offset(-2, 0, 2), Blocks.OAK_LEAVES.defaultBlockState());

        // Rocks scattered around like debris from breaking
        if (random.nextFloat() < 0.4f) placeIfAir(level, pos.offset(1, 0, 1), Blocks.MOSSY_COBBLESTONE.defaultBlockState());
        // The two mossy stones sit diagonally next to the trunk base, at a 40 percent chance each.
        if (random.nextFloat() < 0.4f) placeIfAir(level, pos.offset(-1, 0, -1), Blocks.MOSSY_COBBLESTONE.defaultBlockState());
    }

    /**
     * Used for every leaf and debris block of the tree, so it never overwrites terrain, another
     * structure or its own trunk. Any non-air block, including water or plants, stops the
     * placement.
     */
    private static void placeIfAir(ServerLevel level, BlockPos pos, BlockState state) {
        if (level.getBlockState(pos).isAir()) {
            level.setBlock(pos, state, 3);
        }
    }

    /**
     * Lays out the camp on one level: an unlit campfire at pos with cobblestone on its four sides,
     * and a 3 by 3 tent centred 4 blocks east. Unlike the tree, every block here overwrites what
     * was there.
     */
    private static void spawnAbandonedCamp(ServerLevel level, BlockPos pos, Random random) {
        int x = pos.getX();
        int y = pos.getY();
        int z = pos.getZ();

        // Abandoned campsite - dead campfire and a small tent
        // Dead campfire
        level.setBlock(new BlockPos(x, y, z), Blocks.CAMPFIRE.defaultBlockState()
            .setValue(BlockStateProperties.LIT, false), 3);

        // Scattered rocks around campfire
        level.setBlock(new BlockPos(x + 1, y, z), Blocks.COBBLESTONE.defaultBlockState(), 3);
        level.setBlock(new BlockPos(x - 1, y, z), Blocks.COBBLESTONE.defaultBlockState(), 3);
        level.setBlock(new BlockPos(x, y, z + 1), Blocks.COBBLESTONE.defaultBlockState(), 3);
        level.setBlock(new BlockPos(x, y, z - 1), Blocks.COBBLESTONE.defaultBlockState(), 3);

        // "Tent" made of wool and planks
        BlockPos tentPos = new BlockPos(x + 4, y, z);

        // Tent floor
        for (int dx = -1; dx <= 1; dx++) {
            // The tent floor is at campfire height and covers x + 3 to x + 5 and z - 1 to z + 1,
            // so it replaces the ground-level blocks there.
            for (int dz = -1; dz <= 1; dz++) {
                level.setBlock(tentPos.offset(dx, 0, dz), Blocks.OAK_PLANKS.defaultBlockState(), 3);
            }
        }

        // Tent walls
        for (int dx = -1; dx <= 1; dx++) {
            // The z - 1 and z + 1 rows plus the two single blocks at dx -1 and +1 make a ring of
            // eight wool blocks that closes all four sides of the centre cell.
            level.setBlock(tentPos.offset(dx, 1, -1), Blocks.GRAY_WOOL.defaultBlockState(), 3);
        }
        for (int dx = -1; dx <= 1; dx++) {
            level.setBlock(tentPos.offset(dx, 1, 1), Blocks.GRAY_WOOL.defaultBlockState(), 3);
        }
        level.setBlock(tentPos.offset(-1, 1, 0), Blocks.GRAY_WOOL.defaultBlockState(), 3);
        level.setBlock(tentPos.offset(1, 1, 0), Blocks.GRAY_WOOL.defaultBlockState(), 3);

        // Roof
        for (int dx = -1; dx <= 1; dx++) {
            // The roof covers all nine cells at y + 2, resting directly on the ring.
            level.setBlock(tentPos.offset(dx, 2, -1), Blocks.GRAY_WOOL.defaultBlockState(), 3);
            level.setBlock(tentPos.offset(dx, 2, 0), Blocks.GRAY_WOOL.defaultBlockState(), 3);
            level.setBlock(tentPos.offset(dx, 2, 1), Blocks.GRAY_WOOL.defaultBlockState(), 3);
        }

        // Abandoned supplies in the "tent"
        BlockPos chestPos = tentPos.offset(0, 1, 0);
        // The chest takes the centre cell of the ring at y + 1, so it has wool on every side and
        // above.
        level.setBlock(chestPos, Blocks.CHEST.defaultBlockState()
            .setValue(BlockStateProperties.HORIZONTAL_FACING, Direction.SOUTH), 3);

        // The same lookup-and-fill as the cabin chest: food in slots 0 to 2, materials in 9 to 11
        // and tools in 4 and 5.
        BlockEntity blockEntity = level.getBlockEntity(chestPos);
        if (blockEntity instanceof ChestBlockEntity chest) {
            chest.setItem(0, new ItemStack(Items.BREAD, 3));
            chest.setItem(1, new ItemStack(Items.APPLE, 2));
            chest.setItem(2, new ItemStack(Items.COOKED_CHICKEN, 4));
            chest.setItem(9, new ItemStack(Items.COBBLESTONE, 32));
            chest.setItem(10, new ItemStack(Items.TORCH, 16));
            chest.setItem(11, new ItemStack(Items.COAL, 12));

            // Worn out tools
            ItemStack ironSword = new ItemStack(Items.IRON_SWORD);
            // An iron sword has 250 durability, so 80 damage leaves 170. The stone pickaxe's 131
            // minus 40 leaves 91.
            ironSword.setDamageValue(80);
            chest.setItem(4, ironSword);

            ItemStack stonePickaxe = new ItemStack(Items.STONE_PICKAXE);
            stonePickaxe.setDamageValue(40);
            chest.setItem(5, stonePickaxe);
        }

        // Scattered logs (firewood, fallen over)
        level.setBlock(new BlockPos(x - 2, y, z + 1), Blocks.OAK_LOG.defaultBlockState(), 3);
        // Both logs use the default log state and replace whatever is at ground level there.
        level.setBlock(new BlockPos(x + 2, y, z - 2), Blocks.OAK_LOG.defaultBlockState(), 3);

        // Random debris
        if (random.nextFloat() < 0.5f) level.setBlock(new BlockPos(x - 3, y, z - 1), Blocks.COBBLESTONE.defaultBlockState(), 3);
        // Each debris block rolls separately at 0.5 and, unlike the tree's debris, overwrites its
        // cell.
        if (random.nextFloat() < 0.5f) level.setBlock(new BlockPos(x + 1, y, z + 3), Blocks.COBBLESTONE.defaultBlockState(), 3);
    }

}
