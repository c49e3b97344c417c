// Stand-in for the game's API (not the real Minecraft class): the data component kinds.
package net.minecraft.core.component;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.component.WrittenBookContent;

/** Data component kinds. */
public final class DataComponents {
    public static final DataComponentType<WrittenBookContent> WRITTEN_BOOK_CONTENT =
            new DataComponentType<>(ResourceLocation.withDefaultNamespace("written_book_content"));

    private DataComponents() {
    }
}
