/* Stand-in for ModMenu's entrypoint: a mod gives the factory of its config screen; by default none. */
package com.terraformersmc.modmenu.api;

public interface ModMenuApi {
    default ConfigScreenFactory<?> getModConfigScreenFactory() {
        return parent -> null;
    }
}
