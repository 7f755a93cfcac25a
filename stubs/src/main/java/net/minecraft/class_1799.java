/*
 * Stand-in for Minecraft's item stack (class_1799): one item and its wear. The stack empties when
 * the wear reaches the item's limit.
 */
package net.minecraft;

import java.util.function.Consumer;

public class class_1799 {
    /** The empty stack. */
    public static final class_1799 field_8037 = new class_1799(null);

    private class_1792 item;
    private int damage;

    public class_1799(class_1792 item) {
        this.item = item;
    }

    public class_1792 method_7909() {
        return item;
    }

    public boolean method_7960() {
        return item == null;
    }

    public boolean method_7963() {
        return item != null && item.maxDamage > 0;
    }

    /** The wear taken so far. */
    public int method_7919() {
        return damage;
    }

    public void method_7956(int amount, class_3218 level, class_3222 player, Consumer<class_1792> onBreak) {
        if (!method_7963()) {
            return;
        }
        damage += amount;
        if (damage >= item.maxDamage) {
            class_1792 broken = item;
            item = null;
            onBreak.accept(broken);
        }
    }
}
