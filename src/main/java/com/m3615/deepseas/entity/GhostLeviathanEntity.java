package com.m3615.deepseas.entity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.Guardian;
import net.minecraft.world.level.Level;

/**
 * The ghost leviathan: a hostile underwater monster, a guardian in its ways.
 */
public class GhostLeviathanEntity extends Guardian {
    public GhostLeviathanEntity(EntityType<? extends Guardian> type, Level level) {
        super(type, level);
    }
}
