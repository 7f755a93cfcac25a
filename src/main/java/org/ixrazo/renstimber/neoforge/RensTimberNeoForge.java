/*
 * Entry point for the NeoForge loader: runs the shared RensTimber setup, then, on the physical
 * client only, registers the config screen and keybind.
 */
package org.ixrazo.renstimber.neoforge;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.loading.FMLEnvironment;

import org.ixrazo.renstimber.RensTimber;

@Mod(RensTimber.MOD_ID)
public final class RensTimberNeoForge {

    public RensTimberNeoForge(IEventBus modBus, ModContainer container) {
        // Runs before the dist check, so the shared setup happens on both client and dedicated
        // server.
        RensTimber.init();

        if (FMLEnvironment.dist == Dist.CLIENT) {
            RensTimberNeoForgeClient.registerConfigScreen(container);
        }
    }
}
