/*
 * Builds a small furnished cobblestone hut in a chunk and stocks its chest and furnace. generate
 * places the structure block by block with block updates off, then calls fillContainers with the
 * chest and furnace positions. fillContainers fills the containers and adds the written book from
 * createLeaveBook to the chest.
 */
package com.dravelor.intrfnull0.structures;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.Random;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.server.network.Filterable;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.component.WrittenBookContent;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.ChestBlockEntity;
import net.minecraft.world.level.block.entity.FurnaceBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BedPart;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.chunk.ChunkAccess;

public class AbandonedCampStructure {

    public static void generate(ChunkAccess chunk, Random random) {
        // x and z fall in 3..12, so with the ±2 footprint the hut's blocks span coordinates 1..14.
        int x = random.nextInt(10) + 3;
        int z = random.nextInt(10) + 3;
        int y = 5;

        // Foundation
        for (int dx = -2; dx <= 2; dx++) {
            for (int dz = -2; dz <= 2; dz++) {
                BlockPos foundationPos = new BlockPos(x + dx, y - 1, z + dz);
                // Each foundation block independently has a 15% chance of being mossy.
                BlockState foundation = random.nextFloat() < 0.15f
                    ? Blocks.MOSSY_COBBLESTONE.defaultBlockState()
                    : Blocks.COBBLESTONE.defaultBlockState();
                chunk.setBlockState(foundationPos, foundation, false);
            }
        }

        // Main floor
        for (int dx = -1; dx <= 1; dx++) {
            for (int dz = -1; dz <= 1; dz++) {
                BlockPos floorPos = new BlockPos(x + dx, y, z + dz);
                chunk.setBlockState(floorPos, Blocks.OAK_PLANKS.defaultBlockState(), false);
            }
        }

        // Walls
        for (int dx = -2; dx <= 2; dx++) {
            for (int dy = 1; dy <= 3; dy++) {
                // Skip door on one side
                if ((dx == -1 || dx == 0) && dy <= 2) continue;
                BlockPos wallPos = new BlockPos(x + dx, y + dy, z - 2);
                chunk.setBlockState(wallPos, Blocks.COBBLESTONE.defaultBlockState(), false);
            }
        }

        // Back wall
        for (int dx = -2; dx <= 2; dx++) {
            for (int dy = 1; dy <= 3; dy++) {
                BlockPos wallPos = new BlockPos(x + dx, y + dy, z + 2);
                chunk.setBlockState(wallPos, Blocks.COBBLESTONE.defaultBlockState(), false);
            }
        }

        // Side walls
        for (int dz = -2; dz <= 2; dz++) {
            for (int dy = 1; dy <= 3; dy++) {
                BlockPos wallPos = new BlockPos(x + 2, y + dy, z + dz);
                // Only the middle block (dz 0) at height dy 2 becomes glass; corner columns are
                // shared with the front and back walls and get written again as cobblestone.
                if (dz != 0 || dy != 2) { // Window
                    chunk.setBlockState(wallPos, Blocks.COBBLESTONE.defaultBlockState(), false);
                } else {
                    chunk.setBlockState(wallPos, Blocks.GLASS_PANE.defaultBlockState(), false);
                }
            }
        }

        for (int dz = -2; dz <= 2; dz++) {
            for (int dy = 1; dy <= 3; dy++) {
                BlockPos wallPos = new BlockPos(x - 2, y + dy, z + dz);
                if (dz != 0 || dy != 2) {
                    chunk.setBlockState(wallPos, Blocks.COBBLESTONE.defaultBlockState(), false);
                } else {
                    chunk.setBlockState(wallPos, Blocks.GLASS_PANE.defaultBlockState(), false);
                }
            }
        }

        // Roof
        for (int dx = -2; dx <= 2; dx++) {
            for (int dz = -2; dz <= 2; dz++) {
                BlockPos roofPos = new BlockPos(x + dx, y + 4, z + dz);
                // The default slab state is used, so the roof is a layer of bottom-half slabs at y
                // + 4.
                chunk.setBlockState(roofPos, Blocks.OAK_SLAB.defaultBlockState(), false);
            }
        }

        // Interior
        // Bed
        BlockPos bedPos = new BlockPos(x - 1, y + 1, z + 1);
        // The bed faces east, so its foot at (x - 1, z + 1) and its head one block east at (x, z +
        // 1) make up the two halves of a single bed.
        BlockState bed = Blocks.RED_BED.defaultBlockState().setValue(
            BlockStateProperties.HORIZONTAL_FACING,
            Direction.EAST
        );
        chunk.setBlockState(bedPos, bed.setValue(
            BlockStateProperties.BED_PART,
            BedPart.FOOT
        ), false);
        chunk.setBlockState(bedPos.east(), bed.setValue(
            BlockStateProperties.BED_PART,
            BedPart.HEAD
        ), false);

        // Chest
        BlockPos chestPos = new BlockPos(x + 1, y + 1, z + 1);
        chunk.setBlockState(chestPos, Blocks.CHEST.defaultBlockState().setValue(
            BlockStateProperties.HORIZONTAL_FACING,
            Direction.WEST
        ), false);

        // Furnace
        BlockPos furnacePos = new BlockPos(x - 1, y + 1, z - 1);
        chunk.setBlockState(furnacePos, Blocks.FURNACE.defaultBlockState().setValue(
            BlockStateProperties.HORIZONTAL_FACING,
            Direction.EAST
        ), false);

        // Crafting table
        BlockPos craftingPos = new BlockPos(x + 1, y + 1, z - 1);
        chunk.setBlockState(craftingPos, Blocks.CRAFTING_TABLE.defaultBlockState(), false);

        // Must come after the blocks are placed, since it looks up block entities at these
        // positions.
        fillContainers(chunk, chestPos, furnacePos);
    }

    /**
     * Builds an original-generation written book of 20 pages: one opening line followed by the 19
     * strings below, in order.
     */
    private static ItemStack createLeaveBook() {
        ItemStack book = new ItemStack(Items.WRITTEN_BOOK);

        List<Filterable<Component>> pagesList = new ArrayList<>();

        // First page has legitimate-sounding message
        pagesList.add(new Filterable<>(Component.literal("You are not alone."), Optional.empty()));

        // All subsequent pages tell the reader to leave, in different wordings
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
            // Optional.empty gives each page no separate filtered text.
            pagesList.add(new Filterable<>(Component.literal(message), Optional.empty()));
        }

        Filterable<String> title = new Filterable<>("???", Optional.empty());
        // Author is "Unknown", generation 0 marks it as an original, and the final true marks the
        // content as already resolved.
        book.set(DataComponents.WRITTEN_BOOK_CONTENT, new WrittenBookContent(title, "Unknown", 0, pagesList, true));

        return book;
    }

    public static void fillContainers(ChunkAccess chunk, BlockPos chestPos, BlockPos furnacePos) {
        // If either position does not hold the expected block entity type, that container is
        // simply left empty.
        BlockEntity blockEntity = chunk.getBlockEntity(chestPos);
        if (blockEntity instanceof ChestBlockEntity chest) {
            Random random = new Random();

            // Basic survival loot
            chest.setItem(0, new ItemStack(Items.BREAD, 5));
            chest.setItem(1, new ItemStack(Items.COOKED_BEEF, 3));
            chest.setItem(2, new ItemStack(Items.APPLE, 2));

            // Some materials
            chest.setItem(9, new ItemStack(Items.COBBLESTONE, 64));
            chest.setItem(10, new ItemStack(Items.DIRT, 32));
            chest.setItem(11, new ItemStack(Items.OAK_LOG, 16));

            // Supplies
            chest.setItem(18, new ItemStack(Items.TORCH, 24));
            chest.setItem(19, new ItemStack(Items.STICK, 16));
            chest.setItem(20, new ItemStack(Items.COAL, 8));

            // Old iron pickaxe (damaged)
            ItemStack oldPick = new ItemStack(Items.IRON_PICKAXE);
            // The damage value counts durability already used, so the pickaxe is worn the most,
            // then the axe at 30, then the shovel at 20.
            oldPick.setDamageValue(50);
            chest.setItem(4, oldPick);

            // Old axe
            ItemStack oldAxe = new ItemStack(Items.IRON_AXE);
            oldAxe.setDamageValue(30);
            chest.setItem(5, oldAxe);

            // Old shovel
            ItemStack oldShovel = new ItemStack(Items.IRON_SHOVEL);
            oldShovel.setDamageValue(20);
            chest.setItem(6, oldShovel);

            // The creepy "LEAVE" book
            chest.setItem(13, createLeaveBook());
        }

        BlockEntity furnaceEntity = chunk.getBlockEntity(furnacePos);
        if (furnaceEntity instanceof FurnaceBlockEntity furnace) {
            // Some fuel and iron
            furnace.setItem(1, new ItemStack(Items.COAL, 24)); // Fuel slot
            furnace.setItem(0, new ItemStack(Items.RAW_IRON, 3)); // Input slot
        }
    }
}
