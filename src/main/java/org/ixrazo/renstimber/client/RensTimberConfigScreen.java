/*
 * Builds a Cloth Config screen that edits the shared RensTimberConfig instance and returns to the
 * given parent screen when closed. Each entry opens with the field's current value and writes back
 * through its save consumer only when the user saves. The saving runnable then writes the whole
 * object out with cfg.save(). Defaults set here apply only to the screen's reset buttons, not to
 * the config itself.
 */
package org.ixrazo.renstimber.client;

import java.util.ArrayList;

import me.shedaniel.clothconfig2.api.ConfigBuilder;
import me.shedaniel.clothconfig2.api.ConfigCategory;
import me.shedaniel.clothconfig2.api.ConfigEntryBuilder;

import net.minecraft.class_2561;
import net.minecraft.class_437;

import org.ixrazo.renstimber.RensTimberConfig;

/**
 * Tela de configuração Cloth Config própria do mod, montada manualmente.
 */
public final class RensTimberConfigScreen {

    public static class_437 build(class_437 parent) {
        // This single instance is captured by every save consumer and by the saving runnable, so
        // edits and the save all touch the same object.
        final RensTimberConfig cfg = RensTimberConfig.get();

        ConfigBuilder builder = ConfigBuilder.create()
                .setParentScreen(parent)
                .setTitle(class_2561.method_43470("RensTimber"));

        // Salva a config quando o usuário clica em "Salvar".
        builder.setSavingRunnable(cfg::save);

        ConfigEntryBuilder eb = builder.entryBuilder();
        ConfigCategory general = builder.getOrCreateCategory(class_2561.method_43470("General"));

        general.addEntry(eb.startBooleanToggle(class_2561.method_43470("Enabled"), cfg.enabled)
                .setDefaultValue(true)
                .setSaveConsumer(v -> cfg.enabled = v).build());

        general.addEntry(eb.startBooleanToggle(class_2561.method_43470("Require axe"), cfg.requireAxe)
                .setDefaultValue(true)
                .setSaveConsumer(v -> cfg.requireAxe = v).build());

        general.addEntry(eb.startBooleanToggle(class_2561.method_43470("Only fell while sneaking"), cfg.onlyWhenSneaking)
                .setDefaultValue(false)
                .setSaveConsumer(v -> cfg.onlyWhenSneaking = v).build());

        // The entry treats values outside 1 to 8192 as invalid, so a fell can never be configured
        // to take zero logs.
        general.addEntry(eb.startIntField(class_2561.method_43470("Max logs per fell"), cfg.maxBlocks)
                .setDefaultValue(256)
                .setMin(1)
                .setMax(8192)
                .setSaveConsumer(v -> cfg.maxBlocks = v).build());

        general.addEntry(eb.startBooleanToggle(class_2561.method_43470("Damage tool"), cfg.damageTool)
                .setDefaultValue(true)
                .setSaveConsumer(v -> cfg.damageTool = v).build());

        general.addEntry(eb.startBooleanToggle(class_2561.method_43470("Protect tool (stop before breaking)"), cfg.protectTool)
                .setDefaultValue(true)
                .setSaveConsumer(v -> cfg.protectTool = v).build());

        general.addEntry(eb.startBooleanToggle(class_2561.method_43470("Enable in creative"), cfg.enableInCreative)
                .setDefaultValue(false)
                .setSaveConsumer(v -> cfg.enableInCreative = v).build());

        general.addEntry(eb.startBooleanToggle(class_2561.method_43470("Fell leaves too"), cfg.fellLeaves)
                .setDefaultValue(false)
                .setSaveConsumer(v -> cfg.fellLeaves = v).build());

        // The minimum is 0, unlike the log limit, so the leaf limit can be set to none at all.
        general.addEntry(eb.startIntField(class_2561.method_43470("Max leaves per fell"), cfg.maxLeaves)
                .setDefaultValue(1024)
                .setMin(0)
                .setMax(16384)
                .setSaveConsumer(v -> cfg.maxLeaves = v).build());

        general.addEntry(eb.startBooleanToggle(class_2561.method_43470("Replant sapling"), cfg.replantSapling)
                .setDefaultValue(true)
                .setSaveConsumer(v -> cfg.replantSapling = v).build());

        general.addEntry(eb.startBooleanToggle(class_2561.method_43470("Use whitelist"), cfg.useWhitelist)
                .setDefaultValue(false)
                .setSaveConsumer(v -> cfg.useWhitelist = v).build());

        // A copy is passed so that adding or removing rows on screen leaves cfg.whitelist
        // untouched until save, when the consumer replaces the list with the edited one.
        general.addEntry(eb.startStrList(class_2561.method_43470("Whitelisted log IDs"), new ArrayList<>(cfg.whitelist))
                .setDefaultValue(new ArrayList<>())
                .setTooltip(class_2561.method_43470("e.g. minecraft:oak_log"))
                .setSaveConsumer(v -> cfg.whitelist = v).build());

        return builder.build();
    }

    /**
     * The class is a holder for the static factory and is never instantiated.
     */
    private RensTimberConfigScreen() {}
}
