// Stand-in for Minecraft's Item; it keeps no inventories, so stack sizes are not kept.
package net.minecraft.world.item;

public class Item {
    final Properties properties;

    public Item(Properties properties) {
        this.properties = properties;
    }

    public static class Properties {
        int maxDamage;

        // The stand-in keeps no inventories, so a stack's size is not kept.
        public Properties stacksTo(int maxStackSize) {
            return this;
        }

        public Properties durability(int maxDamage) {
            this.maxDamage = maxDamage;
            return this;
        }
    }
}
