/*
 * Stand-in for Minecraft's block (class_2248): a block carries its tags and a default state, and
 * says where a state of it may stand.
 */
package net.minecraft;

import java.util.Map;
import java.util.Set;

public class class_2248 {
    final Set<class_6862<class_2248>> tags;
    private class_2680 defaultState = new class_2680(this, Map.of());

    @SafeVarargs
    public class_2248(class_6862<class_2248>... tags) {
        this.tags = Set.of(tags);
    }

    public class_2680 method_9564() {
        return defaultState;
    }

    /** Sets the state that method_9564 returns, such as leaves at distance 7. */
    protected void method_9590(class_2680 state) {
        defaultState = state;
    }

    /** Whether a state of this block may stand at pos; a plain block stands anywhere. */
    boolean method_9558(class_2680 state, class_1937 level, class_2338 pos) {
        return true;
    }
}
