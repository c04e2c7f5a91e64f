// Stand-in for Minecraft's BaseSpawner.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.EntityType;

public class BaseSpawner {
    private EntityType<?> entityType;

    public void setEntityId(EntityType<?> entityType, Level level, RandomSource random, BlockPos pos) {
        this.entityType = entityType;
    }

    public EntityType<?> getEntityType() {
        return entityType;
    }
}
