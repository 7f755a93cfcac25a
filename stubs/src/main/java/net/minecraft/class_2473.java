/*
 * Stand-in for Minecraft's sapling block (class_2473): it may stand only where the block below is
 * not air.
 */
package net.minecraft;

public class class_2473 extends class_2248 {
    @SafeVarargs
    public class_2473(class_6862<class_2248>... tags) {
        super(tags);
    }

    @Override
    boolean method_9558(class_2680 state, class_1937 level, class_2338 pos) {
        return !level.method_8320(pos.method_10074()).method_26215();
    }
}
