package com.jalnedor;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;
import java.util.TreeMap;

import net.fabricmc.loader.api.FabricLoader;

/**
 * Persists only the sparse "modified" set: entity key -> percent. Unknown keys
 * are kept in the map untouched. A percent of 100 and an absent key mean the
 * same thing; setting 100 removes the key.
 */
public final class JalneDorConfig {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static final String FILE_NAME = "jalnedor.json";

    // TreeMap keeps the saved keys sorted.
    private static final Map<String, Integer> VOLUMES = new TreeMap<>();

    private JalneDorConfig() {
    }

    private static Path filePath() {
        return FabricLoader.getInstance().getConfigDir().resolve(FILE_NAME);
    }

    public static void load() {
        // Cleared first, so a reload never keeps keys that are absent from the file. A missing
        // file leaves every mob at 100%.
        VOLUMES.clear();
        Path path = filePath();
        if (!Files.exists(path)) {
            return;
        }
        try {
            String json = Files.readString(path);
            // A root that is not a JSON object throws here and is handled by the outer catch. No
            // entries are kept from that file.
            JsonObject root = JsonParser.parseString(json).getAsJsonObject();
            if (root.has("volumes") && root.get("volumes").isJsonObject()) {
                for (Map.Entry<String, JsonElement> e : root.getAsJsonObject("volumes").entrySet()) {
                    try {
                        int pct = e.getValue().getAsInt();
                        // Out-of-range values are clamped on read: 500 becomes 300, and -5 becomes
                        // 0.
                        VOLUMES.put(e.getKey(), clamp(pct));
                    } catch (NumberFormatException | UnsupportedOperationException ignored) {
                        // a single bad entry must not poison the rest of the file
                    }
                }
            }
        } catch (Exception ex) {
            // Unparseable config is logged and ignored.
            System.err.println("[JalneDor] Could not read config " + path + ": " + ex);
        }
    }

    public static void save() {
        Path path = filePath();
        try {
            // Creates the config directory on the first save. On IOException the in-memory values
            // stay as they were.
            Files.createDirectories(path.getParent());
            JsonObject volumes = new JsonObject();
            for (Map.Entry<String, Integer> e : VOLUMES.entrySet()) {
                volumes.addProperty(e.getKey(), e.getValue());
            }
            JsonObject root = new JsonObject();
            root.add("volumes", volumes);
            Files.writeString(path, GSON.toJson(root));
        } catch (IOException ex) {
            System.err.println("[JalneDor] Could not save config " + path + ": " + ex);
        }
    }

    public static int getPercent(String entityId) {
        // An absent key means 100%, which is a multiplier of 1.0.
        return VOLUMES.getOrDefault(entityId, 100);
    }

    public static void setPercent(String entityId, int percent) {
        int clamped = clamp(percent);
        // The value is clamped before the comparison. 100 removes the key, and 450 is stored as
        // 300.
        if (clamped == 100) {
            VOLUMES.remove(entityId);
        } else {
            VOLUMES.put(entityId, clamped);
        }
    }

    public static boolean isModified(String entityId) {
        return VOLUMES.containsKey(entityId);
    }

    /** Drops every override back to 100 and persists the now-empty set. */
    public static void resetAll() {
        VOLUMES.clear();
        save();
    }

    /**
     * Keeps values in [0, MAX_PERCENT]. The 0 end is what JalneDorEngine.blocked treats as
     * silenced.
     */
    private static int clamp(int pct) {
        return Math.max(0, Math.min(JalneDorManager.MAX_PERCENT, pct));
    }
}
