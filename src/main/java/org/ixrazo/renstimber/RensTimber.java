/*
 * Runs the shared startup. It reads the config once, sends every block-break event to TreeFeller
 * without the experience argument, and then logs that it has finished.
 */
package org.ixrazo.renstimber;

import dev.architectury.event.events.common.BlockEvent;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/** Shared (loader-agnostic) initialisation. */
public final class RensTimber {
    public static final String MOD_ID = "renstimber";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    public static void init() {
        // Load config at startup so the file is created or updated early.
        RensTimberConfig.get();

        // The listener passes on TreeFeller's result, which is always pass, so the player's own
        // break is never cancelled.
        BlockEvent.BREAK.register((level, pos, state, player, xp) -> TreeFeller.onBlockBreak(level,
                pos, state, player));

        LOGGER.info("[{}] initialized", MOD_ID);
    }
}
