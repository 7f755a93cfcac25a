/*
 * The config file, the toggle key as the Fabric client start registers it, and the config screen as
 * ModMenu opens it.
 */
package org.ixrazo.renstimber;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import dev.architectury.event.events.client.ClientTickEvent;

import java.nio.file.Files;
import java.util.List;

import me.shedaniel.clothconfig2.api.AbstractConfigListEntry;
import me.shedaniel.clothconfig2.api.ClothConfigScreen;

import net.minecraft.class_1657;
import net.minecraft.class_2561;
import net.minecraft.class_310;

import org.ixrazo.renstimber.fabric.RensTimberFabricClient;
import org.ixrazo.renstimber.fabric.RensTimberModMenu;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Checks that RensTimberConfig is saved to and loaded from config/renstimber.json, that the toggle
 * key flips and saves it, and that the ModMenu screen edits it. Each test starts from
 * Restart.game(true), so the next RensTimberConfig.get() loads as at a first start. file() parses
 * what is on disk, so the assertions see the saved state and not just the object in memory.
 */
class ConfigTest {
    @BeforeEach
    void freshGame() throws Exception {
        Restart.game(true);
    }

    static JsonObject file() throws Exception {
        return JsonParser.parseString(Files.readString(Restart.CONFIG)).getAsJsonObject();
    }

    @Test
    void fileIsWrittenReadClampedAndRepaired() throws Exception {
        assertEquals(256, RensTimberConfig.get().maxBlocks);
        // The file is pretty-printed with a two-space indent, and a first start writes the default
        // of 256.
        assertTrue(Files.readString(Restart.CONFIG).contains("\n  \"maxBlocks\": 256,\n"));
        // A first start writes twelve top-level keys.
        assertEquals(12, file().size());

        // The file holds only four keys: two are below range and one is null. After the restart,
        // maxBlocks is raised to 1 and maxLeaves to 0, and the whitelist becomes an empty list. A
        // missing key such as requireAxe keeps its default, and the file is rewritten with all
        // twelve keys.
        Files.writeString(Restart.CONFIG, "{\"maxBlocks\": -5, \"maxLeaves\": -3, \"whitelist\": null, \"fellLeaves\": true}");
        Restart.game(false);
        RensTimberConfig cfg = RensTimberConfig.get();
        assertEquals(1, cfg.maxBlocks);
        assertEquals(0, cfg.maxLeaves);
        assertEquals(List.of(), cfg.whitelist);
        assertTrue(cfg.fellLeaves);
        assertTrue(cfg.requireAxe);
        assertEquals(12, file().size());
        assertEquals(1, file().get("maxBlocks").getAsInt());

        // A file that does not parse gives the defaults, and the file is rewritten with them.
        Files.writeString(Restart.CONFIG, "{ not json");
        Restart.game(false);
        assertEquals(256, RensTimberConfig.get().maxBlocks);
        assertEquals(256, file().get("maxBlocks").getAsInt());
    }

    /**
     * Every press is queued before a single CLIENT_POST tick, so the listener handles all of them
     * in that one tick.
     */
    static void press(class_310 client, int times) {
        for (int i = 0; i < times; i++) {
            client.pressKey("key.renstimber.toggle");
        }
        ClientTickEvent.CLIENT_POST.invoker().tick(client);
    }

    @Test
    void toggleKeyFlipsEnabledAndSaves() throws Exception {
        new RensTimberFabricClient().onInitializeClient();
        class_310 client = new class_310();
        class_1657 player = new class_1657();
        client.field_1724 = player;
        press(client, 1);
        assertFalse(RensTimberConfig.get().enabled);
        assertFalse(file().get("enabled").getAsBoolean());
        assertEquals(class_2561.method_43470("RensTimber: OFF"), player.actionBar);

        // With no player, the toggle still flips and saves, but no action bar message is set.
        client.field_1724 = null;
        press(client, 1);
        assertTrue(file().get("enabled").getAsBoolean());

        client.field_1724 = player;
        // Cleared so the ON message must come from this tick. Two presses from true go to false
        // and then back to true.
        player.actionBar = null;
        press(client, 2);
        assertTrue(RensTimberConfig.get().enabled);
        assertEquals(class_2561.method_43470("RensTimber: ON"), player.actionBar);
    }

    static ClothConfigScreen openFromModMenu() {
        return (ClothConfigScreen) new RensTimberModMenu().getModConfigScreenFactory().create(null);
    }

    @Test
    void screenShowsLiveValuesAndSavesOnlyInBounds() throws Exception {
        RensTimberConfig cfg = RensTimberConfig.get();
        cfg.maxBlocks = 100;
        ClothConfigScreen screen = openFromModMenu();
        AbstractConfigListEntry<Integer> maxLogs = screen.getEntry("Max logs per fell");
        AbstractConfigListEntry<List<String>> whitelist = screen.getEntry("Whitelisted log IDs");
        // The entry shows the live value of 100, not the 256 that is in the file.
        assertEquals(100, maxLogs.getValue());
        screen.<Boolean>getEntry("Enabled").setValue(false);
        // Adding to the entry's list leaves cfg.whitelist at three entries until a save succeeds.
        whitelist.getValue().add("minecraft:acacia_log");
        // 0 is below the entry's minimum, so save() returns false and applies no entry. Enabled,
        // the whitelist and the file all keep their old values.
        maxLogs.setValue(0);
        assertFalse(screen.save());
        assertTrue(cfg.enabled);
        assertEquals(100, cfg.maxBlocks);
        assertEquals(3, cfg.whitelist.size());
        assertEquals(256, file().get("maxBlocks").getAsInt());

        // With 8192 in bounds, the save applies every changed entry and writes the file.
        maxLogs.setValue(8192);
        assertTrue(screen.save());
        assertFalse(cfg.enabled);
        assertEquals(4, cfg.whitelist.size());
        assertEquals(8192, file().get("maxBlocks").getAsInt());

        // Closing a screen without saving drops its edit.
        ClothConfigScreen again = openFromModMenu();
        again.<Integer>getEntry("Max logs per fell").setValue(5);
        again.close();
        assertEquals(8192, cfg.maxBlocks);
    }
}
