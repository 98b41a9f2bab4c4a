/*
 * Unit tests of JalneDorConfig reading and writing config/jalnedor.json in a fresh temporary
 * folder for each test. They pin these rules: percents clamp to 0..300, entries that are not
 * numbers are skipped without stopping the read, a percent of 100 counts as unmodified and is left
 * out of the saved file, and a root that is not an object drops every earlier value.
 */
package com.jalnedor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.impl.FabricLoaderImpl;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class JalneDorConfigTest {
    @TempDir
    Path dir;

    @BeforeEach
    void gameFolder() throws Exception {
        // Pointing the static loader instance at this test's @TempDir makes getConfigDir() give
        // dir/config, so no test sees another test's file.
        FabricLoaderImpl.INSTANCE = new FabricLoaderImpl(dir);
        Files.createDirectories(dir.resolve("config"));
    }

    private void load(String json) throws Exception {
        Files.writeString(dir.resolve("config/jalnedor.json"), json);
        JalneDorConfig.load();
    }

    @Test
    void readClampsAndSkipsBadEntriesKeepingTheRest() throws Exception {
        load("{\"volumes\": {\"a:hi\": 500, \"a:lo\": -5, \"a:word\": \"x\", \"a:obj\": {}, \"a:ok\": 40}}");
        assertEquals(300, JalneDorConfig.getPercent("a:hi"));
        assertEquals(0, JalneDorConfig.getPercent("a:lo"));
        assertFalse(JalneDorConfig.isModified("a:word"));
        assertFalse(JalneDorConfig.isModified("a:obj"));
        assertEquals(40, JalneDorConfig.getPercent("a:ok"));
    }

    @Test
    void setClampsAnd100RemovesTheKeyFromTheSavedFile() throws Exception {
        load("{}");
        JalneDorConfig.setPercent("a:hi", 450);
        JalneDorConfig.setPercent("a:lo", -1);
        JalneDorConfig.setPercent("a:gone", 50);
        // Setting a key back to 100 removes it, so a:gone is neither modified nor written by
        // save().
        JalneDorConfig.setPercent("a:gone", 100);
        assertEquals(300, JalneDorConfig.getPercent("a:hi"));
        assertEquals(0, JalneDorConfig.getPercent("a:lo"));
        assertFalse(JalneDorConfig.isModified("a:gone"));
        JalneDorConfig.save();
        // The file is pretty-printed with two-space indents and holds only the keys that are not
        // at 100.
        assertEquals("{\n  \"volumes\": {\n    \"a:hi\": 300,\n    \"a:lo\": 0\n  }\n}",
                Files.readString(dir.resolve("config/jalnedor.json")));
    }

    @Test
    void aRootThatIsNotAnObjectDropsEveryEarlierValue() throws Exception {
        load("{\"volumes\": {\"a:x\": 50}}");
        assertTrue(JalneDorConfig.isModified("a:x"));
        // An array root counts as no config at all, so a:x falls back to 100 instead of keeping
        // the 50 from the first load.
        load("[{\"volumes\": {\"a:x\": 50}}]");
        assertEquals(100, JalneDorConfig.getPercent("a:x"));
    }
}
