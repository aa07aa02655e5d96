// Stand-in for Minecraft's player (class_1657).
package net.minecraft;

public class class_1657 extends class_1309 {
    public boolean creative;

    /** Whether the main-hand stack's tool level reaches the block's. */
    public boolean method_7305(class_2680 state) { return method_6047().level >= state.method_26204().level; }

    public boolean method_7337() { return creative; }
}
