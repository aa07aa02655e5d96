/*
 * Tests the vein and tree fills that run when a sneaking player breaks an ore or a log on the
 * server. It checks which neighbours join, the distance and block caps, and tool wear ending a
 * fill. It also covers creative mode, a tool too weak to harvest, a standing player and a client
 * world.
 */
package com.example;

import static net.minecraft.class_2246.AIR;
import static net.minecraft.class_2246.COAL_ORE;
import static net.minecraft.class_2246.DEEPSLATE_IRON_ORE;
import static net.minecraft.class_2246.DIAMOND_ORE;
import static net.minecraft.class_2246.IRON_ORE;
import static net.minecraft.class_2246.OAK_LEAVES;
import static net.minecraft.class_2246.OAK_LOG;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.class_1799;
import net.minecraft.class_1937;

import org.junit.jupiter.api.Test;

class VeinAndTreeTest extends GameTest {
    @Test
    void sneakBreakingAnOreMinesItsVein() {
        row(IRON_ORE, 0, 0, 3);
        world.set(pos(4, 1, 1), DEEPSLATE_IRON_ORE);
        world.set(pos(0, 1, 0), COAL_ORE);
        // Five drops are the four iron ores in the row and the deepslate iron ore at (4,1,1). That
        // ore touches (3,0,0) only across a corner, so corner neighbours and the deepslate variant
        // both join, while coal stays.
        world.breakBlock(player, pos(0, 0, 0));
        assertEquals(5, world.drops.size());
        assertEquals(AIR, at(4, 1, 1));
        assertEquals(COAL_ORE, at(0, 1, 0));
        // The stub's own break adds no wear, so damage 4 is one point for each of the four blocks
        // the fill broke.
        assertEquals(4, player.mainHand.method_7919());
    }

    @Test
    void veinStopsTenBlocksFromTheStart() {
        row(IRON_ORE, 0, 0, 12);
        // Thirteen ores give eleven drops, the start at x 0 plus x 1 to 10, so x 10 is the
        // farthest taken and x 11 stays.
        world.breakBlock(player, pos(0, 0, 0));
        assertEquals(11, world.drops.size());
        assertEquals(IRON_ORE, at(11, 0, 0));
    }

    @Test
    void toolWearEndsTheFillButNotInCreativeWhereTheCapDoes() {
        row(IRON_ORE, 0, 0, 5);
        // Damage 247 of 250 leaves three uses. Four drops mean the start plus three fill blocks,
        // and the empty stack shows the tool broke.
        player.mainHand.method_7974(247);
        world.breakBlock(player, pos(0, 0, 0));
        assertEquals(4, world.drops.size());
        assertTrue(player.mainHand.method_7960());

        world.drops.clear();
        player.creative = true;
        player.mainHand = new class_1799(1, 250, 2);
        // A 7x7x7 cube holds 343 ores. 257 drops is the start plus 256 more, so in creative the
        // cap ends the fill rather than wear, and the damage stays 0.
        for (int x = 0; x < 7; x++) for (int y = 0; y < 7; y++) for (int z = 0; z < 7; z++) world.set(pos(x, 20 + y, z), IRON_ORE);
        world.breakBlock(player, pos(0, 20, 0));
        assertEquals(257, world.drops.size());
        assertEquals(0, player.mainHand.method_7919());
    }

    @Test
    void onlyTheStartBreaksWhenTheToolCannotHarvestOrThePlayerStands() {
        row(DIAMOND_ORE, 0, 0, 1);
        // Diamond ore needs level 2 and this pickaxe has level 1, so the second diamond ore stays.
        player.mainHand = new class_1799(1, 131, 1); // a stone pickaxe
        world.breakBlock(player, pos(0, 0, 0));
        assertEquals(DIAMOND_ORE, at(1, 0, 0));

        row(IRON_ORE, 5, 0, 1);
        // Standing, the player breaks only the start, though the iron pickaxe could harvest the
        // neighbour.
        player.sneaking = false;
        world.breakBlock(player, pos(0, 5, 0));
        assertEquals(IRON_ORE, at(1, 5, 0));
    }

    @Test
    void sneakBreakingALogFellsItsTree() {
        for (int y = 0; y < 5; y++) world.set(pos(0, y, 0), OAK_LOG);
        for (int x = -1; x <= 1; x++) for (int z = -1; z <= 1; z++) world.set(pos(x, 5, z), OAK_LEAVES);
        // Fourteen drops are the five logs and all nine leaves; the corner leaf at (1,5,1) touches
        // the top log only across a corner.
        world.breakBlock(player, pos(0, 0, 0));
        assertEquals(14, world.drops.size());
        assertEquals(AIR, at(1, 5, 1));
        // Damage 4 comes from the four extra logs alone, so the broken leaves add no wear.
        assertEquals(4, player.mainHand.method_7919());
    }

    @Test
    void treeFillKeepsToItsTrunkAndSixteenBlocks() {
        for (int y = 0; y < 3; y++) { world.set(pos(0, y, 0), OAK_LOG); world.set(pos(3, y, 0), OAK_LOG); }
        row(OAK_LEAVES, 3, 0, 3);
        // Two three-log trunks stand at x 0 and x 3 under a leaf row at y 3. The fill from x 0
        // takes the leaf at x 1 but not the one at x 2, and the x 3 trunk stands.
        world.breakBlock(player, pos(0, 0, 0));
        assertEquals(AIR, at(1, 3, 0));
        assertEquals(OAK_LEAVES, at(2, 3, 0));
        assertEquals(OAK_LOG, at(3, 2, 0));

        row(OAK_LOG, 10, 0, 18);
        // The start plus sixteen more logs reach x 16 at most, so the log at x 17 stays.
        world.breakBlock(player, pos(0, 10, 0));
        assertEquals(OAK_LOG, at(17, 10, 0));
    }

    @Test
    void clientSideRunsNoFill() {
        // In a client world neither fill runs, so both neighbours at x 1 stay.
        world = new class_1937("overworld", true);
        row(IRON_ORE, 0, 0, 1);
        row(OAK_LOG, 5, 0, 1);
        world.breakBlock(player, pos(0, 0, 0));
        world.breakBlock(player, pos(0, 5, 0));
        assertEquals(IRON_ORE, at(1, 0, 0));
        assertEquals(OAK_LOG, at(1, 5, 0));
    }
}
