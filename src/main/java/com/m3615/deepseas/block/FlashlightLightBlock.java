package com.m3615.deepseas.block;

import net.minecraft.world.level.block.AirBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;

/**
 * The invisible light that the underwater flashlight leaves: air that gives light.
 */
public class FlashlightLightBlock extends AirBlock {
    public FlashlightLightBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }
}
