// Stand-in for Minecraft's entity types: the types the stand-in world knows, registered on load.
package net.minecraft.world.entity;

import net.minecraft.core.Registry;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

/**
 * Only fourteen types exist here; Minecraft registers every vanilla entity type.
 */
public final class EntityType<T extends Entity> {
    public static final Registry<EntityType<?>> REGISTRY = new Registry<>();

    public static final EntityType<Mob> ZOMBIE = register("zombie", MobCategory.MONSTER, Mob::new);
    public static final EntityType<AgeableMob> PIG = register("pig", MobCategory.CREATURE, AgeableMob::new);
    public static final EntityType<AgeableMob> COW = register("cow", MobCategory.CREATURE, AgeableMob::new);
    public static final EntityType<AgeableMob> FROG = register("frog", MobCategory.CREATURE, AgeableMob::new);
    public static final EntityType<Mob> TADPOLE = register("tadpole", MobCategory.CREATURE, Mob::new);
    public static final EntityType<Mob> ENDERMAN = register("enderman", MobCategory.MONSTER, Mob::new);
    public static final EntityType<Mob> SPIDER = register("spider", MobCategory.MONSTER, Mob::new);
    public static final EntityType<AgeableMob> VILLAGER = register("villager", MobCategory.MISC, AgeableMob::new);
    public static final EntityType<AgeableMob> WOLF = register("wolf", MobCategory.CREATURE, AgeableMob::new);
    public static final EntityType<Mob> BAT = register("bat", MobCategory.AMBIENT, Mob::new);
    public static final EntityType<Mob> ENDER_DRAGON = register("ender_dragon", MobCategory.MONSTER, Mob::new);
    public static final EntityType<Player> PLAYER = register("player", MobCategory.MISC, Player::new);
    public static final EntityType<Entity> ARROW = register("arrow", MobCategory.MISC, Entity::new);
    public static final EntityType<LivingEntity> ARMOR_STAND = register("armor_stand", MobCategory.MISC, LivingEntity::new);

    private final MobCategory category;
    private final EntityFactory<T> factory;

    private EntityType(MobCategory category, EntityFactory<T> factory) {
        this.category = category;
        this.factory = factory;
    }

    private static <T extends Entity> EntityType<T> register(String path, MobCategory category, EntityFactory<T> factory) {
        return REGISTRY.register(Identifier.withDefaultNamespace(path), new EntityType<>(category, factory));
    }

    public MobCategory getCategory() {
        return category;
    }

    /**
     * Always builds the entity; Minecraft returns null when the type's feature flags are not
     * enabled in the level.
     */
    public T create(Level level, EntitySpawnReason reason) {
        return factory.create(this, level);
    }

    public String getDescriptionId() {
        Identifier id = REGISTRY.getKey(this);
        return "entity." + id.getNamespace() + "." + id.getPath();
    }

    public Component getDescription() {
        return Component.translatable(getDescriptionId());
    }

    public interface EntityFactory<T extends Entity> {
        T create(EntityType<T> type, Level level);
    }
}
