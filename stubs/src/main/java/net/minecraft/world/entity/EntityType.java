// Stand-in for Minecraft's EntityType; its id is the one given to build().
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;

public class EntityType<T extends Entity> {
    public static final EntityType<Entity> DROWNED = monster("minecraft:drowned");
    /**
     * All three are plain Entity instances of the default 0.6 by 1.8 here, while the game's
     * guardian is a Guardian of 0.85 by 0.85.
     */
    public static final EntityType<Entity> GUARDIAN = monster("minecraft:guardian");
    public static final EntityType<Entity> ZOMBIE = monster("minecraft:zombie");

    private final Builder<T> builder;
    private final String id;

    private EntityType(Builder<T> builder, String id) {
        this.builder = builder;
        this.id = id;
    }

    private static EntityType<Entity> monster(String id) {
        return Builder.of(Entity::new, MobCategory.MONSTER).build(id);
    }

    public T create(Level level) {
        return builder.factory().create(this, level);
    }

    public MobCategory getCategory() {
        return builder.category();
    }

    public float getWidth() {
        return builder.width();
    }

    public float getHeight() {
        return builder.height();
    }

    @Override
    public String toString() {
        return id;
    }

    public interface EntityFactory<T extends Entity> {
        T create(EntityType<T> type, Level level);
    }

    public record Builder<T extends Entity>(EntityFactory<T> factory, MobCategory category, float width, float height) {
        public static <T extends Entity> Builder<T> of(EntityFactory<T> factory, MobCategory category) {
            return new Builder<>(factory, category, 0.6F, 1.8F);
        }

        public Builder<T> sized(float width, float height) {
            return new Builder<>(factory, category, width, height);
        }

        public EntityType<T> build(String id) {
            return new EntityType<>(this, id);
        }
    }
}
