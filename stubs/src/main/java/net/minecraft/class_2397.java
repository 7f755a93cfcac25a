/*
 * Stand-in for Minecraft's leaves block (class_2397): tagged as leaves, with the persistent and
 * distance properties; a new leaf is not persistent and at distance 7.
 */
package net.minecraft;

public class class_2397 extends class_2248 {
    public static final class_2769<Boolean> field_11200 = new class_2769<>("persistent");
    public static final class_2769<Integer> field_11199 = new class_2769<>("distance");

    public class_2397() {
        super(class_3481.field_15503);
        method_9590(method_9564().method_11657(field_11199, 7).method_11657(field_11200, false));
    }
}
