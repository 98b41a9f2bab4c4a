// Stand-in for Minecraft's client main: starts the game and drives it with typed commands, one a
// line on standard input, until `quit` or the end of input.
package net.minecraft.client.main;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.client.resources.sounds.EntityBoundSoundInstance;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.client.sounds.SoundEngine;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public final class Main {
    private final Minecraft minecraft = new Minecraft();
    private final MinecraftServer server = new MinecraftServer();
    private final ServerLevel serverLevel = new ServerLevel(server);

    private Main() {
    }

    /**
     * The program arguments are ignored; Minecraft's main parses options such as the username and
     * game directory from them.
     */
    public static void main(String[] args) throws Exception {
        Main game = new Main();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = in.readLine(); line != null && !line.trim().equals("quit"); line = in.readLine()) {
            try {
                game.run(line.trim());
            } catch (RuntimeException e) {
                System.out.println("error: " + (e.getMessage() != null ? e.getMessage() : e.toString()));
            }
            System.out.flush();
        }
    }

    private void run(String line) {
        if (line.isEmpty()) {
            return;
        }
        String[] w = line.split("\\s+");
        switch (w[0]) {
            // There is no game loop: the client ticks only on a tick or key command, not 20 times
            // a second as Minecraft's does.
            case "tick" -> minecraft.tick();
            case "key" -> {
                minecraft.keyPress(integer(w, 1));
                minecraft.tick();
            }
            case "type" -> {
                Screen screen = openScreen();
                for (char c : line.substring(line.indexOf("type") + 4).strip().toCharArray()) {
                    screen.charTyped(c);
                }
            }
            case "click" -> openScreen().mouseClicked(new MouseButtonEvent(integer(w, 1), integer(w, 2), 0), false);
            case "screen" -> printScreen();
            case "spawn" -> {
                Entity entity = spawn(minecraft.level, w);
                if (entity instanceof LivingEntity living && w.length > 5) {
                    living.setBaby(word(w, 5).equals("baby"));
                }
                System.out.println("entity " + entity.getId());
            }
            case "sound" -> playSound(w);
            case "player" -> {
                ServerPlayer player = new ServerPlayer(serverLevel);
                player.setPos(number(w, 1), number(w, 2), number(w, 3));
                serverLevel.addFreshEntity(player);
                server.getPlayerList().addPlayer(player);
                System.out.println("player " + player.getId());
            }
            case "serversound" -> serverSound(w);
            default -> throw new IllegalArgumentException("unknown command " + w[0]);
        }
    }

    private Screen openScreen() {
        Screen screen = minecraft.gui.screen();
        if (screen == null) {
            throw new IllegalStateException("no screen is open");
        }
        return screen;
    }

    private void printScreen() {
        Screen screen = minecraft.gui.screen();
        if (screen == null) {
            System.out.println("no screen");
            return;
        }
        GuiGraphicsExtractor graphics = new GuiGraphicsExtractor();
        // The screen is drawn once for each screen command rather than every frame, and with the
        // mouse at -1, -1.
        screen.extractRenderState(graphics, -1, -1, 0.0f);
        System.out.println(screen.getClass().getSimpleName());
        for (String drawn : graphics.drawn()) {
            if (drawn.startsWith("text ") || drawn.startsWith("item ")) {
                System.out.println(drawn);
            }
        }
    }

    private static Entity spawn(Level level, String[] w) {
        EntityType<?> type = BuiltInRegistries.ENTITY_TYPE.getValue(Identifier.parse(word(w, 1)));
        if (type == null) {
            throw new IllegalArgumentException("unknown entity type " + w[1]);
        }
        Entity entity = type.create(level, EntitySpawnReason.COMMAND);
        entity.setPos(number(w, 2), number(w, 3), number(w, 4));
        level.addFreshEntity(entity);
        return entity;
    }

    private void playSound(String[] w) {
        SoundSource category = category(w, 1);
        float volume = (float) number(w, 2);
        boolean relative = w[w.length - 1].equals("relative");
        int last = relative ? w.length - 1 : w.length;
        SoundInstance instance;
        if (last > 6) {
            int id = integer(w, 6);
            Entity entity = minecraft.level.entities().stream().filter(e -> e.getId() == id).findFirst()
                    .orElseThrow(() -> new IllegalArgumentException("no entity " + id));
            instance = new EntityBoundSoundInstance(category, volume, entity, relative);
        } else {
            instance = new SimpleSoundInstance(category, volume, number(w, 3), number(w, 4), number(w, 5), relative);
        }
        String state = minecraft.getSoundManager().play(instance) == SoundEngine.PlayResult.STARTED
                ? minecraft.getSoundManager().describe(instance) : null;
        System.out.println(state == null ? "not started" : "started " + state);
    }

    private void serverSound(String[] w) {
        Entity source = spawn(serverLevel, w);
        SoundSource category = category(w, 5);
        List<ServerPlayer> players = server.getPlayerList().getPlayers();
        List<Integer> before = players.stream().map(p -> p.received.size()).toList();
        SoundEvent sound = new SoundEvent(Identifier.withDefaultNamespace("entity." + word(w, 1).replace(':', '.')));
        serverLevel.playSeededSound(null, source, Holder.direct(sound), category, (float) number(w, 6), 1.0f, 0L);
        List<String> heard = new ArrayList<>();
        for (int i = 0; i < players.size(); i++) {
            if (players.get(i).received.size() > before.get(i)) {
                heard.add(Integer.toString(players.get(i).getId()));
            }
        }
        System.out.println("heard by: " + (heard.isEmpty() ? "nobody" : String.join(" ", heard)));
    }

    private static SoundSource category(String[] w, int i) {
        try {
            return SoundSource.valueOf(word(w, i).toUpperCase(Locale.ROOT));
        } catch (IllegalArgumentException e) {
            throw new IllegalArgumentException("unknown sound category " + w[i]);
        }
    }

    private static String word(String[] w, int i) {
        if (i >= w.length) {
            throw new IllegalArgumentException(w[0] + ": missing argument " + i);
        }
        return w[i];
    }

    private static double number(String[] w, int i) {
        try {
            return Double.parseDouble(word(w, i));
        } catch (NumberFormatException e) {
            throw new IllegalArgumentException(w[0] + ": not a number: " + w[i]);
        }
    }

    private static int integer(String[] w, int i) {
        try {
            return Integer.parseInt(word(w, i));
        } catch (NumberFormatException e) {
            throw new IllegalArgumentException(w[0] + ": not a whole number: " + w[i]);
        }
    }
}
