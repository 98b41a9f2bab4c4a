/*
 * Checks MobBroadcastGate.expand with a zombie: a NEUTRAL sound's range of 16 becomes 64, while a
 * PLAYERS sound, a null source, or a range of 100 that is already wider comes back unchanged.
 */
package com.jalnedor;

import static org.junit.jupiter.api.Assertions.assertEquals;

import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;

import org.junit.jupiter.api.Test;

class MobBroadcastGateTest {
    @Test
    void onlyHostileAndNeutralSoundsWithASourceAreWidenedAndNeverNarrowed() {
        Mob zombie = new Mob(EntityType.ZOMBIE, null);
        assertEquals(64.0, MobBroadcastGate.expand(zombie, SoundSource.NEUTRAL, 16.0));
        assertEquals(16.0, MobBroadcastGate.expand(zombie, SoundSource.PLAYERS, 16.0));
        assertEquals(16.0, MobBroadcastGate.expand(null, SoundSource.HOSTILE, 16.0));
        assertEquals(100.0, MobBroadcastGate.expand(zombie, SoundSource.HOSTILE, 100.0));
    }
}
