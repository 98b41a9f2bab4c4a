package com.jalnedor;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.item.SpawnEggItem;

/**
 * Turns the live registry into display rows and resolves config keys to
 * multipliers. Categories come from {@link #categoryOf}, baby entries from
 * {@link #babyKeyFor}.
 */
public final class JalneDorManager {
    /** Converts a percent into a volume multiplier. */
    public static final float SCALE = 0.01f;
    /**
     * The clamp ceiling for percents. 300 * SCALE gives 3.0, below the 3.5 AL_MAX_GAIN on extended
     * sources.
     */
    public static final int MAX_PERCENT = 300;

    /** The synthetic config-key suffix for a baby variant of any mob. */
    private static final String BABY_SUFFIX = "_baby";

    // Newest-first change log shown on the screen, capped so it never grows.
    private static final List<String> RECENT = new ArrayList<>();
    /**
     * At most 50 keys are kept; the oldest are dropped first.
     */
    private static final int RECENT_LIMIT = 50;

    // AgeableMob-ness per entity type, from a probe instance.
    private static final Map<String, Boolean> AGEABLE_CACHE = new HashMap<>();

    /**
     * Null until a collectMobs call resolves every baby key. After that the same immutable list
     * is returned for the rest of the process.
     */
    private static List<MobEntry> mobSnapshot;

    private JalneDorManager() {
    }

    public static float multiplierFor(String entityId) {
        // Example: 150% gives 1.5, and an absent key gives 100 * 0.01 = 1.0.
        return JalneDorConfig.getPercent(entityId) * SCALE;
    }

    /** The registry key a given entity type maps to. */
    public static String keyFor(EntityType<?> type) {
        // "namespace:path" text such as minecraft:zombie. This string is the config key stored in
        // jalnedor.json.
        return BuiltInRegistries.ENTITY_TYPE.getKey(type).toString();
    }

    /** Resolves a config key back to its registered entity type, or null if unregistered. */
    public static EntityType<?> typeOf(String entityId) {
        try {
            // An id with characters Identifier.parse rejects, such as uppercase, throws here and
            // yields null.
            EntityType<?> type = BuiltInRegistries.ENTITY_TYPE.getValue(Identifier.parse(entityId));
            // also require the canonical key form, so defaulted or
            // differently-written ids do not resolve
            return (type != null && keyFor(type).equals(entityId)) ? type : null;
        } catch (Exception e) {
            return null;
        }
    }

    /** True if the id names an entity type in the local registry. */
    public static boolean isRegisteredEntity(String entityId) {
        return typeOf(entityId) != null;
    }

    /**
     * The config key for this type's baby variant, or null if it has none.
     * Sources, most specific first:
     *   1. CHILD_OF - the baby is a separate type (frog -> tadpole)
     *   2. BABY_TYPES - explicit list of types with a synthetic baby key
     *   3. a live probe ({@link #probeIsAgeable})
     */
    public static String babyKeyFor(EntityType<?> type) {
        String key = keyFor(type);
        String childKey = MobOverrides.CHILD_OF.get(key);
        if (childKey != null) {
            return childKey;
        }
        // Compares only the path, so any namespace whose path is in BABY_TYPES also gets a
        // synthetic baby key.
        if (MobOverrides.BABY_TYPES.contains(idPath(key))) {
            return key + BABY_SUFFIX;
        }
        Boolean ageable = AGEABLE_CACHE.get(key);
        if (ageable == null) {
            ageable = probeIsAgeable(type);
            if (ageable != null) {
                // cache only definitive answers; a null probe (no world) stays retryable
                AGEABLE_CACHE.put(key, ageable);
            }
        }
        // A false or still-unknown probe result means there is no baby key.
        return Boolean.TRUE.equals(ageable) ? key + BABY_SUFFIX : null;
    }

    /**
     * Non-MISC types are always real mobs. A MISC type counts only if it is
     * listed in {@link MobOverrides#MISC_CREATURES} or has a spawn egg.
     */
    public static boolean isRealMob(EntityType<?> type) {
        if (type.getCategory() != MobCategory.MISC) {
            return true;
        }
        String key = keyFor(type);
        if (MobOverrides.MISC_CREATURES.contains(key)) {
            return true;
        }
        try {
            // A MISC type with neither a list entry nor a spawn egg is excluded from the screen
            // list.
            return SpawnEggItem.byId(type).isPresent();
        } catch (Exception ignored) {
            return false;
        }
    }

    /**
     * Display category for an entity type. {@link MobOverrides#CATEGORY_OVERRIDE}
     * wins; otherwise MONSTER maps to Hostile, MISC to Neutral and everything
     * else to Passive.
     */
    public static String categoryOf(EntityType<?> type) {
        // An override code wins even over MONSTER. A MISC type without an override displays as
        // Neutral.
        String override = MobOverrides.CATEGORY_OVERRIDE.get(keyFor(type));
        if (override != null) {
            return override;
        }
        MobCategory category = type.getCategory();
        if (category == MobCategory.MONSTER) {
            return "HOS";
        }
        if (category == MobCategory.MISC) {
            return "NEU";
        }
        return "PAS";
    }

    /**
     * Display category for any key a list holds. Keys that do not resolve to
     * a registered type, synthetic baby keys included, get Passive.
     */
    public static String categoryOfId(String entityId) {
        EntityType<?> type = typeOf(entityId);
        // Synthetic baby keys never resolve through typeOf, so they always show as Passive.
        return type != null ? categoryOf(type) : "PAS";
    }

    /**
     * {@code instanceof AgeableMob} probed on a fresh instance of the type.
     * Returns null when no world is loaded; the probe instance is discarded
     * and never added to the level.
     */
    private static Boolean probeIsAgeable(EntityType<?> type) {
        Minecraft mc = Minecraft.getInstance();
        ClientLevel level = mc == null ? null : mc.level;
        if (level == null) {
            return null; // world-less: answer unknowable, let a later world retry
        }
        try {
            // create may return null for this type; that case and any exception both end as false
            // below.
            Entity probe = type.create(level, EntitySpawnReason.LOAD);
            if (probe instanceof AgeableMob) {
                probe.discard();
                return true;
            }
            if (probe != null) {
                probe.discard();
                return false;
            }
        } catch (Exception ignored) {
            // never throw into list construction
        }
        // Only null stays uncached. False from a failed or null creation is cached like a real
        // answer.
        return false;
    }

    /**
     * Moves a key to the front of the newest-first change log, dropping the
     * oldest entries beyond the limit.
     */
    public static void noteChanged(String entityId) {
        synchronized (RECENT) {
            // Removed first so the key appears once; changing it again moves it to the front.
            RECENT.remove(entityId);
            RECENT.addFirst(entityId);
            while (RECENT.size() > RECENT_LIMIT) {
                RECENT.removeLast();
            }
        }
    }

    public static List<String> recentChanges() {
        synchronized (RECENT) {
            // Returns a copy, so callers iterate without holding the lock.
            return List.copyOf(RECENT);
        }
    }

    /** Clears the change log. */
    public static void clearRecentChanges() {
        synchronized (RECENT) {
            RECENT.clear();
        }
    }

    // Set once the display-name audit has run in this process.
    private static boolean nameAuditDone;

    /**
     * Human-readable name for a config key. Prefers a fresh translation of the
     * type's description id, then the type's cached description, then the id
     * path in title case. Unregistered keys are returned as-is.
     */
    public static String displayName(String entityId) {
        EntityType<?> type = typeOf(entityId);
        if (type == null) {
            return entityId;
        }
        try {
            String fresh = Component.translatable(type.getDescriptionId()).getString();
            // With no translation, getString returns the description id itself, so equality means
            // the name is missing.
            if (!fresh.isBlank() && !fresh.equals(type.getDescriptionId())) {
                return fresh;
            }
        } catch (Exception ignored) {
            // fall back to the cached description below
        }
        String cached = type.getDescription().getString();
        if (!cached.isBlank()) {
            return cached;
        }
        // Example: "zombie_villager" becomes "Zombie Villager"; empty parts from "__" are skipped.
        return titleCase(idPath(entityId));
    }

    private static String titleCase(String path) {
        String[] parts = path.split("_");
        StringBuilder sb = new StringBuilder();
        for (String p : parts) {
            if (p.isEmpty()) {
                continue;
            }
            if (!sb.isEmpty()) {
                sb.append(' ');
            }
            sb.append(Character.toUpperCase(p.charAt(0))).append(p.substring(1));
        }
        return sb.toString();
    }

    private static String idPath(String entityId) {
        int colon = entityId.indexOf(':');
        // An id with no colon is returned whole as its path.
        return colon >= 0 ? entityId.substring(colon + 1) : entityId;
    }

    /** Display name for any list entry, synthetic baby keys included. */
    public static String displayAnyName(String entityId) {
        if (isSyntheticBabyKey(entityId)) {
            // Strips the five-character suffix: "minecraft:pig_baby" becomes "minecraft:pig".
            String adultId = entityId.substring(0, entityId.length() - BABY_SUFFIX.length());
            return babyLabel(adultId, entityId);
        }
        return displayName(entityId);
    }

    /** The baby key for an adult entity id, or null. */
    public static String babyKeyForId(String entityId) {
        EntityType<?> type = typeOf(entityId);
        return type != null ? babyKeyFor(type) : null;
    }

    /**
     * Display label for a baby row: for synthetic keys, the
     * {@link MobOverrides#BABY_NAMES} label or "Baby <adult name>"; for a
     * separate baby type, that type's own name. Empty when there is no baby key.
     */
    public static String babyLabel(String adultId, String babyId) {
        if (babyId == null) {
            return "";
        }
        if (isSyntheticBabyKey(babyId)) {
            String custom = MobOverrides.BABY_NAMES.get(babyId);
            // Without a custom label, the adult id "minecraft:cow" becomes "Baby " followed by
            // that adult's display name.
            return custom != null ? custom : "Baby " + displayName(adultId);
        }
        return displayName(babyId);
    }

    public static boolean isSyntheticBabyKey(String babyId) {
        // A registered type whose id ends in "_baby" is a real entity, not a synthetic key.
        return babyId.endsWith(BABY_SUFFIX) && !isRegisteredEntity(babyId);
    }

    /** One mob row: the key and its baby key (or null). */
    public record MobEntry(String id, String babyId) {
        /** Display name in the current locale, for on-screen use. */
        public String displayName() {
            return JalneDorManager.displayName(id);
        }
        /** Display label for this entry's baby; empty when there is no baby key. */
        public String babyDisplayName() {
            return JalneDorManager.babyLabel(id, babyId);
        }
        /** Category code: HOS, NEU, or PAS. */
        public String category() {
            return JalneDorManager.categoryOfId(id);
        }
    }

    /**
     * Every real mob in the registry, as {key, optional baby key}, sorted by
     * display name. Cached for the rest of the process once every baby key is resolved.
     */
    public static List<MobEntry> collectMobs() {
        // Read into a local once, so the check and the return see the same reference.
        List<MobEntry> snapshot = mobSnapshot;
        if (snapshot != null) {
            return snapshot;
        }
        List<MobEntry> out = new ArrayList<>();
        int registryTotal = 0, miscDropped = 0;
        boolean babyUnknown = false;
        for (Identifier id : BuiltInRegistries.ENTITY_TYPE.keySet()) {
            registryTotal++;
            EntityType<?> type = typeOf(id.toString());
            if (type == null) {
                continue;
            }
            if (!isRealMob(type)) {
                if (type.getCategory() == MobCategory.MISC) {
                    miscDropped++;
                }
                continue;
            }
            String key = id.toString();
            // NO_SUB_ENTRY is tested first, so listed types are never probed. Probe-derived baby
            // keys need a loaded world; one still unknown keeps this list out of the snapshot.
            String baby = MobOverrides.NO_SUB_ENTRY.contains(id.getPath()) ? null : babyKeyFor(type);
            babyUnknown |= baby == null && !MobOverrides.NO_SUB_ENTRY.contains(id.getPath())
                    && !AGEABLE_CACHE.containsKey(key);
            out.add(new MobEntry(key, baby));
        }
        // Locale.ROOT keeps the lowercase sort key independent of the system locale
        out.sort(Comparator.comparing(e -> displayName(e.id()).toLowerCase(Locale.ROOT)));
        snapshot = List.copyOf(out);
        if (!babyUnknown) {
            mobSnapshot = snapshot;
        }
        System.err.println("[JalneDor] List audit: " + registryTotal + " entity types in registry -> "
                + snapshot.size() + " creatures listed (dropped " + miscDropped + " MISC non-creatures)");
        auditNames(snapshot);
        return snapshot;
    }

    // One-shot audit per process: logs names that look unresolved.
    private static void auditNames(List<MobEntry> entries) {
        if (nameAuditDone) {
            return;
        }
        nameAuditDone = true;
        for (MobEntry e : entries) {
            String n = displayName(e.id());
            // Flags names equal to the raw path or containing a dot, which suggests an
            // untranslated key.
            if (n.equals(idPath(e.id())) || n.contains(".")) {
                System.err.println("[JalneDor] Unresolved display name for " + e.id() + " -> \"" + n + "\"");
            }
        }
    }
}
