/* Stand-in for Fabric Loader's client entrypoint, called by the host at a client's start. */
package net.fabricmc.api;

public interface ClientModInitializer {
    void onInitializeClient();
}
