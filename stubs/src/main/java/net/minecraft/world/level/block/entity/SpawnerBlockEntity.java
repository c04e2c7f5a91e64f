// Stand-in for Minecraft's SpawnerBlockEntity.
package net.minecraft.world.level.block.entity;

import net.minecraft.world.level.BaseSpawner;

/**
 * No position or state here.
 */
public class SpawnerBlockEntity extends BlockEntity {
    private final BaseSpawner spawner = new BaseSpawner();

    public BaseSpawner getSpawner() {
        return spawner;
    }
}
