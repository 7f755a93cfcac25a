/*
 * Stand-in for Cloth Config's screen: its user reads and changes each entry by its title and saves.
 * Saving is refused while an int entry is out of bounds; else every save consumer runs, then the
 * saving runnable. Closing without saving changes nothing.
 */
package me.shedaniel.clothconfig2.api;

import java.util.List;

import net.minecraft.class_2561;
import net.minecraft.class_437;

public final class ClothConfigScreen extends class_437 {
    private final class_437 parent;
    private final List<AbstractConfigListEntry<?>> entries;
    private final Runnable savingRunnable;

    ClothConfigScreen(class_2561 title, class_437 parent, List<AbstractConfigListEntry<?>> entries,
            Runnable savingRunnable) {
        super(title);
        this.parent = parent;
        this.entries = entries;
        this.savingRunnable = savingRunnable;
    }

    public List<AbstractConfigListEntry<?>> getEntries() {
        return entries;
    }

    @SuppressWarnings("unchecked")
    public <T> AbstractConfigListEntry<T> getEntry(String title) {
        return (AbstractConfigListEntry<T>) entries.stream()
                .filter(e -> e.getTitle().toString().equals(title)).findFirst().orElseThrow();
    }

    /** The save button: false when refused. */
    public boolean save() {
        if (!entries.stream().allMatch(AbstractConfigListEntry::inBounds)) {
            return false;
        }
        entries.forEach(AbstractConfigListEntry::save);
        savingRunnable.run();
        return true;
    }

    /** Closes without saving, back to the parent screen. */
    public class_437 close() {
        return parent;
    }
}
