// Stand-in for Minecraft's living entity (class_1309).
package net.minecraft;

public class class_1309 extends class_1297 {
    public class_1799 mainHand = new class_1799(0, 0, 0);

    public class_1799 method_6047() { return mainHand; }
}
