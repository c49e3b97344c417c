/*
 * Registers the codecs of three chunk generators under the "intrfnull0" namespace, so dimension
 * data can name them by type id. register must be called with the mod event bus during setup, and
 * the holders resolve only after that registration has run.
 */
package com.dravelor.intrfnull0.dimension;

import com.mojang.serialization.MapCodec;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModChunkGenerators {
    /**
     * The namespace forms the first part of each id, as in "intrfnull0:interf_chunk_generator".
     */
    public static final DeferredRegister<MapCodec<? extends ChunkGenerator>> CHUNK_GENERATORS =
            DeferredRegister.create(Registries.CHUNK_GENERATOR, "intrfnull0");

    public static final DeferredHolder<MapCodec<? extends ChunkGenerator>, MapCodec<InterfChunkGenerator>> INTERF_CHUNK_GENERATOR =
            CHUNK_GENERATORS.register("interf_chunk_generator", () -> InterfChunkGenerator.CODEC);

    public static final DeferredHolder<MapCodec<? extends ChunkGenerator>, MapCodec<FlatDeletedChunkGenerator>> FLAT_DELETED_CHUNK_GENERATOR =
            CHUNK_GENERATORS.register("flat_deleted_chunk_generator", () -> FlatDeletedChunkGenerator.CODEC);

    public static final DeferredHolder<MapCodec<? extends ChunkGenerator>, MapCodec<DisconnectedChunkGenerator>> DISCONNECTED_CHUNK_GENERATOR =
            CHUNK_GENERATORS.register("disconnected_generator", () -> DisconnectedChunkGenerator.CODEC);

    public static void register(IEventBus eventBus) {
        // Attaches the register to the bus so its entries are added when the registry event fires.
        CHUNK_GENERATORS.register(eventBus);
    }
}
