/*
 * End-to-end sound tests: each test writes a volumes map, starts the game and compares every
 * output line. "spawn" answers with the new entity's id. Each "sound" answers "not started" or
 * "started", followed by the gain and the distance settings in the format of Channel.describe.
 * This lets the tests check both the volume scaling and whether the wide or the engine's linear
 * attenuation was applied.
 */
package com.jalnedor;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Jobs 11 to 14: per-mob volume, mute, and the hearing range on the client and on the server. */
class SoundsIT {
    /**
     * The gain is left out here, because each test puts its expected gain in front of these
     * strings.
     */
    private static final String WIDENED = "model=inverse_clamped ref=4.0 rolloff=1.0 max=64.0 maxgain=3.5";
    private static final String VANILLA = "model=linear ref=0.0 rolloff=1.0 max=16.0 maxgain=1.0";

    @TempDir
    Path dir;

    private List<String> run(String volumes, String... commands) throws Exception {
        Game.writeConfig(dir, "{\"volumes\": {" + volumes + "}}");
        return Game.run(dir, commands).lines().toList();
    }

    @Test
    void aMobSoundPlaysAtItsVolumeTimesTheMobsPercentBabiesByTheirOwnKey() throws Exception {
        // Zombie is at 50% and its baby at 200%. The sounds tagged with entity 1 and 2 play at
        // gain 0.5 and 2.0. Sounds given only a position play at the gain of the mob they are
        // near: x 3 takes the zombie's 0.5, x 17 takes the baby's 2.0, and x 50, which is near
        // neither, plays at 1.0.
        List<String> out = run("\"minecraft:zombie\": 50, \"minecraft:zombie_baby\": 200",
                "spawn zombie 0 0 0", "spawn zombie 20 0 0 baby", "sound ambient 1 0 0 0 1", "sound ambient 1 0 0 0 2",
                "sound ambient 1 3 0 0", "sound ambient 1 17 0 0", "sound ambient 1 50 0 0");
        assertEquals(List.of("entity 1", "entity 2", "started gain=0.5 " + VANILLA, "started gain=2.0 " + VANILLA,
                "started gain=0.5 " + VANILLA, "started gain=2.0 " + VANILLA, "started gain=1.0 " + VANILLA), out);
    }

    @Test
    void aMobAt0PercentStartsNoSound() throws Exception {
        // At 0% no channel is started at all, and this includes a sound given only a position near
        // the zombie. The pig's neutral sound still plays with the widened settings.
        List<String> out = run("\"minecraft:zombie\": 0", "spawn zombie 0 0 0", "spawn pig 50 0 0",
                "sound hostile 1 0 0 0 1", "sound hostile 1 1 0 0", "sound neutral 1 0 0 0 2");
        assertEquals(List.of("entity 1", "entity 2", "not started", "not started", "started gain=1.0 " + WIDENED), out);
    }

    @Test
    void hostileAndNeutralSoundsFromAMobOrNoEntityAreHeardFarther() throws Exception {
        List<String> out = run("", "spawn zombie 0 0 0", "sound hostile 1 0 0 0 1", "sound neutral 1 50 0 0");
        assertEquals(List.of("entity 1", "started gain=1.0 " + WIDENED, "started gain=1.0 " + WIDENED), out);
    }

    @Test
    void otherCategoriesNonMobEntitiesAndRelativeSoundsKeepTheEngineAttenuation() throws Exception {
        // A PLAYERS sound, a hostile sound from the armor stand and a relative sound from the
        // zombie all keep the engine's linear attenuation.
        List<String> out = run("", "spawn armor_stand 0 0 0", "spawn zombie 50 0 0", "sound players 1 50 0 0 2",
                "sound hostile 1 0 0 0 1", "sound hostile 1 50 0 0 2 relative");
        assertEquals(List.of("entity 1", "entity 2", "started gain=1.0 " + VANILLA, "started gain=1.0 " + VANILLA,
                "started gain=1.0 " + VANILLA), out);
    }

    @Test
    void theServerSendsHostileAndNeutralMobSoundsTo64Blocks() throws Exception {
        // The players are 30 and 70 blocks from the source. Hostile and neutral mob sounds reach
        // only player 1, inside 64 blocks. The ambient sound keeps the 16-block range, so it
        // reaches nobody.
        List<String> out = run("", "player 30 0 0", "player 0 70 0", "serversound zombie 0 0 0 hostile 1",
                "serversound wolf 0 0 0 neutral 1", "serversound zombie 0 0 0 ambient 1");
        assertEquals(List.of("player 1", "player 2", "heard by: 1", "heard by: 1", "heard by: nobody"), out);
    }
}
