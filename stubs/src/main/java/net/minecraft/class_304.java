/*
 * Stand-in for Minecraft's key mapping (class_304): counts the presses that reach it, and
 * method_1436 takes one of them.
 */
package net.minecraft;

public class class_304 {
    private final String name;
    private int presses;

    public class_304(String name, class_3675.class_307 type, int code, String category) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void press() {
        presses++;
    }

    public boolean method_1436() {
        if (presses == 0) {
            return false;
        }
        presses--;
        return true;
    }
}
