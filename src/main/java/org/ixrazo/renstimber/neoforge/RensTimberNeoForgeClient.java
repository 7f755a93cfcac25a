package org.ixrazo.renstimber.neoforge;

import net.neoforged.fml.ModContainer;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;

import org.ixrazo.renstimber.client.RensTimberConfigScreen;
import org.ixrazo.renstimber.client.RensTimberKeybind;

/**
 * Client-only registrations for the NeoForge loader: the mod-list config-screen
 * factory and the keybind registration. Kept apart from {@code RensTimberNeoForge}
 * so these references to client-only GUI / key classes live in a class that is
 * only called on the physical client.
 */
public final class RensTimberNeoForgeClient {

    public static void registerConfigScreen(ModContainer container) {
        // Lets the mod list open this mod's settings; the parent screen is passed through so
        // closing can return there.
        container.registerExtensionPoint(
                IConfigScreenFactory.class,
                (mc, parent) -> RensTimberConfigScreen.build(parent)
        );
        // Also registers the mod's keybind on the client.
        RensTimberKeybind.init();
    }

    /**
     * Static holder only; no instances.
     */
    private RensTimberNeoForgeClient() { }
}
