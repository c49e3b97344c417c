// Stand-in for the game's API (not the real Minecraft class): makes an entity renderer from a context.
package net.minecraft.client.renderer.entity;

import net.minecraft.world.entity.Entity;

@FunctionalInterface
public interface EntityRendererProvider<T extends Entity> {
    EntityRenderer<T> create(Context context);

    /** What a renderer is built with; the stand-in draws nothing, so it carries nothing. */
    class Context {
    }
}
