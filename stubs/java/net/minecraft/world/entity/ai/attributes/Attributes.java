// Stand-in for the game's API (not the real Minecraft class): the vanilla attributes.
package net.minecraft.world.entity.ai.attributes;

import net.minecraft.core.Holder;

/**
 * Holds the vanilla attributes as unregistered direct holders with no value range, unlike the
 * game, which registers them with minimum and maximum bounds.
 */
public class Attributes {
    public static final Holder<Attribute> MAX_HEALTH = register("generic.max_health", 20.0D);
    public static final Holder<Attribute> MOVEMENT_SPEED = register("generic.movement_speed", 0.7D);
    public static final Holder<Attribute> ATTACK_DAMAGE = register("generic.attack_damage", 2.0D);
    public static final Holder<Attribute> ATTACK_KNOCKBACK = register("generic.attack_knockback", 0.0D);
    public static final Holder<Attribute> FOLLOW_RANGE = register("generic.follow_range", 32.0D);

    private static Holder<Attribute> register(String name, double defaultValue) {
        return Holder.direct(new Attribute(name, defaultValue));
    }
}
