/*
 * End-to-end start-up tests: a config is written before the game starts, and the list is read
 * after Right Shift (GLFW 344). They pin three behaviours. Bad entries are clamped or skipped
 * without failing the load. A missing file is silent, while broken JSON logs "Could not read
 * config" to standard error and leaves every mob at 100. Closing the list with Right Shift or
 * Escape (256) saves the file.
 */
package com.jalnedor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Jobs 1 and 2: the config at start-up, and Right Shift opening the screen. */
class StartIT {
    @TempDir
    Path dir;

    @Test
    void startUpLoadsTheConfigClampedAndSkipsABadEntry() throws Exception {
        Game.writeConfig(dir, """
                {"volumes": {"minecraft:zombie": 500, "minecraft:pig": -5, "minecraft:cow": "loud", "minecraft:wolf": 40}}""");
        String out = Game.run(dir, "key 344", "screen");
        assertEquals("300%", Game.percentOnRow(out, "Zombie *"));
        assertEquals("0%", Game.percentOnRow(out, "Pig *"));
        assertEquals("100%", Game.percentOnRow(out, "Cow"));
        assertEquals("40%", Game.percentOnRow(out, "Wolf *"));
    }

    @Test
    void aConfigThatIsNotJsonOrNoConfigLeavesEveryMobAt100() throws Exception {
        assertEquals("100%", Game.percentOnRow(Game.run(dir, "key 344", "screen"), "Zombie"));
        assertFalse(Files.readString(dir.resolve("stderr.log")).contains("Could not read config"));
        Game.writeConfig(dir, "{\"volumes\": {\"minecraft:zombie\": 5");
        assertEquals("100%", Game.percentOnRow(Game.run(dir, "key 344", "screen"), "Zombie"));
        // Both runs share dir, and the redirect to stderr.log overwrites the file, so this checks
        // only the second run's log.
        assertTrue(Files.readString(dir.resolve("stderr.log")).contains("Could not read config"));
    }

    @Test
    void rightShiftOpensTheScreenAndRightShiftOrEscapeClosesAndSaves() throws Exception {
        String out = Game.run(dir, "screen", "key 344", "screen", "key 344", "screen");
        assertTrue(out.startsWith("no screen\nJalneDorScreen\n"), out);
        Game.yOf(out, "Mob Volumes");
        assertTrue(out.endsWith("no screen\n"), out);
        Path config = dir.resolve("config/jalnedor.json");
        assertTrue(Files.exists(config));
        // After the file is deleted, the close by Escape writes it again even though nothing was
        // changed.
        Files.delete(config);
        out = Game.run(dir, "key 344", "key 256", "screen");
        assertTrue(out.endsWith("no screen\n"), out);
        assertEquals("{\n  \"volumes\": {}\n}", Files.readString(config));
    }
}
