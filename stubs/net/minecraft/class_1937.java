// Stand-in for Minecraft's world (class_1937): its blocks, what they dropped, and the game's side of a
// player placing and breaking a block.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.fabricmc.fabric.api.event.player.PlayerBlockBreakEvents;

public class class_1937 {
    private static final class_2680 AIR = new class_2680(class_2246.AIR);
    private final class_5321 key;
    private final boolean client;
    private final Map<class_2338, class_2680> states = new HashMap<>();
    /** The blocks whose items were dropped, in order. */
    public final List<class_2248> drops = new ArrayList<>();

    public class_1937(String name, boolean client) {
        this.key = new class_5321(new class_2960("minecraft", name));
        this.client = client;
    }

    public boolean method_8608() { return client; }

    public class_5321 method_27983() { return key; }

    public class_2680 method_8320(class_2338 pos) { return states.getOrDefault(pos, AIR); }

    /** No stand-in block has a block entity. */
    public class_2586 method_8321(class_2338 pos) { return null; }

    public boolean method_8650(class_2338 pos, boolean move) { return states.remove(pos) != null; }

    /** Sets a block that no one placed, as world generation does. */
    public void set(class_2338 pos, class_2248 block) { states.put(pos, new class_2680(block)); }

    /** An entity places a block: the world sets it, then the block's method_9567 runs. */
    public void place(class_1309 placer, class_2338 pos, class_2248 block) {
        set(pos, block);
        block.method_9567(this, pos, states.get(pos), placer, placer.method_6047());
    }

    /** A player breaks a block: a BEFORE listener's false keeps it; else it drops its item and goes. */
    public void breakBlock(class_1657 player, class_2338 pos) {
        class_2680 state = method_8320(pos);
        for (PlayerBlockBreakEvents.Before listener : PlayerBlockBreakEvents.BEFORE.handlers) {
            if (!listener.beforeBlockBreak(this, player, pos, state, method_8321(pos))) return;
        }
        class_2248.method_9511(state, this, pos, method_8321(pos), player, player.method_6047());
        method_8650(pos, false);
    }
}
