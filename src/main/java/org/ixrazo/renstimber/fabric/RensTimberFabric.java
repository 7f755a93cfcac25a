/*
 * Fabric common entry point that delegates all setup to RensTimber.init().
 */
package org.ixrazo.renstimber.fabric;

import net.fabricmc.api.ModInitializer;

import org.ixrazo.renstimber.RensTimber;

public final class RensTimberFabric implements ModInitializer {

    @Override
    public void onInitialize() {
        RensTimber.init();
    }
}
