// Stand-in for Minecraft's block position (class_2338).
package net.minecraft;

public record class_2338(int method_10263, int method_10264, int method_10260) {
    /** x in 26 bits, z in 26 bits and y in 12 bits, so different positions give different longs. */
    public long method_10063() {
        return ((long) method_10263 & 0x3FFFFFF) << 38 | ((long) method_10260 & 0x3FFFFFF) << 12 | (method_10264 & 0xFFF);
    }
}
