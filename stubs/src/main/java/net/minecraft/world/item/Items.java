// Stand-in for Minecraft's Items.
package net.minecraft.world.item;

public class Items {
    public static final Item COPPER_INGOT = new Item(new Item.Properties());
}
