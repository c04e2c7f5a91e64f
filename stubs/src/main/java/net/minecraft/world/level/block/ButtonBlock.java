// Stand-in for Minecraft's ButtonBlock.
package net.minecraft.world.level.block;

import net.minecraft.core.Direction;
import net.minecraft.world.level.block.state.properties.Property;

/**
 * Not a Block here.
 */
public class ButtonBlock {
    public static final Property<Direction> FACING = new Property<>("facing");
}
