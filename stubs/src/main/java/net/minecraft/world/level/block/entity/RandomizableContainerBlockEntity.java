// Stand-in for Minecraft's RandomizableContainerBlockEntity, a chest's.
package net.minecraft.world.level.block.entity;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.storage.loot.LootTable;

/**
 * Concrete here; Minecraft's class is abstract.
 */
public class RandomizableContainerBlockEntity extends BlockEntity {
    private ResourceKey<LootTable> lootTable;

    public void setLootTable(ResourceKey<LootTable> lootTable) {
        this.lootTable = lootTable;
    }

    public ResourceKey<LootTable> getLootTable() {
        return lootTable;
    }
}
