// Stand-in for Minecraft's ItemStack.
package net.minecraft.world.item;

/**
 * Holds no count.
 */
public record ItemStack(Item item) {
    public Item getItem() {
        return item;
    }

    public int getMaxDamage() {
        return item.properties.maxDamage;
    }
}
