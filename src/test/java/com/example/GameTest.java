/*
 * Shared base for the game tests. Before each test it loads the mod through Loader, which loads
 * only once a process. It then starts a server on a fresh temporary folder and readies a sneaking
 * player holding an iron pickaxe. The helpers build positions, read the block at a place, ask the
 * mod whether a place is tracked as player-placed, and lay rows of blocks.
 */
package com.example;

import java.nio.file.Path;

import net.fabricmc.loader.Loader;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.io.TempDir;

/** Loads the mod through the loader stand-in and starts a server on a fresh world folder for each test. */
abstract class GameTest {
    @TempDir Path folder;
    MinecraftServer server;
    /**
     * This field is not final, so a test can swap in a fresh or client-side world, and every
     * helper reads whichever world is current.
     */
    class_1937 world = new class_1937("overworld", false);
    final class_1657 player = new class_1657();

    @BeforeEach
    void startServer() throws Exception {
        Loader.load();
        server = new MinecraftServer(folder);
        server.start();
        // Sneaking is the default so that a break runs a fill; tests clear it to see a plain
        // break.
        player.sneaking = true;
        player.mainHand = new class_1799(1, 250, 2); // an iron pickaxe
    }

    static class_2338 pos(int x, int y, int z) { return new class_2338(x, y, z); }

    class_2248 at(int x, int y, int z) { return world.method_8320(pos(x, y, z)).method_26204(); }

    boolean tracked(int x, int y, int z) { return ExampleMod.isBlockPlacedByPlayer(world, pos(x, y, z)); }

    /**
     * Lays blocks from fromX to toX inclusive at z 0 through set, so none of them counts as placed
     * by a player.
     */
    void row(class_2248 block, int y, int fromX, int toX) {
        for (int x = fromX; x <= toX; x++) world.set(pos(x, y, 0), block);
    }
}
