/*
 * Stand-in for Minecraft's player (class_1657): game mode, sneaking, the main-hand stack and the
 * last action-bar message.
 */
package net.minecraft;

public class class_1657 {
    public boolean creative;
    public boolean sneaking;
    public class_1799 mainHand = class_1799.field_8037;
    /** The last message shown on the action bar, or null. */
    public class_2561 actionBar;

    public boolean method_7337() {
        return creative;
    }

    public boolean method_5715() {
        return sneaking;
    }

    public class_1799 method_6047() {
        return mainHand;
    }

    public void method_7353(class_2561 message, boolean overlay) {
        if (overlay) {
            actionBar = message;
        }
    }
}
