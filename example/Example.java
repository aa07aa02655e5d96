// The game's part, played by the stand-ins in stubs/: a server on a fresh world folder with the mod
// loaded as the loader does it, a sneaking player who mines a vein, fells a tree, and places and breaks
// an ore, then the server's stop.
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.stream.Collectors;

import com.example.ExampleMod;

import net.fabricmc.loader.Loader;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.server.MinecraftServer;

public class Example {
    static class_1937 world = new class_1937("overworld", false);
    static class_1657 player = new class_1657();

    public static void main(String[] args) throws Exception {
        Path folder = Files.createTempDirectory("easyvein-world");
        Loader.load();
        MinecraftServer server = new MinecraftServer(folder);
        server.start();
        player.sneaking = true;

        System.out.println("Vein: iron ore at x 0 to 3, deepslate iron ore at (4,1,1), coal ore at (0,1,0); iron pickaxe.");
        for (int x = 0; x < 4; x++) world.set(new class_2338(x, 0, 0), class_2246.IRON_ORE);
        world.set(new class_2338(4, 1, 1), class_2246.DEEPSLATE_IRON_ORE);
        world.set(new class_2338(0, 1, 0), class_2246.COAL_ORE);
        breakWith(new class_1799(1, 250, 2), new class_2338(0, 0, 0), new class_2338(0, 1, 0));

        System.out.println("Tree: logs at (20, 0 to 4, 0) under a 3x3 crown of leaves; axe.");
        for (int y = 0; y < 5; y++) world.set(new class_2338(20, y, 0), class_2246.OAK_LOG);
        for (int x = 19; x <= 21; x++) for (int z = -1; z <= 1; z++) world.set(new class_2338(x, 5, z), class_2246.OAK_LEAVES);
        breakWith(new class_1799(1, 250, 0), new class_2338(20, 0, 0), new class_2338(21, 5, 1));

        System.out.println("Placed: the player places iron ore at (40,0,0) beside natural iron ore.");
        class_2338 placed = new class_2338(40, 0, 0);
        world.set(new class_2338(41, 0, 0), class_2246.IRON_ORE);
        world.place(player, placed, class_2246.IRON_ORE);
        System.out.println("  tracked: " + ExampleMod.isBlockPlacedByPlayer(world, placed));
        breakWith(new class_1799(1, 250, 2), placed, new class_2338(41, 0, 0));
        System.out.println("  tracked: " + ExampleMod.isBlockPlacedByPlayer(world, placed));

        server.stop();
        Path saved = folder.resolve("easyvein_placed_blocks.dat");
        System.out.println("Saved " + saved.getFileName() + ": " + Files.size(saved) + " bytes");
    }

    /** Breaks a block with a new tool, then prints what dropped, the tool's damage and what is left at one place. */
    static void breakWith(class_1799 tool, class_2338 pos, class_2338 look) {
        player.mainHand = tool;
        world.drops.clear();
        world.breakBlock(player, pos);
        System.out.println("  dropped " + world.drops.stream().collect(Collectors.groupingBy(b -> b.method_9539(), Collectors.counting()))
                + "; tool damage " + tool.method_7919() + "; left at (" + look.method_10263() + "," + look.method_10264() + ","
                + look.method_10260() + "): " + world.method_8320(look).method_26204().method_9539());
    }
}
