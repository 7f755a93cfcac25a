/*
 * Stand-in for Minecraft's level (class_1937): block states by position, air where none is set.
 * A break with drops records the dropped block in drops.
 */
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class class_1937 {
    private final boolean client;
    private final Map<class_2338, class_2680> states = new HashMap<>();
    /** The blocks dropped by breaks, in order. */
    public final List<class_2248> drops = new ArrayList<>();

    public class_1937(boolean client) {
        this.client = client;
    }

    public boolean method_8608() {
        return client;
    }

    public class_2680 method_8320(class_2338 pos) {
        return states.getOrDefault(pos, class_2246.field_10124.method_9564());
    }

    public boolean method_8501(class_2338 pos, class_2680 state) {
        states.put(pos, state);
        return true;
    }

    /** Turns pos to air, dropping its block when drop is true; false when it was air already. */
    public boolean method_8651(class_2338 pos, boolean drop, class_1657 entity) {
        class_2680 state = method_8320(pos);
        if (state.method_26215()) {
            return false;
        }
        if (drop) {
            drops.add(state.method_26204());
        }
        states.remove(pos);
        return true;
    }
}
