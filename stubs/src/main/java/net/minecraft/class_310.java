/*
 * Stand-in for Minecraft's client (class_310): its player, null while no world is loaded, and its
 * key input, which reaches the keys registered through KeyMappingRegistry.
 */
package net.minecraft;

import dev.architectury.registry.client.keymappings.KeyMappingRegistry;

public class class_310 {
    public class_1657 field_1724;

    /** A press of the key bound to the mapping with this name. */
    public void pressKey(String name) {
        for (class_304 key : KeyMappingRegistry.KEYS) {
            if (key.getName().equals(name)) {
                key.press();
            }
        }
    }
}
