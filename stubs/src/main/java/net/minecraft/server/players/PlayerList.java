// Stand-in for Minecraft's server player list: sends packets to the players in range.
package net.minecraft.server.players;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.protocol.Packet;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class PlayerList {
    private final List<ServerPlayer> players = new ArrayList<>();

    public void addPlayer(ServerPlayer player) {
        players.add(player);
    }

    public List<ServerPlayer> getPlayers() {
        return List.copyOf(players);
    }

    public void broadcast(Player except, double x, double y, double z, double range, ResourceKey<Level> dimension,
            Packet<?> packet) {
        for (ServerPlayer player : players) {
            if (player != except && player.level().dimension().equals(dimension)
                    && player.distanceToSqr(x, y, z) < range * range) {
                // Stored in the player's received list; Minecraft sends it over the player's
                // connection.
                player.received.add(packet);
            }
        }
    }
}
