package com.m3615.deepseas.entity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.Guardian;
import net.minecraft.world.level.Level;

/**
 * The reaper leviathan: a hostile underwater monster that swims, breathes under water and attacks as a guardian does.
 */
public class ReaperLeviathanEntity extends Guardian {
    public ReaperLeviathanEntity(EntityType<? extends Guardian> type, Level level) {
        super(type, level);
    }
}
