/*
 * Registers a toggle key once and checks it after every client tick. Each press flips the enabled
 * flag, saves the config and shows the new state to the player.
 */
package org.ixrazo.renstimber.client;

import dev.architectury.event.events.client.ClientTickEvent;
import dev.architectury.registry.client.keymappings.KeyMappingRegistry;

import net.minecraft.class_2561;
import net.minecraft.class_304;
import net.minecraft.class_3675;

import org.ixrazo.renstimber.RensTimberConfig;

/** Keybind opcional para ligar/desligar o mod rapidamente. */
public final class RensTimberKeybind {

    // Sem tecla padrão (-1 = tecla desconhecida).
    public static final class_304 TOGGLE = new class_304(
            "key.renstimber.toggle",
            class_3675.class_307.field_1668,
            -1,
            "key.categories.renstimber");

    /**
     * Guards init() so repeated calls do not register the key or the tick listener twice.
     */
    private static boolean registered = false;

    public static void init() {
        if (registered) return;
        registered = true;

        KeyMappingRegistry.register(TOGGLE);

        ClientTickEvent.CLIENT_POST.register(mc -> {
            // Loops until every press queued since the last tick is consumed, so two presses in
            // one tick toggle twice and leave the flag unchanged.
            while (TOGGLE.method_1436()) {
                RensTimberConfig cfg = RensTimberConfig.get();
                cfg.enabled = !cfg.enabled;
                cfg.save();
                // When this field is null, the toggle and save still happen, but no message is
                // shown.
                if (mc.field_1724 != null) {
                    mc.field_1724.method_7353(
                            class_2561.method_43470("RensTimber: " + (cfg.enabled ? "ON" : "OFF")), true);
                }
            }
        });
    }

    private RensTimberKeybind() {}
}
