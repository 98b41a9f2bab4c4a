// Stand-in for Minecraft's level on the server: sends entity sounds to the players in range.
package net.minecraft.server.level;

import net.minecraft.core.Holder;
import net.minecraft.network.protocol.game.ClientboundSoundEntityPacket;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class ServerLevel extends Level {
    private final MinecraftServer server;

    public ServerLevel(MinecraftServer server) {
        super(OVERWORLD);
        this.server = server;
    }

    public void playSeededSound(Entity except, Entity source, Holder<SoundEvent> sound, SoundSource category,
            float volume, float pitch, long seed) {
        server.getPlayerList().broadcast(except instanceof Player player ? player : null,
                source.getX(), source.getY(), source.getZ(), sound.value().getRange(volume), dimension(),
                new ClientboundSoundEntityPacket(sound, category, source.getId(), volume, pitch, seed));
    }
}
