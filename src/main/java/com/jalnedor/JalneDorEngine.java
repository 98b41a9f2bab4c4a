package com.jalnedor;

import com.jalnedor.mixin.MinecraftEntitySoundAccessor;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.AABB;

/**
 * Per-sound volume logic: attributes a sound instance to a mob key and
 * scales or blocks it according to the config.
 */
public final class JalneDorEngine {
    private JalneDorEngine() {
    }

    /**
     * Returns the volume to actually play with. Sounds that cannot be
     * attributed to an entity pass through untouched; otherwise the original
     * volume is multiplied by the configured factor.
     */
    public static float modifyVolume(SoundInstance instance, float original) {
        String key = keyOf(instance);
        // A null key leaves the volume untouched, so sounds near no entity are never scaled.
        if (key == null) {
            return original;
        }
        float scale = JalneDorManager.multiplierFor(key);
        // Example: 0.8 at 150% gives 0.8 * 1.5 = 1.2. At 0% the result is 0, and blocked() also
        // reports true.
        return original * scale;
    }

    /** True only when the entity the sound came from is configured to 0%. */
    public static boolean blocked(SoundInstance instance) {
        String key = keyOf(instance);
        // Only exactly 0 blocks a sound; 1% still plays at a scale of 0.01.
        return key != null && JalneDorConfig.getPercent(key) == 0;
    }

    /**
     * The key a sound is attributed to: the entity for entity-bound sounds,
     * the nearest loaded entity within a few blocks for positional sounds
     * that carry no entity reference. Null means "not one of ours".
     */
    public static String keyOf(SoundInstance instance) {
        // An entity-bound sound whose entity is null falls through to the position search below.
        if (instance instanceof MinecraftEntitySoundAccessor accessor) {
            Entity entity = accessor.jalnedor$getEntity();
            if (entity != null) {
                return keyOf(entity);
            }
        }
        try {
            return nearestMobKey(instance.getX(), instance.getY(), instance.getZ());
        } catch (IllegalStateException unresolved) {
            // sound position or entities could not be resolved
            return null;
        }
    }

    /** The config key for an entity, baby-aware. */
    public static String keyOf(Entity entity) {
        if (entity == null) {
            return null;
        }
        EntityType<?> type = entity.getType();
        String key = JalneDorManager.keyFor(type);
        if (entity instanceof LivingEntity living && living.isBaby()) {
            String babyKey = JalneDorManager.babyKeyFor(type);
            // A baby with no baby key is attributed to the adult's key.
            return babyKey != null ? babyKey : key;
        }
        return key;
    }

    // Attribution radius for entity-less positional sounds.
    private static final double ATTRIBUTION_RADIUS = 4.0;

    public static String nearestMobKey(double x, double y, double z) {
        Minecraft mc = Minecraft.getInstance();
        ClientLevel level = mc == null ? null : mc.level;
        if (level == null) {
            return null;
        }
        // The box is a cube of ±4, so an entity at a corner up to about 6.9 blocks away (4 * √3)
        // can still match. Any entity class counts, players included.
        AABB box = new AABB(x - ATTRIBUTION_RADIUS, y - ATTRIBUTION_RADIUS, z - ATTRIBUTION_RADIUS,
                x + ATTRIBUTION_RADIUS, y + ATTRIBUTION_RADIUS, z + ATTRIBUTION_RADIUS);
        Entity best = null;
        double bestDist = Double.MAX_VALUE;
        for (Entity e : level.getEntitiesOfClass(Entity.class, box)) {
            double d = e.distanceToSqr(x, y, z);
            // Strict less-than: on a distance tie, the first entity returned wins.
            if (d < bestDist) {
                bestDist = d;
                best = e;
            }
        }
        // An empty box leaves best null, and keyOf(null) returns null.
        return keyOf(best);
    }
}
