/*
 * Registers the Stalker entity's attribute set and its natural spawn placement on the mod event
 * bus, reading the entity type from ModEntities.STALKER when each event fires.
 */
package com.dravelor.intrfnull0.events;

import com.dravelor.intrfnull0.entity.ModEntities;
import com.dravelor.intrfnull0.entity.StalkerEntity;

import net.minecraft.world.entity.SpawnPlacementTypes;
import net.minecraft.world.level.levelgen.Heightmap;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.EntityAttributeCreationEvent;
import net.neoforged.neoforge.event.entity.RegisterSpawnPlacementsEvent;

@EventBusSubscriber(modid = "intrfnull0", bus = EventBusSubscriber.Bus.MOD)
public class EntityAttributeHandler {
    
    @SubscribeEvent
    public static void registerAttributes(EntityAttributeCreationEvent event) {
        // A living entity type needs its attribute set supplied through this event before
        // instances can be created.
        event.put(ModEntities.STALKER.get(), StalkerEntity.createAttributes().build());
    }
    
    @SubscribeEvent
    public static void registerSpawnPlacements(RegisterSpawnPlacementsEvent event) {
        // Stalkers spawn on solid ground at the motion-blocking height that ignores leaves,
        // filtered by StalkerEntity.checkStalkerSpawnRules; REPLACE overrides any placement
        // already registered for the type.
        event.register(
            ModEntities.STALKER.get(),
            SpawnPlacementTypes.ON_GROUND,
            Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
            StalkerEntity::checkStalkerSpawnRules,
            RegisterSpawnPlacementsEvent.Operation.REPLACE
        );
    }
}
