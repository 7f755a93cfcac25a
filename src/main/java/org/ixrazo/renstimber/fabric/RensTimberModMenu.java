package org.ixrazo.renstimber.fabric;

import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;

import org.ixrazo.renstimber.client.RensTimberConfigScreen;

/**
 * Integração com ModMenu: o botão "Config" do mod abre a config Cloth Config do
 * RensTimber.
 */
public final class RensTimberModMenu implements ModMenuApi {

    /**
     * ModMenu passes the current screen as the parent, so build returns there when closed.
     */
    @Override
    public ConfigScreenFactory<?> getModConfigScreenFactory() {
        return RensTimberConfigScreen::build;
    }
}
