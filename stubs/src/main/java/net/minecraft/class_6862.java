/* Stand-in for Minecraft's tag key (class_6862): a tag named by its id. */
package net.minecraft;

public record class_6862<T>(class_2960 id) {}
