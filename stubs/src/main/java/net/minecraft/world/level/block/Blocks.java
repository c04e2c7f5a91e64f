// Stand-in for Minecraft's Blocks: those Deep Seas builds with.
package net.minecraft.world.level.block;

import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.state.BlockBehaviour;

public class Blocks {
    public static final Block AIR = register("air", new AirBlock(BlockBehaviour.Properties.of()));
    public static final Block BEDROCK = register("bedrock");
    public static final Block SPAWNER = register("spawner");
    public static final Block CHEST = register("chest");
    public static final Block CRYING_OBSIDIAN = register("crying_obsidian");
    public static final Block POLISHED_DEEPSLATE = register("polished_deepslate");
    public static final Block IRON_TRAPDOOR = register("iron_trapdoor");
    public static final Block LADDER = register("ladder");
    public static final Block IRON_DOOR = register("iron_door", new DoorBlock(BlockBehaviour.Properties.of()));
    public static final Block STONE_BUTTON = register("stone_button");
    public static final Block GOLD_BLOCK = register("gold_block");
    public static final Block MAGMA_BLOCK = register("magma_block");
    /**
     * Gives no light here, while the game's sea lantern gives 15.
     */
    public static final Block SEA_LANTERN = register("sea_lantern");
    public static final Block PRISMARINE = register("prismarine");
    public static final Block PRISMARINE_BRICKS = register("prismarine_bricks");
    public static final Block DARK_PRISMARINE = register("dark_prismarine");
    public static final Block PRISMARINE_WALL = register("prismarine_wall");
    public static final Block MOSSY_STONE_BRICKS = register("mossy_stone_bricks");
    public static final Block MOSSY_COBBLESTONE = register("mossy_cobblestone");
    public static final Block IRON_BARS = register("iron_bars");
    public static final Block BOOKSHELF = register("bookshelf");
    public static final Block LECTERN = register("lectern");

    /**
     * Every block but air and the iron door is a plain Block without states, whereas in the game
     * chest, ladder, trapdoor, button, wall and lectern have their own classes.
     */
    private static Block register(String name) {
        return register(name, new Block(BlockBehaviour.Properties.of()));
    }

    private static Block register(String name, Block block) {
        RegistryAccess.BUILTIN.registryOrCreate(Registries.BLOCK).register(ResourceLocation.withDefaultNamespace(name), block);
        return block;
    }
}
