/*
 * Sends the sound packet for an entity-sourced sound over the range that MobBroadcastGate.expand
 * returns, by redirecting the PlayerList.broadcast call inside ServerLevel.playSeededSound.
 * Mixin's @Redirect gives the handler the broadcast's own arguments followed by playSeededSound's
 * parameters, so the source entity and the sound category can be read there. For example, a
 * zombie's NEUTRAL sound at range 16 reaches players up to 64 blocks away.
 */
package com.jalnedor.mixin;

import com.jalnedor.MobBroadcastGate;

import net.minecraft.core.Holder;
import net.minecraft.network.protocol.Packet;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.players.PlayerList;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

@Mixin(ServerLevel.class)
public abstract class ServerLevelMixin {
    // Widens the broadcast range of an entity's sound by MobBroadcastGate's rule.
    @Redirect(
            method = "playSeededSound(Lnet/minecraft/world/entity/Entity;Lnet/minecraft/world/entity/Entity;"
                    + "Lnet/minecraft/core/Holder;Lnet/minecraft/sounds/SoundSource;FFJ)V",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/server/players/PlayerList;broadcast("
                    + "Lnet/minecraft/world/entity/player/Player;DDDDLnet/minecraft/resources/ResourceKey;"
                    + "Lnet/minecraft/network/protocol/Packet;)V"))
    private void jalnedor$widenRange(PlayerList players, Player except, double x, double y, double z, double range,
            ResourceKey<Level> dimension, Packet<?> packet, Entity exceptEntity, Entity source,
            Holder<SoundEvent> sound, SoundSource category, float volume, float pitch, long seed) {
        // Only the range changes; the excluded player, the position, the dimension and the packet
        // pass through as given.
        players.broadcast(except, x, y, z, MobBroadcastGate.expand(source, category, range), dimension, packet);
    }
}
