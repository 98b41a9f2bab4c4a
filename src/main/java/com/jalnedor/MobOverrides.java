package com.jalnedor;

import java.util.Map;
import java.util.Set;

/**
 * Hand-maintained values; everything else (which entities exist, their
 * vanilla category, their baby entries) is derived from the registry by
 * {@link JalneDorManager}.
 */
public final class MobOverrides {
    /**
     * CHILD_OF, MISC_CREATURES, CATEGORY_OVERRIDE and BABY_NAMES hold full "namespace:path" keys,
     * while NO_SUB_ENTRY and BABY_TYPES hold bare paths; an entry written in the other form never
     * matches. Category codes must be exactly HOS, NEU or PAS. BABY_NAMES keys must equal the
     * synthetic '<id>_baby' form. CHILD_OF is checked before BABY_TYPES, so frog, listed in both,
     * resolves to minecraft:tadpole. Map.of and Set.of throw at class load on a duplicate key or
     * element.
     */
    private MobOverrides() {
    }

    /**
     * Types whose baby form is a separate entity type: adult key -> baby key.
     */
    public static final Map<String, String> CHILD_OF = Map.of("minecraft:frog", "minecraft:tadpole");

    /**
     * Entity paths that never get a baby sub-entry: projectiles, effect
     * entities, displays, vehicles and other non-creatures.
     */
    public static final Set<String> NO_SUB_ENTRY = Set.of(
            "area_effect_cloud", "armor_stand", "dragon_fireball", "egg", "ender_dragon", "ender_pearl",
            "evoker_fangs", "experience_bottle", "experience_orb", "eye_of_ender", "falling_block", "fireball",
            "firework_rocket", "fishing_bobber", "item", "item_display", "block_display", "text_display", "leash_knot",
            "lightning_bolt", "lingering_potion", "splash_potion", "llama_spit", "mannequin", "marker",
            "minecart", "chest_minecart", "command_block_minecart", "furnace_minecart", "hopper_minecart",
            "spawner_minecart", "tnt_minecart",
            "ominous_item_spawner", "painting", "player", "shulker_bullet", "small_fireball", "snowball",
            "spectral_arrow", "arrow", "tnt", "trident", "wind_charge", "wither_skull", "interaction");

    /**
     * MISC-category entries that are actually creatures and must survive the
     * category filter. Anything MISC that is neither here nor has a spawn egg
     * is treated as a non-creature and excluded.
     */
    public static final Set<String> MISC_CREATURES = Set.of(
            "minecraft:player", "minecraft:ender_dragon", "minecraft:wither", "minecraft:killer_bunny",
            "minecraft:creaking_transient",
            "minecraft:parched",
            "minecraft:camel_husk",
            "minecraft:copper_golem",
            "minecraft:sulfur_cube",
            "minecraft:nautilus", "minecraft:zombie_nautilus");

    /**
     * Types whose vanilla category is replaced for display.
     *   HOS = Hostile
     *   NEU = Neutral
     *   PAS = Passive
     */
    public static final Map<String, String> CATEGORY_OVERRIDE = Map.ofEntries(
            Map.entry("minecraft:enderman", "NEU"),
            Map.entry("minecraft:piglin", "NEU"),
            Map.entry("minecraft:piglin_brute", "HOS"),
            Map.entry("minecraft:zombified_piglin", "NEU"),
            Map.entry("minecraft:spider", "NEU"),
            Map.entry("minecraft:cave_spider", "HOS"),
            Map.entry("minecraft:endermite", "HOS"),
            Map.entry("minecraft:iron_golem", "NEU"),
            Map.entry("minecraft:snow_golem", "PAS"),
            Map.entry("minecraft:bee", "NEU"),
            Map.entry("minecraft:dolphin", "NEU"),
            Map.entry("minecraft:goat", "NEU"),
            Map.entry("minecraft:llama", "NEU"),
            Map.entry("minecraft:panda", "NEU"),
            Map.entry("minecraft:polar_bear", "NEU"),
            Map.entry("minecraft:trader_llama", "NEU"),
            Map.entry("minecraft:wolf", "NEU"),
            Map.entry("minecraft:cat", "PAS"),
            Map.entry("minecraft:ocelot", "PAS"),
            Map.entry("minecraft:fox", "PAS"),
            Map.entry("minecraft:villager", "PAS"),
            Map.entry("minecraft:wandering_trader", "PAS"),
            Map.entry("minecraft:allay", "PAS"),
            Map.entry("minecraft:giant", "HOS"),
            Map.entry("minecraft:phantom", "HOS"),
            Map.entry("minecraft:glow_squid", "PAS"),
            Map.entry("minecraft:squid", "PAS"),
            Map.entry("minecraft:cod", "PAS"),
            Map.entry("minecraft:salmon", "PAS"),
            Map.entry("minecraft:tropical_fish", "PAS"),
            Map.entry("minecraft:pufferfish", "NEU"),
            Map.entry("minecraft:tadpole", "PAS"));

    /**
     * Custom labels for synthetic baby keys.
     */
    public static final Map<String, String> BABY_NAMES = Map.of(
            "minecraft:pig_baby", "Piglet",
            "minecraft:happy_ghast_baby", "Ghastling");

    /**
     * Adult type paths whose baby form uses the same entity type.
     * Synthetic key = '<id>_baby'.
     */
    public static final Set<String> BABY_TYPES = Set.of(
            "armadillo", "axolotl", "bee", "camel", "camel_husk", "cat", "chicken", "cow",
            "dolphin", "donkey", "drowned", "fox", "frog", "glow_squid", "goat",
            "happy_ghast", "hoglin", "horse", "husk", "llama", "magma_cube", "mooshroom",
            "mule", "nautilus", "ocelot", "panda", "parrot", "pig", "piglin", "polar_bear",
            "rabbit", "sheep", "skeleton_horse", "slime", "sniffer", "squid", "strider",
            "sulfur_cube", "trader_llama", "turtle", "villager", "wandering_trader", "wolf",
            "zoglin", "zombie", "zombie_horse", "zombie_nautilus", "zombie_villager",
            "zombified_piglin");
}
