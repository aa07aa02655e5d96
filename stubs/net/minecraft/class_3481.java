// Stand-in for Minecraft's block tags (class_3481).
package net.minecraft;

public class class_3481 {
    /** Logs. */
    public static final class_6862 field_15475 = new class_6862();
    /** Leaves. */
    public static final class_6862 field_15503 = new class_6862();
}
