/*
 * Starts the game once and checks what the mod put in its registers: three chunk generators, two
 * sound events, the stalker type in the monster category, and exactly one clientbound payload id.
 * It then enters a world to check the game-bus listeners by their log lines and that the
 * registered stalker type creates a StalkerEntity in the player's level. The start call must come
 * before play, since the listeners answer only once the world starts.
 */
package com.dravelor.intrfnull0;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dravelor.intrfnull0.entity.ModEntities;
import com.dravelor.intrfnull0.entity.StalkerEntity;

import java.util.Set;

import org.junit.jupiter.api.Test;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.MobCategory;
import net.neoforged.neoforge.network.registration.NetworkRegistry;

class ModLoadTest {
    private static ResourceLocation id(String path) {
        // Every id the test checks is in the intrfnull0 namespace.
        return ResourceLocation.fromNamespaceAndPath("intrfnull0", path);
    }

    // J1: the mod class is constructed on the mod bus and its registers are filled.
    @Test
    void modFillsItsRegistersAndListens() {
        TestGame.start();
        assertTrue(TestGame.output().contains("intrf.null0 has been initialized..."));
        // The generator's name is the assertion message, so a failure names the missing one.
        for (String generator : new String[] {"interf_chunk_generator", "flat_deleted_chunk_generator", "disconnected_generator"}) {
            assertNotNull(BuiltInRegistries.CHUNK_GENERATOR.get(id(generator)), generator);
        }
        assertEquals(id("intro_music"), BuiltInRegistries.SOUND_EVENT.get(id("intro_music")).getLocation());
        assertNotNull(BuiltInRegistries.SOUND_EVENT.get(id("del_music")));
        assertEquals(MobCategory.MONSTER, BuiltInRegistries.ENTITY_TYPE.get(id("stalker")).getCategory());
        // Comparing whole sets means any extra clientbound id fails the test too.
        assertEquals(Set.of(id("leave_packet")), NetworkRegistry.getClientboundIds());

        // The game-bus listeners answer once the world starts: the command is registered and the
        // void dimension's load is logged (J16).
        TestGame.play();
        assertTrue(TestGame.output().contains("Registered /null0 command"));
        assertTrue(TestGame.output().contains("Interf.void dimension loaded!"));
        assertTrue(ModEntities.STALKER.get().create(TestGame.play().level()) instanceof StalkerEntity);
    }
}
