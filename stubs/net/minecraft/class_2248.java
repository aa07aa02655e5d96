// Stand-in for Minecraft's block (class_2248): a translation key, its tags and the tool level that
// harvests it.
package net.minecraft;

import java.util.Set;

import net.fabricmc.loader.Loader;

public class class_2248 {
    private final String key;
    final int level;
    final Set<class_6862> tags;

    public class_2248(String key, int level, class_6862... tags) {
        this.key = key;
        this.level = level;
        this.tags = Set.of(tags);
    }

    public String method_9539() { return key; }

    /** Drops the block's item into the world. */
    public static void method_9511(class_2680 state, class_1937 world, class_2338 pos, class_2586 blockEntity, class_1297 entity, class_1799 tool) {
        world.drops.add(state.method_26204());
    }

    /** Called when a block is placed; the mixins' HEAD handlers run first. */
    public void method_9567(class_1937 world, class_2338 pos, class_2680 state, class_1309 placer, class_1799 stack) {
        Loader.head("method_9567", world, pos, state, placer, stack);
    }
}
