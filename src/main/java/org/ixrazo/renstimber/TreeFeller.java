/*
 * Handles a block break by removing every block joined to the broken one through the same tag, on
 * the player's behalf. onBlockBreak first checks config and player state. It then gets the trunk
 * from collectConnected, breaks each position while wearing the held tool, and optionally clears
 * leaves found by collectLeaves. Last, it schedules a replant chosen by Saplings.forLog. A
 * thread-local flag makes breaks issued during felling pass straight through this handler. It
 * always returns pass, so the original break goes ahead.
 */
package org.ixrazo.renstimber;

import dev.architectury.event.EventResult;

import java.util.ArrayDeque;
import java.util.HashSet;
import java.util.Set;

import net.minecraft.class_1743;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2397;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3481;
import net.minecraft.class_6862;
import net.minecraft.class_7923;

/**
 * Flood-fill capitator. On break: walks the 26-connected log blob, breaks every log on behalf of
 * the player, optionally fells the connected leaves, and replants a sapling.
 */
public final class TreeFeller {
    /**
     * Holds a queued position and its step count from the nearest seed, which is used to cap the
     * leaf search at 7 steps.
     */
    private record LeafNode(class_2338 pos, int depth) {}

    private TreeFeller() {}

    public static EventResult onBlockBreak(class_1937 level, class_2338 pos, class_2680 state, class_3222 player) {
        RensTimberConfig cfg = RensTimberConfig.get();

        // --- activation gate ---
        if (!cfg.enabled) return EventResult.pass();
        // Leaves early when method_8608 is true. The work below needs a class_3218 in any case.
        if (level.method_8608()) return EventResult.pass();
        // Breaks issued below may fire this event again on the same thread, and the flag makes
        // those nested calls pass without felling.
        if (FELLING.get()) return EventResult.pass();
        if (player == null) return EventResult.pass(); // no player — leave it be
        // Only blocks carrying class_3481.field_15475 start a fell, and the same tag is
        // flood-filled below.
        if (!state.method_26164(class_3481.field_15475)) return EventResult.pass();

        boolean creative = player.method_7337();
        if (creative && !cfg.enableInCreative) return EventResult.pass();
        // Sneaking must match exactly. With onlyWhenSneaking false, sneaking turns felling off, so
        // a single log can still be broken alone.
        if (cfg.onlyWhenSneaking != player.method_5715()) return EventResult.pass();

        class_1799 tool = player.method_6047();
        // Checks only the item's class, so any class_1743 counts. With requireAxe off, even an
        // empty hand fells.
        if (cfg.requireAxe && !(tool.method_7909() instanceof class_1743)) return EventResult.pass();

        if (cfg.useWhitelist && !isWhitelisted(state)) return EventResult.pass();

        // Everything below needs a server level.
        if (!(level instanceof class_3218 serverLevel)) return EventResult.pass();

        // Saplings.forLog gets this block rather than the trunk's, so a mixed trunk replants the
        // kind that was hit.
        class_2248 originBlock = state.method_26204(); // captured before fells mutate the world

        // --- trunk flood-fill ---
        Set<class_2338> trunk = collectConnected(serverLevel, pos, cfg.maxBlocks, class_3481.field_15475, false);
        // The set is empty when no neighbour carries the tag, which leaves a lone block to the
        // plain break.
        if (trunk.isEmpty()) return EventResult.pass();

        // --- re-entry guard while felling ---
        FELLING.set(true);
        // Creative players get no drops, and the creative check below also skips tool wear.
        boolean drop = !creative;
        try {
            // --- break every log on behalf of the player ---
            for (class_2338 logPos : trunk) {
                class_2680 current = serverLevel.method_8320(logPos);
                if (!current.method_26164(class_3481.field_15475)) continue; // already gone

                serverLevel.method_8651(logPos, drop, player);

                // Once the stack is empty, as after a break with protectTool off, the remaining
                // blocks fall without more wear.
                if (creative || !cfg.damageTool || tool.method_7960() || !tool.method_7963()) continue;
                // Applies one point of wear per block removed, and the callback passed does
                // nothing.
                tool.method_7956(1, serverLevel, player, item -> {});
                if (cfg.protectTool && tool.method_7960()) break; // tool just broke — stop chopping
            }

            // --- leaves: break connected, non-persistent leaves.
            if (cfg.fellLeaves) {
                // Adds the origin, which collectConnected left out. Seeds start as visited, so the
                // leaf walk never collects a trunk position.
                Set<class_2338> logSeeds = new HashSet<>(trunk);
                logSeeds.add(pos.method_10062());
                // Runs after the trunk is broken, but seeds are positions, so the walk still
                // starts from where the trunk stood.
                Set<class_2338> leaves = collectLeaves(serverLevel, logSeeds, cfg.maxLeaves);
                for (class_2338 leaf : leaves) {
                    // Leaves use the same drop flag and cause no tool wear.
                    serverLevel.method_8651(leaf, drop, player);
                }
            }

            // --- replant a sapling on the origin stump, deferred to the server executor ---
            if (cfg.replantSapling) {
                class_2248 sapling = Saplings.forLog(originBlock);
                if (sapling != null) {
                    class_2338 stump = pos.method_10062();
                    class_2680 saplingState = sapling.method_9564();
                    serverLevel.method_8503().execute(() -> {
                        // Re-checks the stump when the task runs. A sapling is placed only if
                        // method_26215 holds there and method_26184 accepts the state, otherwise
                        // nothing is planted.
                        if (serverLevel.method_8320(stump).method_26215()
                                && saplingState.method_26184(serverLevel, stump)) {
                            serverLevel.method_8501(stump, saplingState);
                        }
                    });
                }
            }
        } finally {
            // Cleared in finally, so an exception while breaking cannot leave this thread skipping
            // every later fell.
            FELLING.set(false);
        }
        return EventResult.pass();
    }

    /** Per-thread re-entry guard for the felling phase. */
    private static final ThreadLocal<Boolean> FELLING = ThreadLocal.withInitial(() -> false);

    /** True when the broken state's block id is in the configured whitelist. */
    private static boolean isWhitelisted(class_2680 state) {
        // Builds the id as "namespace:path" to compare against the entries.
        String id = class_7923.field_41175.method_10221(state.method_26204()).toString();
        for (String entry : RensTimberConfig.get().whitelist) {
            // An entry without a colon gets the minecraft namespace, so "oak_log" matches
            // "minecraft:oak_log". The comparison is exact and case-sensitive.
            String normalized = entry.contains(":") ? entry : "minecraft:" + entry;
            if (normalized.equals(id)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Plain BFS over the 26 neighbours, collecting blocks carrying {@code tag}. The origin position is
     * only part of the result when {@code includeOriginInResult} is true.
     */
    private static Set<class_2338> collectConnected(class_3218 level, class_2338 origin, int maxBlocks,
            class_6862<class_2248> tag, boolean includeOriginInResult) {
        Set<class_2338> found = new HashSet<>();
        // visited records every probed position, matching or not, so each position is read at most
        // once.
        Set<class_2338> visited = new HashSet<>();
        ArrayDeque<class_2338> queue = new ArrayDeque<>();

        // The origin is pre-visited, so it never enters found when includeOriginInResult is false.
        visited.add(origin.method_10062());
        queue.add(origin.method_10062());
        if (includeOriginInResult) {
            found.add(origin.method_10062());
        }

        // Example: maxBlocks 256 on a 300-block cluster returns at the 256th match, even part-way
        // through a neighbourhood, leaving the rest standing.
        while (!queue.isEmpty() && found.size() < maxBlocks) {
            class_2338 current = queue.poll();
            for (int dx = -1; dx <= 1; dx++) {
                for (int dy = -1; dy <= 1; dy++) {
                    for (int dz = -1; dz <= 1; dz++) {
                        // Skipping only the centre leaves 26 offsets, so blocks touching at an
                        // edge or a corner count as connected.
                        if (dx == 0 && dy == 0 && dz == 0) continue;
                        class_2338 next = current.method_10069(dx, dy, dz).method_10062();
                        if (!visited.add(next)) continue;

                        class_2680 s = level.method_8320(next);
                        if (s.method_26164(tag)) {
                            found.add(next);
                            queue.add(next);
                            if (found.size() >= maxBlocks) {
                                return found;
                            }
                        }
                    }
                }
            }
        }
        return found;
    }

    /** Finds non-persistent leaf blocks connected to the broken trunk, up to a depth of 7. */
    private static Set<class_2338> collectLeaves(class_3218 level, Set<class_2338> logSeeds, int maxLeaves) {
        Set<class_2338> found = new HashSet<>();
        // Seeds are pre-visited, so none is counted as a leaf even if it carries the leaf tag.
        Set<class_2338> visited = new HashSet<>(logSeeds);
        ArrayDeque<LeafNode> queue = new ArrayDeque<>();

        for (class_2338 logPos : logSeeds) {
            queue.add(new LeafNode(logPos.method_10062(), 0));
        }

        // A maxLeaves of 0 ends the loop at once with an empty set.
        while (!queue.isEmpty() && found.size() < maxLeaves) {
            LeafNode current = queue.poll();
            int nextDepth = current.depth() + 1;

            // Seeds have depth 0, and a node at depth 7 expands no further, so leaves up to 7
            // steps out are reached.
            if (nextDepth > 7) continue; // stay within the vanilla leaf distance range

            for (int dx = -1; dx <= 1; dx++) {
                for (int dy = -1; dy <= 1; dy++) {
                    for (int dz = -1; dz <= 1; dz++) {
                        if (dx == 0 && dy == 0 && dz == 0) continue;
                        class_2338 next = current.pos().method_10069(dx, dy, dz).method_10062();
                        if (!visited.add(next)) continue;

                        class_2680 s = level.method_8320(next);
                        // Requires the class_3481.field_15503 tag and a class_2397.field_11200
                        // property whose value is false. Leaves lacking that property are ignored.
                        if (s.method_26164(class_3481.field_15503) && s.method_28498(class_2397.field_11200)
                                && !s.method_11654(class_2397.field_11200)) {
                            // `nextDepth` is the path length from the trunk.
                            if (s.method_28498(class_2397.field_11199)) {
                                int leafDist = s.method_11654(class_2397.field_11199);
                                // Example: a leaf with value 2 is taken at depth 1 or 2 and
                                // skipped at depth 3. It is already in visited, so a skip is
                                // final.
                                if (nextDepth > leafDist) continue; // our path is longer than the leaf's own log distance
                            }
                            found.add(next);
                            // Only accepted leaves are queued, so the walk spreads through leaves
                            // and never across air or other blocks.
                            queue.add(new LeafNode(next, nextDepth));
                            if (found.size() >= maxLeaves) {
                                return found;
                            }
                        }
                    }
                }
            }
        }
        return found;
    }
}
