// Stand-in for the game's API (not the real Minecraft class): the built-in registries.
package net.minecraft.core.registries;

import com.mojang.serialization.MapCodec;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.chunk.ChunkGenerator;

/** The game's built-in registries. */
public final class BuiltInRegistries {
    public static final Registry<MapCodec<? extends ChunkGenerator>> CHUNK_GENERATOR =
            new Registry<>(Registries.CHUNK_GENERATOR);
    public static final Registry<SoundEvent> SOUND_EVENT = new Registry<>(Registries.SOUND_EVENT);
    public static final Registry<EntityType<?>> ENTITY_TYPE = new Registry<>(Registries.ENTITY_TYPE);

    private BuiltInRegistries() {
    }
}
