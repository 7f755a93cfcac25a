/* Stand-in for Minecraft's item (class_1792), with the wear it takes before it breaks (0: none). */
package net.minecraft;

public class class_1792 {
    final int maxDamage;

    public class_1792(int maxDamage) {
        this.maxDamage = maxDamage;
    }
}
