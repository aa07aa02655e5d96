// Stand-in for Minecraft's block list (class_2246): the blocks the example and the tests build with.
package net.minecraft;

public class class_2246 {
    public static final class_2248 AIR = new class_2248("block.minecraft.air", 0);
    public static final class_2248 STONE = new class_2248("block.minecraft.stone", 0);
    /**
     * Level 0 lets an empty hand harvest coal ore here; the game needs a pickaxe.
     */
    public static final class_2248 COAL_ORE = new class_2248("block.minecraft.coal_ore", 0);
    public static final class_2248 IRON_ORE = new class_2248("block.minecraft.iron_ore", 1);
    public static final class_2248 DEEPSLATE_IRON_ORE = new class_2248("block.minecraft.deepslate_iron_ore", 1);
    public static final class_2248 DIAMOND_ORE = new class_2248("block.minecraft.diamond_ore", 2);
    public static final class_2248 OAK_LOG = new class_2248("block.minecraft.oak_log", 0, class_3481.field_15475);
    public static final class_2248 OAK_LEAVES = new class_2248("block.minecraft.oak_leaves", 0, class_3481.field_15503);
}
