// Stand-in for Minecraft's LivingEntity: its attributes are its type's.
package net.minecraft.world.entity;

import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.level.Level;

public abstract class LivingEntity extends Entity {
    private final AttributeSupplier attributes;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        this.attributes = AttributeSupplier.DEFAULTS.get(type);
    }

    public float getMaxHealth() {
        // Base value only; Minecraft applies attribute modifiers.
        return (float) attributes.maxHealth();
    }
}
