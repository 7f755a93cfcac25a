/* Stand-in for NeoForge's config screen factory, through which the mod list opens a mod's settings. */
package net.neoforged.neoforge.client.gui;

import net.minecraft.class_310;
import net.minecraft.class_437;

@FunctionalInterface
public interface IConfigScreenFactory {
    class_437 createScreen(class_310 client, class_437 parent);
}
