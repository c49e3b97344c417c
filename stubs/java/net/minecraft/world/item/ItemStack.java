// Stand-in for the game's API (not the real Minecraft class): a stack of items.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.core.component.DataComponentType;

/** An item, a count, a damage value and data components. */
public final class ItemStack {
    public static final ItemStack EMPTY = new ItemStack(Items.AIR, 0);
    private final Item item;
    private final Map<DataComponentType<?>, Object> components = new HashMap<>();
    private int count;
    private int damage;

    public ItemStack(Item item) {
        this(item, 1);
    }

    public ItemStack(Item item, int count) {
        this.item = item;
        this.count = count;
    }

    public Item getItem() {
        return isEmpty() ? Items.AIR : item;
    }

    public int getCount() {
        return isEmpty() ? 0 : count;
    }

    public boolean isEmpty() {
        return count <= 0 || item == Items.AIR;
    }

    public int getDamageValue() {
        return damage;
    }

    /** Sets the damage, clamped to 0..maxDamage. */
    public void setDamageValue(int damage) {
        if (this != EMPTY) {
            this.damage = Math.max(0, Math.min(damage, getMaxDamage()));
        }
    }

    public int getMaxDamage() {
        return item.getMaxDamage();
    }

    /** Stores a component value and returns the previous one (or null). */
    @SuppressWarnings("unchecked")
    public <T> T set(DataComponentType<? super T> type, T value) {
        if (this == EMPTY) {
            return null;
        }
        return (T) (value == null ? components.remove(type) : components.put(type, value));
    }

    /** The component value of that type, or null. */
    @SuppressWarnings("unchecked")
    public <T> T get(DataComponentType<? extends T> type) {
        return (T) components.get(type);
    }

    @Override
    public String toString() {
        return getCount() + " " + getItem();
    }
}
