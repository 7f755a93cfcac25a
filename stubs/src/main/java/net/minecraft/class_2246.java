/*
 * Stand-in for Minecraft's blocks (class_2246): air, dirt and the mangrove log, wood and propagule,
 * each registered under its minecraft id.
 */
package net.minecraft;

public final class class_2246 {
    public static final class_2248 field_10124 = method_9492("air", new class_2248());
    public static final class_2248 field_10566 = method_9492("dirt", new class_2248());
    public static final class_2248 field_37545 = method_9492("mangrove_log", new class_2248(class_3481.field_15475));
    public static final class_2248 field_37549 = method_9492("mangrove_wood", new class_2248(class_3481.field_15475));
    public static final class_2248 field_37544 = method_9492("mangrove_propagule", new class_2473(class_3481.field_15462));

    /** Registers block under "minecraft:" + path. */
    public static <B extends class_2248> B method_9492(String path, B block) {
        return class_2378.method_10230(class_7923.field_41175, class_2960.method_60655("minecraft", path), block);
    }

    private class_2246() {}
}
