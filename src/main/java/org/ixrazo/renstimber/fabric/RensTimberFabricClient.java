/*
 * Fabric client entry point that sets up the toggle key through RensTimberKeybind.init(), which
 * ignores repeated calls.
 */
package org.ixrazo.renstimber.fabric;

import net.fabricmc.api.ClientModInitializer;

import org.ixrazo.renstimber.client.RensTimberKeybind;

public final class RensTimberFabricClient implements ClientModInitializer {

    @Override
    public void onInitializeClient() {
        // Registra o keymap de ligar/desligar.
        RensTimberKeybind.init();
    }
}
