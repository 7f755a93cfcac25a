/* Stand-in for Minecraft's input utilities (class_3675): the kinds of key. */
package net.minecraft;

public final class class_3675 {
    public enum class_307 {
        field_1668
    }

    private class_3675() {}
}
