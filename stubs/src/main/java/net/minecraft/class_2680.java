/*
 * Stand-in for Minecraft's block state (class_2680): a block with its property values.
 */
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

/**
 * In this stub, method_11654 gives null for a property the state lacks, and method_11657 adds any
 * property; Minecraft throws in both cases.
 */
public final class class_2680 {
    private final class_2248 block;
    private final Map<class_2769<?>, Object> values;

    class_2680(class_2248 block, Map<class_2769<?>, Object> values) {
        this.block = block;
        this.values = values;
    }

    public boolean method_26164(class_6862<class_2248> tag) {
        return block.tags.contains(tag);
    }

    public class_2248 method_26204() {
        return block;
    }

    public boolean method_28498(class_2769<?> property) {
        return values.containsKey(property);
    }

    @SuppressWarnings("unchecked")
    public <T> T method_11654(class_2769<T> property) {
        return (T) values.get(property);
    }

    /** The same block with one property set to value. */
    public <T> class_2680 method_11657(class_2769<T> property, T value) {
        Map<class_2769<?>, Object> changed = new HashMap<>(values);
        changed.put(property, value);
        return new class_2680(block, changed);
    }

    public boolean method_26215() {
        return block == class_2246.field_10124;
    }

    public boolean method_26184(class_1937 level, class_2338 pos) {
        return block.method_9558(this, level, pos);
    }
}
