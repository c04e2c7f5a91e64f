/*
 * Tests the bunker and city structures. The bunker piece is built chunk by chunk through
 * MinecraftServer.placePiece and again in one postProcess over its whole box with the same seed;
 * both block maps must match, keep a bedrock block and hold the same loot and spawners. A
 * one-chunk box must get blocks only inside it. Placing both structures by id checks the sea-floor
 * origin, a marker block, what ladders and buttons rest on, and the city's chest count.
 */
package com.m3615.deepseas.world.structure;

import static org.junit.jupiter.api.Assertions.*;

import com.m3615.deepseas.world.BiomeInjector;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.ButtonBlock;
import net.minecraft.world.level.block.entity.RandomizableContainerBlockEntity;
import net.minecraft.world.level.block.entity.SpawnerBlockEntity;
import net.minecraft.world.level.levelgen.structure.BoundingBox;
import net.minecraftforge.fml.ModLoader;
import org.junit.jupiter.api.Test;

class DeepSeasStructureTest {
    static {
        ModLoader.load();
    }

    private static List<String> contents(Level level) {
        // Spawners give their entity type and containers their loot table path, sorted so the
        // block-entity map's order does not matter.
        return level.getBlockEntities().values().stream().map(entity -> entity instanceof SpawnerBlockEntity spawner
                ? spawner.getSpawner().getEntityType().toString()
                : ((RandomizableContainerBlockEntity) entity).getLootTable().location().getPath()).sorted().toList();
    }

    @Test
    void bunkerIsBuiltChunkByChunkInsideEachBoxAndNeverOverBedrock() {
        DeepSeasStructurePiece bunker = new DeepSeasStructurePiece("bunker", new BlockPos(8, -40, 8));
        BlockPos shell = new BlockPos(-3, -40, 8);
        Level byChunk = new Level();
        Level whole = new Level();
        // A bedrock block placed first at the same spot in both levels, which must survive the
        // build.
        byChunk.setBlock(shell, Blocks.BEDROCK.defaultBlockState(), 2);
        whole.setBlock(shell, Blocks.BEDROCK.defaultBlockState(), 2);
        MinecraftServer.placePiece(bunker, byChunk, 7);
        // Seed 7 in both paths, so any difference between the maps comes from building chunk by
        // chunk.
        bunker.postProcess(whole, null, null, RandomSource.create(7), bunker.getBoundingBox(), null, null);
        assertEquals(whole.getBlocks(), byChunk.getBlocks());
        assertTrue(byChunk.getBlockState(shell).is(Blocks.BEDROCK));
        // Five loot chests and three spawners, sorted as strings.
        assertEquals(List.of("chests/ancient_city", "chests/ancient_city", "chests/shipwreck_treasure", "chests/stronghold_corridor",
                "chests/underwater_ruin_big", "minecraft:drowned", "minecraft:drowned", "minecraft:guardian"), contents(byChunk));

        Level oneChunk = new Level();
        // The column of chunk 0, 0 from y -64 to 0: blocks must appear, and only inside it.
        BoundingBox column = new BoundingBox(0, -64, 0, 15, 0, 15);
        bunker.postProcess(oneChunk, null, null, RandomSource.create(7), column, null, null);
        assertFalse(oneChunk.getBlocks().isEmpty());
        assertTrue(oneChunk.getBlocks().keySet().stream().allMatch(column::isInside));
    }

    @Test
    void structureFilesPlaceTheirPieceThroughNbtAtTheEstimatedSeaFloor() {
        Level bunker = new Level();
        Level city = new Level();
        // Placing at 100, 100 puts the origin at 104, 104, at 63 minus the estimated depth there.
        BlockPos floor = new BlockPos(104, (int) (63 - BiomeInjector.estimateDepth(104, 104)), 104);
        assertEquals(floor, MinecraftServer.place(MinecraftServer.structure("deepseas:bunker"), 100, 100, bunker).orElseThrow());
        assertEquals(floor, MinecraftServer.place(MinecraftServer.structure("deepseas:city"), 100, 100, city).orElseThrow());
        assertTrue(bunker.getBlockState(new BlockPos(104, floor.getY() + 1, 103)).is(Blocks.GOLD_BLOCK));
        assertTrue(city.getBlockState(new BlockPos(104, floor.getY() + 1, 104)).is(Blocks.GOLD_BLOCK));
        // For each ladder and stone button the block behind it, at z - 1 when FACING is SOUTH and
        // z + 1 otherwise, must not be air; a south-facing button at z 10 is checked at z 9.
        bunker.getBlocks().forEach((pos, state) -> assertFalse((state.is(Blocks.LADDER) || state.is(Blocks.STONE_BUTTON)) && bunker.getBlockState(new BlockPos(
                pos.getX(), pos.getY(), pos.getZ() + (state.values().get(ButtonBlock.FACING) == Direction.SOUTH ? -1 : 1))).is(Blocks.AIR), pos + " hangs on air"));
        assertEquals(12, contents(city).stream().filter("chests/underwater_ruin_small"::equals).count());
        assertThrows(IllegalArgumentException.class, () -> MinecraftServer.structure("deepseas:castle"));
    }
}
