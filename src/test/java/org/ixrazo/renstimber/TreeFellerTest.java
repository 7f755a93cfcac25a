/*
 * Felling, its gates, leaves and replanting, through the mod as the game joins it: the Fabric start
 * registers the break listener, the player's break fires it, and the server runs its tasks after.
 */
package org.ixrazo.renstimber;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.architectury.event.events.common.BlockEvent;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import net.minecraft.class_1657;
import net.minecraft.class_1743;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2378;
import net.minecraft.class_2397;
import net.minecraft.class_2473;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3481;
import net.minecraft.class_7923;

import org.ixrazo.renstimber.fabric.RensTimberFabric;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Drives felling through the break path. RensTimberFabric's start registers a BlockEvent.BREAK
 * listener once. Each fell() resets config and world, runs a setUp hook, and has the player break
 * the bottom log of TREE. The tests then count the logs left, the drops, the axe wear and the
 * leaves. stump() runs the server's queued tasks, because replanting only happens there.
 */
class TreeFellerTest {
    static final class_2248 DIRT = class_2246.field_10566;
    static final class_2248 AIR = class_2246.field_10124;
    static final class_2248 OAK_LOG = log("minecraft", "oak_log");
    static final class_2248 OAK_SAPLING = block("minecraft", "oak_sapling", new class_2473(class_3481.field_15462));
    static final class_2248 LEAVES = block("minecraft", "oak_leaves", new class_2397());
    static final Runnable NONE = () -> {};
    /**
     * Every fell breaks this block; dirt sits below it to hold a sapling.
     */
    static final class_2338 BOTTOM = new class_2338(0, 1, 0);
    /** Joined at a face, a face, an edge and a corner. */
    static final List<class_2338> TREE = List.of(BOTTOM, new class_2338(0, 2, 0), new class_2338(0, 3, 0),
            new class_2338(1, 4, 0), new class_2338(2, 5, 1));
    /** x, y, z, distance, persistent: two leaves at distance 1, one at 2, one at 2 but three steps out, a persistent one. */
    static final int[][] LEAF_AT = {{3, 5, 1, 1, 0}, {2, 6, 1, 1, 0}, {4, 5, 1, 2, 0}, {5, 5, 1, 2, 0}, {1, 6, 1, 1, 1}};
    /**
     * Not joined to TREE, so it is still standing after each fell.
     */
    static final class_2338 LONE = new class_2338(9, 1, 9);

    /**
     * Set by fell(), so a setUp hook and the assertions see the same level and player.
     */
    class_3218 level;
    class_3222 player;

    /**
     * Registered once for the class, because BREAK keeps its listeners in a static list and each
     * further registration would add another listener.
     */
    @BeforeAll
    static void start() {
        new RensTimberFabric().onInitialize();
    }

    /**
     * Registers the block under namespace:path and returns it with its own type.
     */
    static <B extends class_2248> B block(String namespace, String path, B block) {
        return class_2378.method_10230(class_7923.field_41175, class_2960.method_60655(namespace, path), block);
    }

    /**
     * A block tagged class_3481.field_15475, which is the tag logs() counts.
     */
    static class_2248 log(String namespace, String path) {
        return block(namespace, path, new class_2248(class_3481.field_15475));
    }

    void fell(class_2248 log, Runnable setUp) throws Exception {
        fell(new class_3218(), log, setUp);
    }

    /**
     * On a fresh config and world (ground, the tree of log with its leaves, a lone log, a survival
     * player with an axe), setUp runs, then the player breaks the bottom log.
     */
    void fell(class_3218 world, class_2248 log, Runnable setUp) throws Exception {
        // Resets config and file on every call, so a setUp change never carries into the next fell
        // within the same test.
        Restart.game(true);
        level = world;
        player = new class_3222(level);
        // Durability 100, well above the four points of wear a full fell costs.
        player.mainHand = new class_1799(new class_1743(100));
        level.method_8501(new class_2338(0, 0, 0), DIRT.method_9564());
        TREE.forEach(p -> level.method_8501(p, log.method_9564()));
        level.method_8501(LONE, log.method_9564());
        // Each row's fourth value sets class_2397.field_11199, and a fifth value of 1 sets
        // class_2397.field_11200.
        for (int[] l : LEAF_AT) {
            level.method_8501(new class_2338(l[0], l[1], l[2]), LEAVES.method_9564()
                    .method_11657(class_2397.field_11199, l[3]).method_11657(class_2397.field_11200, l[4] == 1));
        }
        // Runs after the world is built, so a hook can replace blocks, the held item or config
        // values before the break.
        setUp.run();
        player.breakBlock(BOTTOM);
    }

    long logs() {
        // Counts only TREE positions, so LONE and any log placed by a hook are left out.
        return TREE.stream().filter(p -> level.method_8320(p).method_26164(class_3481.field_15475)).count();
    }

    int wear() {
        return player.mainHand.method_7919();
    }

    /** What stands on the stump once the server has run its tasks. */
    class_2248 stump() {
        level.method_8503().runTasks();
        return level.method_8320(BOTTOM).method_26204();
    }

    @Test
    void fellsEveryJoinedLogWithDropsAndWear() throws Exception {
        // Five logs give five drops. The four logs beyond the broken one each add one point of
        // wear, including the branch joined only at a corner.
        fell(OAK_LOG, NONE);
        assertEquals(0, logs());
        assertEquals(5, level.drops.size());
        assertEquals(4, wear());
        assertSame(OAK_LOG, level.method_8320(LONE).method_26204());

        // A lone log breaks alone: one more drop and no more wear.
        player.breakBlock(LONE);
        assertSame(AIR, level.method_8320(LONE).method_26204());
        assertEquals(6, level.drops.size());
        assertEquals(4, wear());
    }

    @Test
    void capAndToolRules() throws Exception {
        fell(OAK_LOG, () -> {
            // With maxBlocks 1 and an extra log beside the trunk, only one log falls besides the
            // broken one, so there are two drops.
            RensTimberConfig.get().maxBlocks = 1;
            level.method_8501(new class_2338(1, 2, 0), OAK_LOG.method_9564());
        });
        assertEquals(2, level.drops.size(), "one log falls besides the broken one");

        // An axe of durability 2 breaks part-way; with protectTool on, two TREE logs stay
        // standing.
        fell(OAK_LOG, () -> player.mainHand = new class_1799(new class_1743(2)));
        assertEquals(2, logs(), "protectTool stops when the axe breaks");
        assertTrue(player.mainHand.method_7960());

        fell(OAK_LOG, () -> {
            // With protectTool off, the whole tree falls and the axe still ends up broken.
            RensTimberConfig.get().protectTool = false;
            player.mainHand = new class_1799(new class_1743(2));
        });
        assertEquals(0, logs());
        assertTrue(player.mainHand.method_7960());

        // The tree still falls, but wear stays at zero.
        fell(OAK_LOG, () -> RensTimberConfig.get().damageTool = false);
        assertEquals(0, logs());
        assertEquals(0, wear());

        // In creative with enableInCreative on, the tree falls with no wear and no drops.
        fell(OAK_LOG, () -> {
            RensTimberConfig.get().enableInCreative = true;
            player.creative = true;
        });
        assertEquals(0, logs());
        assertEquals(0, wear());
        assertTrue(level.drops.isEmpty());
    }

    @Test
    void gatesLeaveOnlyTheBrokenBlock() throws Exception {
        // Each gate must leave only the player's own break: the bottom is air and the other four
        // logs stand. "not a log" swaps the bottom for dirt before the break.
        Map<String, Runnable> gates = Map.of(
                "disabled", () -> RensTimberConfig.get().enabled = false,
                "sneaking", () -> player.sneaking = true,
                "not sneaking", () -> RensTimberConfig.get().onlyWhenSneaking = true,
                "no axe", () -> player.mainHand = class_1799.field_8037,
                "creative", () -> player.creative = true,
                "not whitelisted", () -> whitelist("minecraft:birch_log"),
                "not a log", () -> level.method_8501(BOTTOM, DIRT.method_9564()));
        for (Map.Entry<String, Runnable> gate : gates.entrySet()) {
            fell(OAK_LOG, gate.getValue());
            assertSame(AIR, level.method_8320(BOTTOM).method_26204(), gate.getKey());
            assertEquals(4, logs(), gate.getKey());
        }
        Map<String, Runnable> allowed = Map.of(
                "sneaking when asked", () -> {
                    RensTimberConfig.get().onlyWhenSneaking = true;
                    player.sneaking = true;
                },
                "no axe needed", () -> {
                    RensTimberConfig.get().requireAxe = false;
                    player.mainHand = class_1799.field_8037;
                },
                "whitelisted without namespace", () -> whitelist("oak_log"));
        for (Map.Entry<String, Runnable> fells : allowed.entrySet()) {
            fell(OAK_LOG, fells.getValue());
            assertEquals(0, logs(), fells.getKey());
        }

        // A level built with true that holds two joined logs; breaking one leaves the other
        // standing.
        class_1937 client = new class_1937(true);
        client.method_8501(BOTTOM, OAK_LOG.method_9564());
        client.method_8501(TREE.get(1), OAK_LOG.method_9564());
        class_3222 clientPlayer = new class_3222(client);
        clientPlayer.mainHand = new class_1799(new class_1743(100));
        clientPlayer.breakBlock(BOTTOM);
        assertSame(OAK_LOG, client.method_8320(TREE.get(1)).method_26204());
    }

    /**
     * Turns on the whitelist with one ID; a bare "oak_log" still matches minecraft:oak_log.
     */
    static void whitelist(String id) {
        RensTimberConfig.get().useWhitelist = true;
        RensTimberConfig.get().whitelist = List.of(id);
    }

    @Test
    void breaksFiredWhileFellingDoNotFellAgain() throws Exception {
        // Each break of this level fires the break event, as a mod breaking blocks for the player would.
        fell(new class_3218() {
            @Override
            public boolean method_8651(class_2338 pos, boolean drop, class_1657 entity) {
                // The event fires before the block is removed, in the middle of a fell. Wear
                // staying at 4 shows these nested breaks neither start a second fell nor add wear.
                BlockEvent.BREAK.invoker().breakBlock(this, pos, method_8320(pos), player, 0);
                return super.method_8651(pos, drop, entity);
            }
        }, OAK_LOG, NONE);
        assertEquals(0, logs());
        assertEquals(4, wear());
    }

    @Test
    void fellsLeavesWithinTheirDistance() throws Exception {
        // Three leaves within their distance fall. The fourth has distance 2 but sits three steps
        // out, so it stays, and the persistent one stays too. That gives eight drops, five logs
        // and three leaves, and leaves add no wear.
        fell(OAK_LOG, () -> RensTimberConfig.get().fellLeaves = true);
        assertEquals(List.of(false, false, false, true, true), leavesStanding());
        assertEquals(8, level.drops.size());
        assertEquals(4, wear());

        fell(OAK_LOG, NONE);
        assertEquals(List.of(true, true, true, true, true), leavesStanding());
        // maxLeaves 1 lets exactly one leaf fall; 0 lets none fall.
        fell(OAK_LOG, () -> {
            RensTimberConfig.get().fellLeaves = true;
            RensTimberConfig.get().maxLeaves = 1;
        });
        assertEquals(4, Collections.frequency(leavesStanding(), true));
        fell(OAK_LOG, () -> {
            RensTimberConfig.get().fellLeaves = true;
            RensTimberConfig.get().maxLeaves = 0;
        });
        assertEquals(List.of(true, true, true, true, true), leavesStanding());
    }

    List<Boolean> leavesStanding() {
        // One boolean per row, in LEAF_AT order, true where the leaves block still stands.
        return Arrays.stream(LEAF_AT)
                .map(l -> level.method_8320(new class_2338(l[0], l[1], l[2])).method_26204() == LEAVES).toList();
    }

    @Test
    void replantsTheSaplingOfTheBrokenLog() throws Exception {
        // Right after the break the stump is air; the sapling only appears once the tasks run.
        fell(OAK_LOG, NONE);
        assertSame(AIR, level.method_8320(BOTTOM).method_26204(), "planted only when the server runs its tasks");
        assertSame(OAK_SAPLING, stump());

        class_2248 birch = block("minecraft", "birch_sapling", new class_2473(class_3481.field_15462));
        // Maps each felled log to the block expected on the stump. A _wood ID gets the same
        // sapling as its _log. mod:oak_log, the stripped log, crimson_stem and fake_log get
        // nothing. A class_2473 with no argument (ebony_propagule) and a plain block carrying
        // class_3481.field_15462 (palm_sapling) are both planted.
        Map<class_2248, class_2248> saplings = Map.of(
                log("minecraft", "birch_log"), birch,
                log("minecraft", "birch_wood"), birch,
                log("mod", "oak_log"), AIR,
                log("mod", "ebony_log"), block("mod", "ebony_propagule", new class_2473()),
                log("minecraft", "palm_log"), block("minecraft", "palm_sapling", new class_2248(class_3481.field_15462)),
                class_2246.field_37545, class_2246.field_37544,
                class_2246.field_37549, class_2246.field_37544,
                log("minecraft", "stripped_birch_log"), AIR,
                log("minecraft", "crimson_stem"), AIR,
                log("minecraft", "fake_log"), AIR);
        // A plain class_2248 without class_3481.field_15462, so fake_log gets no sapling.
        block("minecraft", "fake_sapling", new class_2248());
        for (Map.Entry<class_2248, class_2248> sapling : saplings.entrySet()) {
            fell(sapling.getKey(), NONE);
            assertSame(sapling.getValue(), stump(), class_7923.field_41175.method_10221(sapling.getKey()).toString());
        }

        // A sapling registered after a miss is still not planted, because the first lookup's miss
        // is kept.
        class_2248 late = log("minecraft", "late_log");
        fell(late, NONE);
        assertSame(AIR, stump());
        block("minecraft", "late_sapling", new class_2473(class_3481.field_15462));
        fell(late, NONE);
        assertSame(AIR, stump(), "a miss is cached");

        // Dirt put on the stump before the tasks run stays there.
        fell(OAK_LOG, NONE);
        level.method_8501(BOTTOM, DIRT.method_9564());
        assertSame(DIRT, stump(), "stump taken");
        // Without the dirt below the stump, nothing is planted.
        fell(OAK_LOG, () -> level.method_8501(new class_2338(0, 0, 0), AIR.method_9564()));
        assertSame(AIR, stump(), "no ground to hold a sapling");
        fell(OAK_LOG, () -> RensTimberConfig.get().replantSapling = false);
        assertSame(AIR, stump());
    }
}
