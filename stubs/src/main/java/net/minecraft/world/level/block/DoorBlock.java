// Stand-in for Minecraft's DoorBlock.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.properties.DoubleBlockHalf;
import net.minecraft.world.level.block.state.properties.Property;

public class DoorBlock extends Block {
    public static final Property<DoubleBlockHalf> HALF = new Property<>("half");

    /**
     * Minecraft's constructor also takes a BlockSetType.
     */
    public DoorBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }
}
