/* Stand-in for Minecraft's server level (class_3218): a level on the server side, with its server. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

public class class_3218 extends class_1937 {
    private final MinecraftServer server = new MinecraftServer();

    public class_3218() {
        super(false);
    }

    public MinecraftServer method_8503() {
        return server;
    }
}
