/*
 * Holds the tuning values that TreeFeller reads, stored by Gson as pretty-printed JSON under the
 * platform config folder. get() builds one shared instance on its first call through load().
 * load() parses the file, clamps values with sanitize() and writes the file back. A missing or
 * unreadable file falls back to defaults, which are then written out. Gson keeps the constructor's
 * defaults for any field absent from the file. Fields are public and read directly, so changes
 * made at runtime reach disk only through save().
 */
package org.ixrazo.renstimber;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import dev.architectury.platform.Platform;

import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

/**
 * Plain-JSON config persisted at {@code config/renstimber.json}.
 *
 * <p>Loaded lazily the first time it is read. Access is not synchronized.
 */
public class RensTimberConfig {
    /** Master switch. */
    public boolean enabled = true;
    /** Max logs a single break can fell. */
    public int maxBlocks = 256;
    /** Only chop when an axe is held. */
    public boolean requireAxe = true;
    /** When true, only chop while sneaking; when false, only chop while not sneaking. */
    public boolean onlyWhenSneaking = false;
    /** Drain axe durability per log removed. */
    public boolean damageTool = true;
    /** Stop processing when the tool breaks. */
    public boolean protectTool = true;
    /** Allow chopping in creative mode. */
    public boolean enableInCreative = false;
    /** Also remove connected leaves when felling. */
    public boolean fellLeaves = false;
    /** Hard cap on the number of leaves removed in one chop. */
    public int maxLeaves = 1024;
    /** Automatically plant a sapling on the stump once the tree has been felled. */
    public boolean replantSapling = true;
    /** Restrict chopping to the block ids in {@link #whitelist}. */
    public boolean useWhitelist = false;
    /** Resource ids (e.g. "minecraft:oak_log") consulted when {@link #useWhitelist} is true. */
    public List<String> whitelist = new ArrayList<>(List.of(
            "minecraft:oak_log", "minecraft:birch_log", "minecraft:spruce_log"));

    /**
     * One pretty-printing instance serves both reading and writing, so the file stays readable for
     * hand editing.
     */
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    /**
     * Null until the first get(). Nothing here resets it, so later edits to the file are not
     * picked up while running.
     */
    private static RensTimberConfig instance;

    public static RensTimberConfig get() {
        // The first call also writes the file, so the first get() performs disk I/O.
        if (instance == null) {
            instance = load();
        }
        return instance;
    }

    private static Path path() {
        // The file name is MOD_ID plus ".json", resolved inside the platform's config folder.
        return Platform.getConfigFolder().resolve(RensTimber.MOD_ID + ".json");
    }

    private static RensTimberConfig load() {
        Path file = path();
        try {
            if (Files.exists(file)) {
                try (Reader r = Files.newBufferedReader(file)) {
                    // Gson returns null for an empty file. That falls through to the defaults path
                    // below, which overwrites the file.
                    RensTimberConfig cfg = GSON.fromJson(r, RensTimberConfig.class);
                    if (cfg != null) {
                        cfg.sanitize();
                        cfg.save(); // re-write so newly added fields appear in the file
                        return cfg;
                    }
                }
            }
        } catch (Exception e) {
            // Malformed JSON and I/O errors both land here. The file is then replaced with
            // defaults by the save below.
            RensTimber.LOGGER.warn("[{}] config read failed, using defaults: {}",
                    RensTimber.MOD_ID, e.toString());
        }
        RensTimberConfig fresh = new RensTimberConfig();
        fresh.save();
        return fresh;
    }

    /** Replace a null whitelist and clamp out-of-range values. */
    private void sanitize() {
        if (whitelist == null) {
            whitelist = new ArrayList<>();
        }
        // Example: a value of -5 becomes 1, so the fill stops after one neighbour and at most one
        // extra log falls.
        if (maxBlocks < 1) {
            maxBlocks = 1;
        }
        // Zero is kept as is, and it means no leaves are gathered even when fellLeaves is on.
        if (maxLeaves < 0) {
            maxLeaves = 0;
        }
    }

    /**
     * Overwrites the whole file with the current field values. Failures are only logged, so
     * callers never see an exception.
     */
    public void save() {
        try {
            Path file = path();
            // Creates the config folder when absent, since the writer below needs it to exist.
            Files.createDirectories(file.getParent());
            try (Writer w = Files.newBufferedWriter(file)) {
                GSON.toJson(this, w);
            }
        } catch (Exception e) {
            RensTimber.LOGGER.warn("[{}] config write failed: {}", RensTimber.MOD_ID, e.toString());
        }
    }
}
