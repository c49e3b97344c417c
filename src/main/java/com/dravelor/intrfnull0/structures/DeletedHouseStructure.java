/*
 * Fills a chest that must already stand in a built house with food, building blocks, worn iron
 * tools and four written books whose pages read as chat logs and a diary. populateChest derives
 * the chest position from fixed house dimensions and passes it to a helper that writes fixed
 * slots. Each book comes from its own factory that packs literal pages into a written-book data
 * component. If no chest block entity exists at that spot, nothing is placed.
 */
package com.dravelor.intrfnull0.structures;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.network.Filterable;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.component.WrittenBookContent;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.ChestBlockEntity;

public class DeletedHouseStructure {
    /**
     * The house origin and size are hard-coded rather than passed in, so the chest lookup only
     * hits if the built house matches these numbers.
     */
    public static void populateChest(ServerLevel level) {
        int houseX = 3;
        int houseY = 16;
        int houseZ = 4;
        int width = 11;
        int depth = 9;
        
        // Worked position: x = 3 + 11 - 2 = 12, y = 16 + 1 = 17, z = 4 + 9 - 2 = 11, so the chest
        // is read at block (12, 17, 11), two blocks in from the house's maximum x and z.
        BlockPos chestPos = new BlockPos(houseX + width - 2, houseY + 1, houseZ + depth - 2);
        populateChestWithItems(level, chestPos);
    }
    
    /**
     * setItem replaces whatever the named slots held and leaves every other slot alone. A null or
     * non-chest block entity fails the instanceof test, so the method does nothing.
     */
    private static void populateChestWithItems(ServerLevel level, BlockPos pos) {
        BlockEntity blockEntity = level.getBlockEntity(pos);
        
        // A chest's 27 slots form three rows of nine (0-8, 9-17, 18-26). Food and tools fill 0-6,
        // blocks 9-11, books 12-15 and lighting and sticks 18-20.
        if (blockEntity instanceof ChestBlockEntity chest) {
            // Put written books with chat logs
            chest.setItem(12, createChatLogBook1());
            chest.setItem(13, createChatLogBook2());
            chest.setItem(14, createChatLogBook3());
            chest.setItem(15, createFinalBook());
            
            // Normal building items
            chest.setItem(0, new ItemStack(Items.BREAD, 8));
            chest.setItem(1, new ItemStack(Items.COOKED_BEEF, 6));
            chest.setItem(2, new ItemStack(Items.APPLE, 4));
            chest.setItem(3, new ItemStack(Items.WATER_BUCKET, 1));
            
            chest.setItem(9, new ItemStack(Items.COBBLESTONE, 64));
            chest.setItem(10, new ItemStack(Items.OAK_LOG, 32));
            chest.setItem(11, new ItemStack(Items.DIRT, 48));
            
            chest.setItem(18, new ItemStack(Items.TORCH, 32));
            chest.setItem(19, new ItemStack(Items.COAL, 16));
            chest.setItem(20, new ItemStack(Items.STICK, 24));
            
            // Damaged tools
            ItemStack damagedPick = new ItemStack(Items.IRON_PICKAXE);
            // The damage value counts durability already used, so against the iron-tool maximum of
            // 250 the pickaxe keeps 150 uses, the axe 170 and the shovel 190.
            damagedPick.setDamageValue(100);
            chest.setItem(4, damagedPick);
            
            ItemStack damagedAxe = new ItemStack(Items.IRON_AXE);
            damagedAxe.setDamageValue(80);
            chest.setItem(5, damagedAxe);
            
            ItemStack damagedShovel = new ItemStack(Items.IRON_SHOVEL);
            damagedShovel.setDamageValue(60);
            chest.setItem(6, damagedShovel);
            
            // Marks the block entity as changed so the new contents are saved with the chunk.
            chest.setChanged();
        }
    }
    
    /**
     * Every page and the title are wrapped in Filterable with Optional.empty(), so there is no
     * filtered alternative and all readers see the raw text. Newlines inside each literal become
     * line breaks on the page.
     */
    private static ItemStack createChatLogBook1() {
        ItemStack book = new ItemStack(Items.WRITTEN_BOOK);
        
        List<Filterable<Component>> pages = new ArrayList<>();
        pages.add(new Filterable<>(Component.literal("<MasterBuilder99>\nI made this house!\nHope anyone in the\nserver likes it\n\n<CraftySteve>\nyeah i do like it"), Optional.empty()));
        pages.add(new Filterable<>(Component.literal("<MasterBuilder99>\nGonna add some\nfurniture later\n\n<CraftySteve>\ncool cool\nI'll bring supplies"), Optional.empty()));
        pages.add(new Filterable<>(Component.literal("<MasterBuilder99>\nHey! who is that\nnew user that\njoined\n\n<CraftySteve>\n???\nWhat user"), Optional.empty()));
        
        Filterable<String> title = new Filterable<>("Server Chat - Day 1", Optional.empty());
        // Generation 0 marks the book as an original rather than a copy, and resolved set to true
        // means the page components are used as given.
        book.set(DataComponents.WRITTEN_BOOK_CONTENT, new WrittenBookContent(title, "Server", 0, pages, true));
        return book;
    }
    
    private static ItemStack createChatLogBook2() {
        ItemStack book = new ItemStack(Items.WRITTEN_BOOK);
        
        List<Filterable<Component>> pages = new ArrayList<>();
        pages.add(new Filterable<>(Component.literal("<CraftySteve>\ni swear you said\nyou made it\nwhitelist?\n\n<MasterBuilder99>\ni did?\n\n<CraftySteve>\nBuilder?"), Optional.empty()));
        pages.add(new Filterable<>(Component.literal("<CraftySteve>\nHello?\n\n<CraftySteve>\nMasterBuilder99?\n\n<CraftySteve>\nWhere did you go"), Optional.empty()));
        pages.add(new Filterable<>(Component.literal("<CraftySteve>\nHello?\n\n<CraftySteve>\nAnyone there?\n\n<CraftySteve>\nPlease respond"), Optional.empty()));
        pages.add(new Filterable<>(Component.literal("<CraftySteve>\nI can't leave\n\n<CraftySteve>\nThe world just\nends at the edge\n\n<CraftySteve>\nwhat is happening"), Optional.empty()));
        
        Filterable<String> title = new Filterable<>("Server Chat - Day 2", Optional.empty());
        book.set(DataComponents.WRITTEN_BOOK_CONTENT, new WrittenBookContent(title, "Server", 0, pages, true));
        return book;
    }
    
    /**
     * Same construction as the chat-log books, but with ten diary-style pages and a player name as
     * author instead of "Server".
     */
    private static ItemStack createChatLogBook3() {
        ItemStack book = new ItemStack(Items.WRITTEN_BOOK);
        
        List<Filterable<Component>> pages = new ArrayList<>();
        pages.add(new Filterable<>(Component.literal("Builder has been\ngone for a day.\n\nI'm alone in this\nhouse we built.\n\nBut something's\nwrong."), Optional.empty()));
        pages.add(new Filterable<>(Component.literal("Why did things\nspawn in the\nworld?\n\nThere are\ncobblestone\npillars that\nweren't there\nyesterday."), Optional.empty()));
        pages.add(new Filterable<>(Component.literal("Why does the sky\nlook like the End?\n\nIt's completely\nblack. No stars.\nNo moon.\n\nJust... nothing."), Optional.empty()));
        pages.add(new Filterable<>(Component.literal("I walked far.\nVery far.\n\nThe world just\nSTOPS.\n\nLike someone cut\nit with scissors.\nNo falling. Just\nan edge."), Optional.empty()));
        pages.add(new Filterable<>(Component.literal("This isn't our\nserver anymore.\n\nWhere are the\nother builds?\nThe spawn?\nThe nether portal?\n\nIt's all gone."), Optional.empty()));
        pages.add(new Filterable<>(Component.literal("Everything is so\nFLAT now.\n\nNo hills.\nNo caves.\nJust grass and\nstone for 15\nblocks down.\n\nThen bedrock."), Optional.empty()));
        pages.add(new Filterable<>(Component.literal("I hear cave sounds\nbut there are no\ncaves.\n\nI hear footsteps\nbut I'm alone.\n\nI hear breathing."), Optional.empty()));
        pages.add(new Filterable<>(Component.literal("That player who\njoined...\n\nTheir username.\nI can't remember\nit.\n\nWhy can't I\nremember it?"), Optional.empty()));
        pages.add(new Filterable<>(Component.literal("There's something\nout there.\n\nI saw it at the\nedge.\n\nIt was just\nstanding there.\nStaring."), Optional.empty()));
        pages.add(new Filterable<>(Component.literal("If you're reading\nthis:\n\nThis dimension is\nwrong.\n\nLeave the books.\nLeave the house.\n\nJust leave."), Optional.empty()));
        
        Filterable<String> title = new Filterable<>("Day 3", Optional.empty());
        book.set(DataComponents.WRITTEN_BOOK_CONTENT, new WrittenBookContent(title, "CraftySteve", 0, pages, true));
        return book;
    }
    
    /**
     * One page whose leading newlines push its single line down the page; title and author are
     * both "???".
     */
    private static ItemStack createFinalBook() {
        ItemStack book = new ItemStack(Items.WRITTEN_BOOK);
        
        List<Filterable<Component>> pages = new ArrayList<>();
        pages.add(new Filterable<>(Component.literal("\n\n\nI miss them."), Optional.empty()));
        
        Filterable<String> title = new Filterable<>("???", Optional.empty());
        book.set(DataComponents.WRITTEN_BOOK_CONTENT, new WrittenBookContent(title, "???", 0, pages, true));
        return book;
    }
}
