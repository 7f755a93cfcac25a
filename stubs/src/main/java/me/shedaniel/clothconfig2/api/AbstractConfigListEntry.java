/*
 * Stand-in for Cloth Config's entries and their builders in one: an entry is set up in place
 * (default, bounds, tooltip, save consumer) and build() hands it to its category. The screen reads,
 * changes and resets its value.
 */
package me.shedaniel.clothconfig2.api;

import java.util.function.Consumer;

import net.minecraft.class_2561;

public class AbstractConfigListEntry<T> {
    private final class_2561 title;
    private T value;
    private T defaultValue;
    private int min = Integer.MIN_VALUE;
    private int max = Integer.MAX_VALUE;
    private class_2561[] tooltip = {};
    private Consumer<T> saveConsumer = v -> {};

    AbstractConfigListEntry(class_2561 title, T value) {
        this.title = title;
        this.value = value;
        this.defaultValue = value;
    }

    public AbstractConfigListEntry<T> setDefaultValue(T defaultValue) {
        this.defaultValue = defaultValue;
        return this;
    }

    public AbstractConfigListEntry<T> setMin(int min) {
        this.min = min;
        return this;
    }

    public AbstractConfigListEntry<T> setMax(int max) {
        this.max = max;
        return this;
    }

    public AbstractConfigListEntry<T> setTooltip(class_2561... tooltip) {
        this.tooltip = tooltip;
        return this;
    }

    public AbstractConfigListEntry<T> setSaveConsumer(Consumer<T> saveConsumer) {
        this.saveConsumer = saveConsumer;
        return this;
    }

    public AbstractConfigListEntry<T> build() {
        return this;
    }

    public class_2561 getTitle() {
        return title;
    }

    public T getValue() {
        return value;
    }

    public void setValue(T value) {
        this.value = value;
    }

    public void resetToDefault() {
        value = defaultValue;
    }

    /** False while an int value lies outside min..max. */
    boolean inBounds() {
        return !(value instanceof Integer i) || (i >= min && i <= max);
    }

    void save() {
        saveConsumer.accept(value);
    }

    @Override
    public String toString() {
        return title + " = " + value;
    }
}
