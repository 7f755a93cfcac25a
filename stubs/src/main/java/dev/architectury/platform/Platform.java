/* Stand-in for Architectury's platform: the config folder is config/ in the game directory, the working directory. */
package dev.architectury.platform;

import java.nio.file.Path;

public final class Platform {
    public static Path getConfigFolder() {
        return Path.of("config").toAbsolutePath();
    }

    private Platform() {}
}
