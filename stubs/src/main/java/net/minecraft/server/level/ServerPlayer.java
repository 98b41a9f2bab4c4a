// Stand-in for Minecraft's player on the server: keeps every packet it received.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.protocol.Packet;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {
    public final List<Packet<?>> received = new ArrayList<>();

    public ServerPlayer(ServerLevel level) {
        super(EntityType.PLAYER, level);
    }
}
