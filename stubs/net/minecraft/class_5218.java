// Stand-in for Minecraft's world save path (class_5218).
package net.minecraft;

public record class_5218(String path) {
    /** The world's root folder. */
    public static final class_5218 field_24188 = new class_5218(".");
}
