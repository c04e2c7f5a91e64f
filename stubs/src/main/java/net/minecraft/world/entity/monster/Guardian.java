// Stand-in for Minecraft's Guardian.
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.level.Level;

public class Guardian extends LivingEntity {
    public Guardian(EntityType<? extends Guardian> type, Level level) {
        super(type, level);
    }

    public static AttributeSupplier.Builder createAttributes() {
        // Keeps only 30 here, while the game's guardian also sets attack damage, movement speed
        // and follow range.
        return new AttributeSupplier.Builder(30.0);
    }
}
