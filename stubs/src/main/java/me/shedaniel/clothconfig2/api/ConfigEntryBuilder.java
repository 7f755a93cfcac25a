/* Stand-in for Cloth Config's entry builder: starts an entry of each kind with its current value. */
package me.shedaniel.clothconfig2.api;

import java.util.List;

import net.minecraft.class_2561;

public final class ConfigEntryBuilder {
    public AbstractConfigListEntry<Boolean> startBooleanToggle(class_2561 title, boolean value) {
        return new AbstractConfigListEntry<>(title, value);
    }

    public AbstractConfigListEntry<Integer> startIntField(class_2561 title, int value) {
        return new AbstractConfigListEntry<>(title, value);
    }

    public AbstractConfigListEntry<List<String>> startStrList(class_2561 title, List<String> value) {
        return new AbstractConfigListEntry<>(title, value);
    }
}
