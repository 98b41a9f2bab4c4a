/*
 * End-to-end tests that start the game through Game.run, drive the mod's screens with key, click
 * and type commands, and read back what was drawn. Each "screen" command prints the current
 * screen's name and then its draw lines. Splitting the output on "JalneDorScreen\n" therefore
 * gives one piece per dump of the list screen, with piece 0 holding whatever came before the first
 * dump. Clicks are screen coordinates. The assertions compare row names, drawn y positions and the
 * saved config text.
 */
package com.jalnedor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Jobs 3 to 10: the mob list, its search, filter and sort, the detail page, Reset All, recent changes. */
class ScreensIT {
    /**
     * 344 is GLFW's key code for Right Shift, which opens the list; 256 is Escape and 259 is
     * Backspace.
     */
    private static final String OPEN = "key 344";
    /**
     * Coordinates of the category filter button, which is pressed repeatedly to step through the
     * filters.
     */
    private static final String CATEGORY = "click 140 20";

    @TempDir
    Path dir;

    private String config() throws Exception {
        return Files.readString(dir.resolve("config/jalnedor.json"));
    }

    @Test
    void theListShowsEveryRealMobSortedWithItsPercentAndIcon() throws Exception {
        // Only zombie differs from 100, so only its row carries the " *" marker.
        Game.writeConfig(dir, "{\"volumes\": {\"minecraft:zombie\": 50}}");
        String out = Game.run(dir, OPEN, "screen");
        assertEquals(List.of("Bat", "Cow", "Ender Dragon", "Enderman", "Frog", "Pig", "Player", "Spider", "Tadpole",
                "Villager", "Wolf", "Zombie *"), Game.rows(out));
        assertEquals("50%", Game.percentOnRow(out, "Zombie *"));
        // Icons are drawn as "item 503 <y> <id>". The list's rows are 24 px apart from y 47, so
        // Bat (row 1) is at 47, Ender Dragon (row 3) at 95 and Zombie (row 12) at 47 + 11 × 24 =
        // 311.
        for (String icon : List.of("47 minecraft:bat_spawn_egg", "95 minecraft:dragon_head", "191 minecraft:player_head",
                "239 minecraft:tadpole_bucket", "311 minecraft:zombie_spawn_egg")) {
            assertTrue(out.contains("\nitem 503 " + icon + "\n"), icon);
        }
    }

    @Test
    void searchKeepsTheNamesHoldingTheTextInAnyCaseAndBackspaceWidens() throws Exception {
        // The search box gets "pI" and then one Backspace. Matching is a case-insensitive
        // substring test, so "pI" keeps Pig and Spider, and the remaining "p" adds Player and
        // Tadpole.
        String[] screens = Game.run(dir, OPEN, "click 20 20", "type pI", "screen", "key 259", "screen")
                .split("JalneDorScreen\n");
        assertEquals(List.of("Pig", "Spider"), Game.rows(screens[1]));
        assertEquals(List.of("Pig", "Player", "Spider", "Tadpole"), Game.rows(screens[2]));
    }

    @Test
    void theCategoryButtonCyclesAndFiltersWithTheOverridesFirst() throws Exception {
        // Each press moves the filter from All to Pas, Neu, Hos and back to All; yOf only checks
        // that the button's label is drawn.
        String[] screens = Game.run(dir, OPEN, CATEGORY, "screen", CATEGORY, "screen", CATEGORY, "screen", CATEGORY,
                "screen").split("JalneDorScreen\n");
        Game.yOf(screens[1], "Pas");
        assertEquals(List.of("Bat", "Cow", "Frog", "Pig", "Tadpole", "Villager"), Game.rows(screens[1]));
        Game.yOf(screens[2], "Neu");
        assertEquals(List.of("Enderman", "Player", "Spider", "Wolf"), Game.rows(screens[2]));
        Game.yOf(screens[3], "Hos");
        assertEquals(List.of("Ender Dragon", "Zombie"), Game.rows(screens[3]));
        Game.yOf(screens[4], "All");
        assertEquals(12, Game.rows(screens[4]).size());
    }

    @Test
    void theSortButtonFlipsTheOrder() throws Exception {
        // The button at 200,20 switches the sort to Z-A, so Zombie comes first.
        String out = Game.run(dir, OPEN, "click 200 20", "screen");
        Game.yOf(out, "Z-A");
        assertEquals(List.of("Zombie", "Wolf", "Villager"), Game.rows(out).subList(0, 3));
    }

    @Test
    void theDetailPageSetsTheMobAndItsBabyAndReturnsToTheList() throws Exception {
        // Row clicks land 8 px below a row's y: 175 opens Pig (167), 79 opens Cow (71), 151 opens
        // Frog (143) and 55 opens Bat (47). On Pig's page, the two slider clicks set the pig to
        // 150% and its baby to 0%.
        String out = Game.run(dir, OPEN, "click 300 175", "click 320 66", "click 200 166", "screen",
                "key 256", "screen", "click 300 79", "screen", "key 344", "click 300 151", "screen", "click 300 330",
                "click 300 55", "screen");
        // The pig page is the text between the first detail dump and the next list dump.
        String pig = out.substring(out.indexOf("JalneDorDetailScreen"), out.indexOf("JalneDorScreen"));
        Game.yOf(pig, "Pig");
        assertTrue(pig.contains("\ntext 308 42 #FFAAAAAA 150%\n"), pig);
        assertTrue(pig.contains("\ntext 302 106 #FFDDDDDD Piglet\n"), pig);
        assertTrue(pig.contains("\ntext 314 120 #FF00E5FF 0%\n"), pig);
        assertEquals("150%", Game.percentOnRow(out, "Pig *"));
        assertTrue(out.contains("\ntext 296 106 #FFDDDDDD Baby Cow\n"), out);
        assertTrue(out.contains("\ntext 299 106 #FFDDDDDD Tadpole\n"), out);
        String bat = out.substring(out.lastIndexOf("JalneDorDetailScreen"));
        Game.yOf(bat, "Bat");
        // Bat has no baby key, so its page draws "Mute" only once.
        assertEquals(1, bat.split("Mute").length - 1);
        assertEquals("{\n  \"volumes\": {\n    \"minecraft:pig\": 150,\n    \"minecraft:pig_baby\": 0\n  }\n}", config());
    }

    @Test
    void resetAllSetsEveryMobTo100AndSavesNoVolumes() throws Exception {
        // Reset All removes both saved keys, so the file keeps an empty volumes object.
        Game.writeConfig(dir, "{\"volumes\": {\"minecraft:zombie\": 50, \"minecraft:pig_baby\": 0}}");
        String out = Game.run(dir, OPEN, "click 320 340", "screen");
        assertEquals("100%", Game.percentOnRow(out, "Zombie"));
        assertEquals("{\n  \"volumes\": {}\n}", config());
    }

    @Test
    void recentChangesListNewestFirstAndAClickScrollsToTheAdultRow() throws Exception {
        // Baby Zombie is set to 0% and Piglet to 300%, and then the recent-changes panel is
        // opened. Its entries are 12 px apart from y 62, newest first. Clicking the Baby Zombie
        // entry scrolls the list to the adult Zombie row, so that row's drawn y changes.
        String[] screens = Game.run(dir, OPEN, "click 300 319", "click 200 166", "key 256", "click 300 175",
                "click 400 166", "key 256", "click 625 345", "screen", "click 50 78", "screen").split("JalneDorScreen\n");
        assertEquals(62, Game.yOf(screens[1], "Piglet - 300%"));
        assertEquals(74, Game.yOf(screens[1], "Baby Zombie - 0%"));
        assertEquals(314, Game.yOf(screens[1], "Zombie"));
        assertEquals(310, Game.yOf(screens[2], "Zombie"));
    }

    @Test
    void theConfigHoldsOnlyTheChangedKeysSorted() throws Exception {
        // Wolf ends at 300 and Bat at 0. Cow is clicked on its page but is not in the file, and
        // the saved keys are in sorted order. The final Escape closes the list, which saves the
        // file.
        Game.run(dir, OPEN, "click 300 295", "click 400 92", "key 256", "click 300 79", "click 200 92", "click 300 92",
                "key 256", "click 300 55", "click 200 92", "key 256", "key 256");
        assertEquals("{\n  \"volumes\": {\n    \"minecraft:bat\": 0,\n    \"minecraft:wolf\": 300\n  }\n}", config());
        assertFalse(config().contains("cow"));
    }
}
