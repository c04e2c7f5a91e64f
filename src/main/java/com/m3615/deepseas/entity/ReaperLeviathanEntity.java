package com.m3615.deepseas.entity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.Guardian;
import net.minecraft.world.level.Level;

/**
 * The reaper leviathan: a hostile underwater monster, a guardian in its ways.
 */
public class ReaperLeviathanEntity extends Guardian {
    public ReaperLeviathanEntity(EntityType<? extends Guardian> type, Level level) {
        super(type, level);
    }
}
