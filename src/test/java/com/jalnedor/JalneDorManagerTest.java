/*
 * Unit tests of JalneDorManager's lookup helpers against the game registries: how a mob's baby key
 * is found, which entity types count as real mobs, each type's PAS/NEU/HOS category, display names
 * and the recent-changes list. The baby-key test registers an extra AgeableMob type and switches
 * Minecraft.level between null and a ClientLevel. This shows that an unlisted type gets a baby key
 * from the probe only while a client level exists.
 */
package com.jalnedor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Constructor;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;

import org.junit.jupiter.api.Test;

class JalneDorManagerTest {
    /** A type from another mod that is an AgeableMob but in none of MobOverrides' lists. */
    private static EntityType<?> registerOtherModAgeable() throws Exception {
        // Reflection with setAccessible builds a type from only a category and a factory, so a
        // type outside vanilla's list can be registered.
        Constructor<?> c = EntityType.class.getDeclaredConstructor(MobCategory.class, EntityType.EntityFactory.class);
        c.setAccessible(true);
        EntityType.EntityFactory<AgeableMob> factory = AgeableMob::new;
        return BuiltInRegistries.ENTITY_TYPE.register(Identifier.fromNamespaceAndPath("othermod", "capybara"),
                (EntityType<?>) c.newInstance(MobCategory.CREATURE, factory));
    }

    @Test
    void babyKeyComesFromChildOfThenBabyTypesThenTheProbe() throws Exception {
        // Frog maps to the id of another type, while zombie maps to its own id with _baby
        // appended.
        assertEquals("minecraft:tadpole", JalneDorManager.babyKeyFor(EntityType.FROG));
        assertEquals("minecraft:zombie_baby", JalneDorManager.babyKeyFor(EntityType.ZOMBIE));
        EntityType<?> capybara = registerOtherModAgeable();
        // The existing game instance is reused when there is one, because the test sets its level
        // itself.
        Minecraft minecraft = Minecraft.getInstance() != null ? Minecraft.getInstance() : new Minecraft();
        minecraft.level = null;
        // With no level the probe gives nothing, so the unlisted ageable type has no baby key and
        // its collectMobs entry carries null.
        assertNull(JalneDorManager.babyKeyFor(capybara));
        assertTrue(JalneDorManager.collectMobs().contains(new JalneDorManager.MobEntry("othermod:capybara", null)));
        // Once a ClientLevel is set, the same type yields othermod:capybara_baby in collectMobs
        // and then from babyKeyFor.
        minecraft.level = new ClientLevel();
        assertTrue(JalneDorManager.collectMobs()
                .contains(new JalneDorManager.MobEntry("othermod:capybara", "othermod:capybara_baby")));
        assertEquals("othermod:capybara_baby", JalneDorManager.babyKeyFor(capybara));
        // A type with no baby gives null, and so does an id that is not in the registry; neither
        // call throws.
        assertNull(JalneDorManager.babyKeyFor(EntityType.BAT));
        assertNull(JalneDorManager.babyKeyForId("minecraft:nothing"));
    }

    @Test
    void realMobsAreNonMiscOrListedOrHaveASpawnEgg() {
        assertTrue(JalneDorManager.isRealMob(EntityType.ZOMBIE));
        assertTrue(JalneDorManager.isRealMob(EntityType.PLAYER));
        assertTrue(JalneDorManager.isRealMob(EntityType.VILLAGER));
        assertFalse(JalneDorManager.isRealMob(EntityType.ARROW));
        assertFalse(JalneDorManager.isRealMob(EntityType.ARMOR_STAND));
    }

    @Test
    void categoryOverrideWinsThenMonsterMiscAndTheRest() {
        assertEquals("NEU", JalneDorManager.categoryOf(EntityType.ENDERMAN));
        assertEquals("PAS", JalneDorManager.categoryOf(EntityType.VILLAGER));
        assertEquals("HOS", JalneDorManager.categoryOf(EntityType.ZOMBIE));
        assertEquals("NEU", JalneDorManager.categoryOf(EntityType.PLAYER));
        assertEquals("PAS", JalneDorManager.categoryOf(EntityType.BAT));
        // categoryOfId also accepts baby keys and bad strings: zombie_baby is PAS although zombie
        // is HOS, and a string that is not an id falls back to PAS.
        assertEquals("HOS", JalneDorManager.categoryOfId("minecraft:ender_dragon"));
        assertEquals("PAS", JalneDorManager.categoryOfId("minecraft:zombie_baby"));
        assertEquals("PAS", JalneDorManager.categoryOfId("Not An Id"));
    }

    @Test
    void displayNamesFallBackForBabiesAndUnknownKeys() {
        assertEquals("Ender Dragon", JalneDorManager.displayName("minecraft:ender_dragon"));
        // displayName returns the raw key when it names no type; displayAnyName uses a baby's own
        // name (Piglet) where there is one and "Baby " plus the adult's name otherwise; babyLabel
        // is empty when there is no baby key.
        assertEquals("minecraft:nothing", JalneDorManager.displayName("minecraft:nothing"));
        assertEquals("Piglet", JalneDorManager.displayAnyName("minecraft:pig_baby"));
        assertEquals("Baby Cow", JalneDorManager.displayAnyName("minecraft:cow_baby"));
        assertEquals("Tadpole", JalneDorManager.babyLabel("minecraft:frog", "minecraft:tadpole"));
        assertEquals("", JalneDorManager.babyLabel("minecraft:bat", null));
    }

    @Test
    void recentChangesAreNewestFirstOnceEachAndAtMost50() {
        // The list is reached through static calls, so it is cleared first to start from empty.
        JalneDorManager.clearRecentChanges();
        for (int i = 0; i < 52; i++) {
            JalneDorManager.noteChanged("a:" + i);
        }
        // Trace: the 52 notes leave a:51 down to a:2 under the cap of 50, with a:0 and a:1
        // dropped. Noting a:10 again moves it to the front instead of adding a second copy, which
        // keeps 50 entries and leaves a:2 last.
        JalneDorManager.noteChanged("a:10");
        List<String> recent = JalneDorManager.recentChanges();
        assertEquals(50, recent.size());
        assertEquals(List.of("a:10", "a:51", "a:50"), recent.subList(0, 3));
        assertEquals("a:2", recent.get(49));
    }
}
