/*
 * NeoForge builds the mod with its bus and container: on a dedicated server it only starts, on a
 * client it also registers the config screen and the key, which the Fabric client start then
 * leaves registered once.
 */
package org.ixrazo.renstimber;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import architectury_inject_renstimber_common_6b162bd79d6e470d860937f0f1673d07_e6f2584698d77461259ec8ba4f0f26571154235a5e793a64ff65e876a5c25ad8renstimbercommon100devjar.PlatformMethods;

import dev.architectury.registry.client.keymappings.KeyMappingRegistry;

import java.nio.file.Files;
import java.util.List;

import me.shedaniel.clothconfig2.api.ClothConfigScreen;

import net.minecraft.class_310;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.loading.FMLEnvironment;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;

import org.ixrazo.renstimber.client.RensTimberKeybind;
import org.ixrazo.renstimber.fabric.RensTimberFabricClient;
import org.ixrazo.renstimber.neoforge.RensTimberNeoForge;
import org.junit.jupiter.api.Test;

/**
 * Builds RensTimberNeoForge twice, each time with a fresh bus and ModContainer: first with
 * FMLEnvironment.dist set to DEDICATED_SERVER, then to CLIENT. The server start writes the config
 * file but adds no config screen factory and no key. The client start adds both, and the screen's
 * entry shows the default 256. A later Fabric client start leaves KeyMappingRegistry.KEYS holding
 * only RensTimberKeybind.TOGGLE.
 */
class StartTest {
    @Test
    void neoForgeStartsOnServerAndClient() throws Exception {
        // Deletes the config file, so its presence afterwards shows that the start wrote it.
        Restart.game(true);
        FMLEnvironment.dist = Dist.DEDICATED_SERVER;
        ModContainer server = new ModContainer();
        new RensTimberNeoForge(BusBuilder.builder().build(), server);
        assertTrue(Files.exists(Restart.CONFIG));
        assertTrue(server.getExtensionPoint(IConfigScreenFactory.class).isEmpty());
        assertTrue(KeyMappingRegistry.KEYS.isEmpty());

        FMLEnvironment.dist = Dist.CLIENT;
        ModContainer client = new ModContainer();
        new RensTimberNeoForge(BusBuilder.builder().build(), client);
        // The factory is given a new class_310 and a null parent screen.
        ClothConfigScreen screen = (ClothConfigScreen) client.getExtensionPoint(IConfigScreenFactory.class)
                .orElseThrow().createScreen(new class_310(), null);
        assertEquals(256, screen.getEntry("Max logs per fell").getValue());
        assertEquals(List.of(RensTimberKeybind.TOGGLE), KeyMappingRegistry.KEYS);

        new RensTimberFabricClient().onInitializeClient();
        assertEquals(List.of(RensTimberKeybind.TOGGLE), KeyMappingRegistry.KEYS);
        // The reported target is fabric even after the NeoForge start.
        assertEquals("fabric", PlatformMethods.getCurrentTarget());
    }
}
