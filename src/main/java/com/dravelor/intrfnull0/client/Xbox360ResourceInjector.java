/*
 * When client resource packs are being gathered, this finds a horror_pack directory and offers it
 * as a built-in resource pack. It looks first under src/main/resources relative to the working
 * directory, then beside the directory holding this class's code source, and the first existing
 * directory wins. The chosen path is captured once and handed to a repository source, which builds
 * the pack when the repository scans. Server data packs get nothing.
 */
package com.dravelor.intrfnull0.client;

import com.dravelor.intrfnull0.InterfNull0Mod;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Optional;

import net.minecraft.network.chat.Component;
import net.minecraft.server.packs.PackLocationInfo;
import net.minecraft.server.packs.PackSelectionConfig;
import net.minecraft.server.packs.PackType;
import net.minecraft.server.packs.PathPackResources;
import net.minecraft.server.packs.repository.Pack;
import net.minecraft.server.packs.repository.PackSource;
import net.neoforged.neoforge.event.AddPackFindersEvent;

public class Xbox360ResourceInjector {

    public static void onRegisterAdditionalPacks(final AddPackFindersEvent event) {
        if (event.getPackType() == PackType.CLIENT_RESOURCES) {
            Path resourcePackPath = null;
            
            // Try development path first
            Path devPath = Paths.get("src/main/resources/resourcepacks/horror_pack");
            // The path is relative, so it resolves against the process working directory and only
            // exists when run from a source tree.
            if (Files.exists(devPath) && Files.isDirectory(devPath)) {
                resourcePackPath = devPath;
            }
            
            // If dev path doesn't exist, try runtime path relative to mod JAR
            if (resourcePackPath == null) {
                // Any failure here, such as a code source URI that is not a file path, is
                // swallowed and leaves the path null, so no pack is registered.
                try {
                    // Directory containing the mod's JAR
                    Path modResources = Paths.get(Xbox360ResourceInjector.class.getProtectionDomain().getCodeSource().getLocation().toURI()).getParent();
                    Path runtimePath = modResources.resolve("resourcepacks/horror_pack");
                    if (Files.exists(runtimePath) && Files.isDirectory(runtimePath)) {
                        resourcePackPath = runtimePath;
                    }
                } catch (Exception e) {
                    // Ignore errors when trying to resolve runtime path
                }
            }
            
            // Register the resource pack if found
            if (resourcePackPath != null && Files.exists(resourcePackPath)) {
                // The path is copied into an effectively final local so the lambda below may
                // capture it.
                final Path finalPath = resourcePackPath;
                event.addRepositorySource(consumer -> {
                    try {
                        PackLocationInfo info = new PackLocationInfo(
                            "builtin/xbox360_horror",
                            Component.literal("Xbox 360 Horror Pack (intrf.null0)"),
                            PackSource.BUILT_IN,
                            Optional.empty());
                        
                        // Create a supplier that returns our path-based resource pack
                        Pack.ResourcesSupplier resourceSupplier = new Pack.ResourcesSupplier() {
                            @Override
                            public PathPackResources openPrimary(PackLocationInfo location) {
                                // Both open methods return a fresh resources object over the same
                                // directory and ignore the metadata, so the primary and full views
                                // are identical.
                                return new PathPackResources(location, finalPath);
                            }
                            
                            @Override
                            public PathPackResources openFull(PackLocationInfo location, Pack.Metadata metadata) {
                                return new PathPackResources(location, finalPath);
                            }
                        };
                        
                        // This reads the pack metadata through the supplier, and a null result
                        // means no pack is offered rather than an error. The config makes the pack
                        // required so it stays enabled, and places it at the top so its resources
                        // override lower packs.
                        Pack pack = Pack.readMetaAndCreate(
                            info,
                            resourceSupplier,
                            PackType.CLIENT_RESOURCES,
                            new PackSelectionConfig(
                                true, // required
                                Pack.Position.TOP,
                                false // fixedPosition
                            ));
                        
                        if (pack != null) {
                            consumer.accept(pack);
                        }
                    } catch (Exception e) {
                        // Logging here stops a bad pack from aborting the scan of other sources;
                        // the consumer simply receives nothing.
                        InterfNull0Mod.LOGGER.error("Failed to register Xbox 360 resource pack", e);
                    }
                });
            }
        }
    }
}
