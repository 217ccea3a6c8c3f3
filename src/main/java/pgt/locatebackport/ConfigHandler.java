/*
 * Holds the mod's settings as public static fields with built-in defaults, which init overwrites
 * from a Forge Configuration file under the "general" category. The two command classes read these
 * fields directly on each run.
 */
package pgt.locatebackport;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import net.minecraftforge.common.config.Configuration;

public class ConfigHandler {

    public static int maxSearchRadius = 5000;
    public static boolean logSearches = false;
    public static List<String> excludedStructures = new ArrayList<>();
    public static List<String> excludedBiomes = new ArrayList<>();

    /**
     * Each call appends to the exclusion lists without clearing them, so a second call adds the
     * same entries again; contains still behaves the same.
     */
    public static void init(File configFile) {
        Configuration config = new Configuration(configFile);

        try {
            config.load();
            // Kept between 100 and 50000 with 5000 as the default. The lower bound means the ring
            // searches, which start at 100, run at least one ring.
            maxSearchRadius = config.getInt("maxSearchRadius", "general", 5000, 100, 50000, "Maximum radius to search for structures/biomes");
            logSearches = config.getBoolean("logSearches", "general", false, "Whether to log locate command searches to console");
            String[] excludedStructs = config.getStringList("excludedStructures", "general", new String[0], "Structures to exclude from /locate results (format: structurename)");

            for (String struct : excludedStructs) {
                // Lowercased because both commands lowercase the typed name before calling
                // contains.
                excludedStructures.add(struct.toLowerCase());
            }

            String[] excludedBiomeList = config.getStringList("excludedBiomes", "general", new String[0], "Biomes to exclude from /locatebiome results (format: biomename)");

            for (String biome : excludedBiomeList) {
                excludedBiomes.add(biome.toLowerCase());
            }
        } catch (Exception e) {
            System.err.println("LocateBackport: Error loading config file!");
            e.printStackTrace();
        } finally {
            // Runs even after a failure, but writes the file only when the Configuration reports a
            // change.
            if (config.hasChanged()) {
                config.save();
            }
        }

    }
}
