package com.jalnedor;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Starts the game with the built mod through the README's start command and types commands. */
final class Game {
    private Game() {
    }

    /** Writes the game folder's config/jalnedor.json, as a user would before starting the game. */
    static void writeConfig(Path gameDir, String json) throws Exception {
        Files.createDirectories(gameDir.resolve("config"));
        Files.writeString(gameDir.resolve("config/jalnedor.json"), json);
    }

    /** What the game printed after the commands and quit; its standard error goes to gameDir/stderr.log. */
    static String run(Path gameDir, String... commands) throws Exception {
        ProcessBuilder builder = new ProcessBuilder("bash", "start", gameDir.toString())
                .redirectError(gameDir.resolve("stderr.log").toFile());
        builder.environment().put("JAVA_HOME", System.getProperty("java.home"));
        Process process = builder.start();
        try (OutputStream in = process.getOutputStream()) {
            in.write((String.join("\n", commands) + "\nquit\n").getBytes(StandardCharsets.UTF_8));
        }
        String out = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        assertTrue(process.waitFor(60, TimeUnit.SECONDS), out);
        return out;
    }

    /** The y of the first text line drawn as exactly {@code text}. */
    static int yOf(String screen, String text) {
        Matcher m = Pattern.compile("(?m)^text -?\\d+ (-?\\d+) #\\w{8} " + Pattern.quote(text) + "$").matcher(screen);
        assertTrue(m.find(), "no text \"" + text + "\" in:\n" + screen);
        return Integer.parseInt(m.group(1));
    }

    /** The names on the list's rows, top to bottom, in what one screen drew. */
    static List<String> rows(String screen) {
        return screen.lines().filter(l -> l.startsWith("text 128 ")).map(l -> l.substring(l.indexOf(' ', 20) + 1)).toList();
    }

    /** The percent drawn on the list row of the mob named {@code name} (with or without " *"). */
    static String percentOnRow(String screen, String name) {
        Matcher row = Pattern.compile("(?m)^text 128 (\\d+) #\\w{8} " + Pattern.quote(name) + "( \\*)?$").matcher(screen);
        assertTrue(row.find(), "no row " + name + " in:\n" + screen);
        Matcher pct = Pattern.compile("(?m)^text \\d+ " + row.group(1) + " #\\w{8} (\\d+%)$").matcher(screen);
        assertTrue(pct.find(), "no percent on row " + name);
        return pct.group(1);
    }
}
