/* Stand-in for Architectury's key mapping registry: the client's key input reaches the keys registered here. */
package dev.architectury.registry.client.keymappings;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_304;

public final class KeyMappingRegistry {
    public static final List<class_304> KEYS = new ArrayList<>();

    public static void register(class_304 key) {
        KEYS.add(key);
    }

    private KeyMappingRegistry() {}
}
