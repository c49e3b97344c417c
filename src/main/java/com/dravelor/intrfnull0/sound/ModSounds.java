/*
 * Declares two sound events through a deferred register under the "intrfnull0" namespace. SOUNDS
 * has to be registered on the mod event bus before the holders resolve; calling get on them
 * earlier fails.
 */
package com.dravelor.intrfnull0.sound;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModSounds {
    public static final DeferredRegister<SoundEvent> SOUNDS = DeferredRegister.create(Registries.SOUND_EVENT, "intrfnull0");

    /**
     * Registry name and sound location use the same id; a variable-range event has a hearing
     * distance that scales with the volume it is played at.
     */
    public static final DeferredHolder<SoundEvent, SoundEvent> INTRO_MUSIC = SOUNDS.register("intro_music",
            () -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("intrfnull0", "intro_music")));

    public static final DeferredHolder<SoundEvent, SoundEvent> DEL_MUSIC = SOUNDS.register("del_music",
            () -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("intrfnull0", "del_music")));
}
