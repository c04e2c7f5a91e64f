// Stand-in for Minecraft's WorldGenLevel: keeps every block set in it, and a spawner's or chest's block entity.
package net.minecraft.world.level;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.RandomizableContainerBlockEntity;
import net.minecraft.world.level.block.entity.SpawnerBlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class WorldGenLevel {
    private final Map<BlockPos, BlockState> blocks = new LinkedHashMap<>();
    private final Map<BlockPos, BlockEntity> blockEntities = new LinkedHashMap<>();
    private final RandomSource random = RandomSource.create(0);

    public BlockState getBlockState(BlockPos pos) {
        // An unset position reads as air here, with no terrain beneath it.
        return blocks.getOrDefault(pos, Blocks.AIR.defaultBlockState());
    }

    /**
     * Flags are ignored and true is always returned, whereas the game's setBlock can refuse a
     * position and return false.
     */
    public boolean setBlock(BlockPos pos, BlockState state, int flags) {
        BlockPos at = pos.immutable();
        blocks.put(at, state);
        blockEntities.remove(at);
        if (state.is(Blocks.SPAWNER)) blockEntities.put(at, new SpawnerBlockEntity());
        if (state.is(Blocks.CHEST)) blockEntities.put(at, new RandomizableContainerBlockEntity());
        return true;
    }

    public BlockEntity getBlockEntity(BlockPos pos) {
        return blockEntities.get(pos);
    }

    public RandomSource getRandom() {
        return random;
    }

    public Map<BlockPos, BlockState> getBlocks() {
        return blocks;
    }

    public Map<BlockPos, BlockEntity> getBlockEntities() {
        return blockEntities;
    }
}
