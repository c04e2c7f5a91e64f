// Stand-in for Minecraft's Ingredient: the items it takes.
package net.minecraft.world.item.crafting;

import java.util.List;

import net.minecraft.world.item.Item;

public record Ingredient(List<Item> items) {
    public static Ingredient of(Item... items) {
        return new Ingredient(List.of(items));
    }
}
