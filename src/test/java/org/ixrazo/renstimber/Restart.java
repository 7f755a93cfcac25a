/*
 * Test helper: a restart of the game on a fresh game directory, so the next RensTimberConfig.get()
 * loads the config file again, as at a start.
 */
package org.ixrazo.renstimber;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;

final class Restart {
    static final Path CONFIG = Path.of("config", "renstimber.json");

    /** Drops the loaded config; with fresh, also deletes its file. */
    static void game(boolean fresh) throws Exception {
        if (fresh) {
            Files.deleteIfExists(CONFIG);
        }
        Field instance = RensTimberConfig.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    private Restart() {}
}
