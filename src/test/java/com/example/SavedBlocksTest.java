/*
 * Tests that the placed-block record is written to the world folder when the server stops and read
 * back when it starts. It also checks that a folder without the file starts with nothing tracked.
 * A file cut short must neither throw out of start nor bring back a record.
 */
package com.example;

import static net.minecraft.class_2246.AIR;
import static net.minecraft.class_2246.IRON_ORE;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;

import net.minecraft.class_1937;
import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class SavedBlocksTest extends GameTest {
    @TempDir Path otherFolder;

    @Test
    void trackingIsSavedAtStopAndReadBackAtStart() {
        world.place(player, pos(0, 64, 0), IRON_ORE);
        server.stop();
        // Between this server's stop and its restart, a second server starts and stops on a folder
        // that has no saved file.
        MinecraftServer other = new MinecraftServer(otherFolder);
        other.start();
        other.stop();
        server.start();
        assertTrue(tracked(0, 64, 0));
    }

    @Test
    void aWorldWithoutTheFileStartsWithNone() {
        world.place(player, pos(0, 64, 0), IRON_ORE);
        server.stop();
        // The other folder has no saved file, so nothing is tracked in the fresh world, and the
        // fill from x 0 also takes the unplaced ore at x 1.
        new MinecraftServer(otherFolder).start();
        world = new class_1937("overworld", false);
        row(IRON_ORE, 64, 0, 1);
        assertFalse(tracked(0, 64, 0));
        world.breakBlock(player, pos(0, 64, 0));
        assertEquals(AIR, at(1, 64, 0));
    }

    @Test
    void aFileCutShortLeavesTheServerRunning() throws Exception {
        world.place(player, pos(0, 64, 0), IRON_ORE);
        server.stop();
        Path file = folder.resolve("easyvein_placed_blocks.dat");
        byte[] bytes = Files.readAllBytes(file);
        // Dropping the last byte makes the read fail partway; an exception escaping start would
        // fail the test.
        Files.write(file, Arrays.copyOf(bytes, bytes.length - 1));
        server.start();
        assertFalse(tracked(0, 64, 0));
    }
}
