/*
 * Picks the sapling to place after a log is felled. Two fixed mappings are checked first, then a
 * rule based on the log's registry id, and the result is cached per log block. A candidate is
 * accepted only if it is a class_2473 or carries the class_3481.field_15462 tag, so a same-named
 * block of another kind is rejected. The maps are plain HashMaps filled once in the static block
 * and then grown by forLog.
 */
package org.ixrazo.renstimber;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2473;
import net.minecraft.class_2960;
import net.minecraft.class_3481;
import net.minecraft.class_7923;

import org.jetbrains.annotations.Nullable;

/**
 * Maps a felled log block to the matching sapling so the stump can be replanted.
 *
 * <p>Saplings are derived from the log id by swapping its wood suffix for {@code _sapling} or
 * {@code _propagule}. A few blocks are mapped explicitly. Modded woods that follow the same naming
 * convention work automatically; anything else yields {@code null}.
 *
 * <p>Derived results, including misses, are cached, so the lookup for a given log runs once per session.
 */
public final class Saplings {
    /** Explicit log → sapling entries that bypass the derivation rule. */
    private static final Map<class_2248, class_2248> EXPLICIT = new HashMap<>();
    /** Cache of derived results for the suffix-swap cases. */
    private static final Map<class_2248, class_2248> CACHE = new HashMap<>();

    static {
        // Both keys map to the same class_2246.field_37544. They are consulted before the cache
        // and the name rule.
        EXPLICIT.put(class_2246.field_37545, class_2246.field_37544);
        EXPLICIT.put(class_2246.field_37549, class_2246.field_37544);
    }

    private Saplings() {}

    /**
     * Returns the sapling for a felled log, or {@code null} when there is none (stripped logs, or
     * a wood type whose sapling we cannot resolve).
     */
    @Nullable
    public static class_2248 forLog(class_2248 log) {
        // An explicit hit returns without touching the cache.
        class_2248 explicit = EXPLICIT.get(log);
        if (explicit != null) {
            return explicit;
        }
        // Uses containsKey rather than a null check, because a cached miss is stored as null and
        // must not trigger another derivation.
        if (CACHE.containsKey(log)) {
            return CACHE.get(log);
        }
        class_2248 derived = derive(log);
        // Null is stored too, so a log with no sapling pays for the registry lookups only once.
        CACHE.put(log, derived);
        return derived;
    }

    @Nullable
    private static class_2248 derive(class_2248 log) {
        // Candidates keep the log's namespace, so a modded log only matches a sapling from its own
        // namespace.
        class_2960 id = class_7923.field_41175.method_10221(log);
        String path = id.method_12832();
        // Try each known wood suffix in order; for a matching one, try the _sapling variant first,
        // then the _propagule variant.
        for (String suffix : new String[] {"_log", "_wood", "_stem", "_hyphae", "_stalk"}) {
            // Suffixes are tried in array order. A path cannot end in two of them at once, so at
            // most one iteration goes past this check.
            if (!path.endsWith(suffix)) {
                continue;
            }
            // Example: "birch_log" gives stem "birch", tried as "birch_sapling" then
            // "birch_propagule". "stripped_birch_log" tries "stripped_birch_sapling" and usually
            // finds nothing.
            String stem = path.substring(0, path.length() - suffix.length());
            class_2248 sap = lookup(id.method_12836(), stem + "_sapling");
            if (sap != null) {
                return sap;
            }
            class_2248 prop = lookup(id.method_12836(), stem + "_propagule");
            if (prop != null) {
                return prop;
            }
        }
        return null;
    }

    /** Resolves a candidate id to an actual sapling-like block, or null. */
    @Nullable
    private static class_2248 lookup(String namespace, String path) {
        class_2960 candidate;
        try {
            // Building the id can throw on characters that ids do not allow, and that case counts
            // as no sapling.
            candidate = class_2960.method_60655(namespace, path);
        } catch (Exception e) {
            return null; // path contained invalid characters
        }
        // An id that is not registered comes back as an empty Optional and becomes null here.
        class_2248 block = class_7923.field_41175.method_17966(candidate).orElse(null);
        if (block == null) {
            return null;
        }
        // Accept sapling blocks, or anything tagged as a sapling.
        if (block instanceof class_2473) {
            return block;
        }
        // Tests the tag on the block's default state, so tagged blocks that are not class_2473
        // still qualify.
        if (block.method_9564().method_26164(class_3481.field_15462)) {
            return block;
        }
        return null;
    }
}
