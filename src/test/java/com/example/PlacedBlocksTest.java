/*
 * Tests the mod's record of player-placed blocks. It checks which placements are recorded, and
 * that breaking a tracked ore breaks it alone and drops its record. It also checks that vein and
 * tree fills neither break a placed block nor reach blocks beyond it.
 */
package com.example;

import static net.minecraft.class_2246.IRON_ORE;
import static net.minecraft.class_2246.OAK_LOG;
import static net.minecraft.class_2246.STONE;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.class_1309;
import net.minecraft.class_1937;

import org.junit.jupiter.api.Test;

class PlacedBlocksTest extends GameTest {
    @Test
    void aPlacedOreIsTrackedAndBreaksAlone() {
        world.set(pos(1, 0, 0), IRON_ORE);
        // The neighbour at x 1 is set, not placed, so it would join a vein; it is still iron ore
        // after the break, so the placed ore broke alone.
        world.place(player, pos(0, 0, 0), IRON_ORE);
        assertTrue(tracked(0, 0, 0));
        world.breakBlock(player, pos(0, 0, 0));
        assertEquals(IRON_ORE, at(1, 0, 0));
        assertFalse(tracked(0, 0, 0));
    }

    @Test
    void onlyLogsAndOresThatAPlayerPlacesOnTheServerAreTracked() {
        world.place(player, pos(0, 0, 0), OAK_LOG);
        world.place(player, pos(1, 0, 0), STONE);
        // A living entity that is not a player places this ore, and the block at x 1 is stone,
        // which is neither log nor ore; neither one is recorded.
        world.place(new class_1309(), pos(2, 0, 0), IRON_ORE);
        assertTrue(tracked(0, 0, 0));
        assertFalse(tracked(1, 0, 0));
        assertFalse(tracked(2, 0, 0));

        world = new class_1937("overworld", true);
        world.place(player, pos(3, 0, 0), IRON_ORE);
        assertFalse(tracked(3, 0, 0));
    }

    @Test
    void fillsNeitherBreakNorCrossAPlacedBlock() {
        row(IRON_ORE, 0, 0, 4);
        // Placing over the natural ore at x 2 marks it. The fill from x 0 leaves both x 2 and the
        // x 3 ore, which it could reach only through x 2.
        world.place(player, pos(2, 0, 0), IRON_ORE);
        world.breakBlock(player, pos(0, 0, 0));
        assertEquals(IRON_ORE, at(2, 0, 0));
        assertEquals(IRON_ORE, at(3, 0, 0));

        for (int y = 0; y < 5; y++) world.set(pos(10, y, 0), OAK_LOG);
        world.place(player, pos(10, 2, 0), OAK_LOG);
        world.breakBlock(player, pos(10, 0, 0));
        assertEquals(OAK_LOG, at(10, 2, 0));
        assertEquals(OAK_LOG, at(10, 3, 0));
    }
}
