/*
 * Registers ModConfigScreen as this mod's config screen with the active mod container, building a
 * new instance on the given parent each time.
 */
package com.dravelor.intrfnull0.client;

import net.neoforged.fml.ModLoadingContext;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;

public class ModConfigScreenFactory {
    public static void register() {
        ModLoadingContext.get().getActiveContainer().registerExtensionPoint(
                IConfigScreenFactory.class,
                (minecraft, parent) -> new ModConfigScreen(parent)
        );
    }
}
