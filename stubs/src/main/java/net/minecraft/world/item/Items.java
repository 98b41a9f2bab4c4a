// Stand-in for Minecraft's items: those the mod names and the stand-in world's spawn eggs.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.Holder;
import net.minecraft.world.entity.EntityType;

/**
 * Only the listed items exist and none goes into a registry; Minecraft's class registers every
 * vanilla item.
 */
public final class Items {
    static final Map<EntityType<?>, Holder<Item>> SPAWN_EGGS = new HashMap<>();

    public static final Item AIR = item("air");
    public static final Item BARRIER = item("barrier");
    public static final Item PLAYER_HEAD = item("player_head");
    public static final Item DRAGON_HEAD = item("dragon_head");
    public static final Item WITHER_SKELETON_SKULL = item("wither_skeleton_skull");
    public static final Item EVOKER_SPAWN_EGG = item("evoker_spawn_egg");
    public static final Item TADPOLE_BUCKET = item("tadpole_bucket");
    public static final Item PUFFERFISH_BUCKET = item("pufferfish_bucket");
    public static final Item COD_BUCKET = item("cod_bucket");
    public static final Item SALMON_BUCKET = item("salmon_bucket");
    public static final Item TROPICAL_FISH_BUCKET = item("tropical_fish_bucket");
    public static final Item AXOLOTL_BUCKET = item("axolotl_bucket");
    public static final Item ZOMBIE_SPAWN_EGG = egg("zombie", EntityType.ZOMBIE);
    public static final Item PIG_SPAWN_EGG = egg("pig", EntityType.PIG);
    public static final Item COW_SPAWN_EGG = egg("cow", EntityType.COW);
    public static final Item FROG_SPAWN_EGG = egg("frog", EntityType.FROG);
    public static final Item ENDERMAN_SPAWN_EGG = egg("enderman", EntityType.ENDERMAN);
    public static final Item SPIDER_SPAWN_EGG = egg("spider", EntityType.SPIDER);
    public static final Item VILLAGER_SPAWN_EGG = egg("villager", EntityType.VILLAGER);
    public static final Item WOLF_SPAWN_EGG = egg("wolf", EntityType.WOLF);
    public static final Item BAT_SPAWN_EGG = egg("bat", EntityType.BAT);

    private Items() {
    }

    private static Item item(String path) {
        return new Item("minecraft:" + path);
    }

    private static Item egg(String path, EntityType<?> type) {
        Item egg = new SpawnEggItem("minecraft:" + path + "_spawn_egg");
        SPAWN_EGGS.put(type, Holder.direct(egg));
        return egg;
    }
}
