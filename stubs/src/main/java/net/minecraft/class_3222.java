/*
 * Stand-in for Minecraft's server player (class_3222). Its breakBlock is the game's break of a block
 * by a player: it fires BlockEvent.BREAK and then, unless a listener cancels, breaks the block,
 * with drops unless creative.
 */
package net.minecraft;

import dev.architectury.event.events.common.BlockEvent;

public class class_3222 extends class_1657 {
    private final class_1937 level;

    public class_3222(class_1937 level) {
        this.level = level;
    }

    public boolean breakBlock(class_2338 pos) {
        class_2680 state = level.method_8320(pos);
        if (BlockEvent.BREAK.invoker().breakBlock(level, pos, state, this, 0).isFalse()) {
            return false;
        }
        return level.method_8651(pos, !creative, this);
    }
}
