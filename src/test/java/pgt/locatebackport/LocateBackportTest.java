/*
 * Runs the mod end to end through StandInServer. Each run builds a world from stubs/world.txt plus
 * one extra line and starts a fresh server, which reads the config from the temporary folder and
 * registers the commands. It then types commands as a player at spawn and compares the printed
 * lines. Because the config is read only at server start, an edit made between two runs shows only
 * in the second run.
 */
package pgt.locatebackport;

import static org.junit.Assert.assertArrayEquals;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

import net.minecraft.server.StandInServer;
import net.minecraft.world.World;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** Each test starts the stand-in server with the mod on the example world and types commands into it. */
public class LocateBackportTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private PrintStream stdout;

    @Before
    public void captureOutput() throws Exception {
        stdout = System.out;
        // Autoflush is on, so every chat line the server prints is in the buffer before it is
        // read.
        System.setOut(new PrintStream(out, true, "UTF-8"));
    }

    @After
    public void restore() {
        System.setOut(stdout);
        // Each server start re-reads the config into static fields, and resetting them keeps one
        // test's edits out of the next test.
        ConfigHandler.maxSearchRadius = 5000;
        ConfigHandler.logSearches = false;
        ConfigHandler.excludedStructures.clear();
        ConfigHandler.excludedBiomes.clear();
    }

    /** The lines printed for the typed lines, on stubs/world.txt with one more world line. */
    private String[] run(String worldLine, String... typed) throws Exception {
        List<String> lines = Files.readAllLines(Paths.get("stubs/world.txt"), StandardCharsets.UTF_8);
        // An empty extra line is skipped by the world reader, while "dimension -1" makes the world
        // the nether.
        lines.add(worldLine);
        StandInServer server = new StandInServer(new World(lines), LocateBackport.class.getName(), folder.getRoot());
        // Drops whatever start-up printed, so only the replies to the typed lines are returned.
        out.reset();
        for (String line : typed) {
            server.type(line);
        }
        // A run that prints nothing returns one empty string, since splitting "" yields [""].
        return out.toString("UTF-8").split("\\R");
    }

    @Test
    public void locatesNearestOverworldStructures() throws Exception {
        // Distances are horizontal from spawn at 0, 0, for instance hypot(300, 400) = 500 for the
        // village. The upper-case name is accepted and echoed in lower case.
        assertArrayEquals(new String[] {
            "Located temple at [-600, 70, 800] (1000 blocks away)",
            "Located village at [300, 68, 400] (500 blocks away)",
            "Located mineshaft at [120, 40, -160] (200 blocks away)",
            "Located stronghold at [1200, 30, -1600] (2000 blocks away)"
        }, run("", "/locate temple", "/locate VILLAGE", "/locate mineshaft", "/locate stronghold"));
    }

    @Test
    public void locatesFortressOnlyInTheNether() throws Exception {
        assertArrayEquals(new String[] {
            "Located fortress at [400, 72, 300] (500 blocks away)",
            "That structure doesn't generate in this dimension."
        }, run("dimension -1", "/locate fortress", "/locate village"));
        // A second run on the plain overworld finds no fortress there.
        assertArrayEquals(new String[] {"That structure doesn't generate in this dimension."}, run("", "/locate fortress"));
    }

    @Test
    public void locatesTheSameIglooPointInASnowyBiome() throws Exception {
        assertArrayEquals(new String[] {
            "Located igloo at [-2800, 80, 0] (2800 blocks away)",
            "Located igloo at [-2800, 80, 0] (2800 blocks away)"
        }, run("", "/locate igloo", "/locate igloo"));
    }

    @Test
    public void locatesBiomeByNameOrAlias() throws Exception {
        // hypot(259, 150) is about 299.3, shown as 299. "swamp" resolves to Swampland, and the
        // last two are not found within the default radius of 5000.
        assertArrayEquals(new String[] {
            "Located Birch Forest at [1500, 74, 0] (1500 blocks away)",
            "Located Forest at [-259, 72, -150] (299 blocks away)",
            "Could not locate Swampland within 5000 blocks.",
            "Could not locate ForestHills within 5000 blocks."
        }, run("", "/locatebiome birchforest", "/locatebiome Forest", "/locatebiome swamp", "/locatebiome foresthills"));
    }

    @Test
    public void locatesBiomesOPlentyBiomeThroughTheFallback() throws Exception {
        // hypot(458, 655) is about 799.2, shown as 799.
        assertArrayEquals(new String[] {"Located Lavender Fields at [-458, 66, 655] (799 blocks away)"},
                run("", "/locatebiome lavenderfields"));
    }

    @Test
    public void completesOnlyTheFirstArgument() throws Exception {
        // With two arguments nothing is offered, and completion matches the start of a name
        // whatever its case.
        assertArrayEquals(new String[] {"", "village", "birchforest"},
                run("", "/locate village vi\t", "/locate vi\t", "/locatebiome BIRCH\t"));
    }

    @Test
    public void editedConfigTakesEffectAtNextStart() throws Exception {
        // The first start writes the default config, named after the mod id, into the temporary
        // folder.
        run("");
        File file = new File(folder.getRoot(), "locatebackport.cfg");
        String config = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8)
                .replace("=5000", "=400").replace("=false", "=true")
                .replace("S:excludedStructures <", "S:excludedStructures <\n        Igloo")
                .replace("S:excludedBiomes <", "S:excludedBiomes <\n        desert");
        Files.write(file.toPath(), config.getBytes(StandardCharsets.UTF_8));

        // With logging on, a search line comes first. Birch Forest, 1500 blocks away, now lies
        // outside the 400-block radius, and exclusions match whatever case is typed.
        assertArrayEquals(new String[] {
            "[LocateBackport] Searching for biome Birch Forest near 0, 0",
            "Could not locate Birch Forest within 400 blocks.",
            "That structure has been excluded from searches.",
            "That biome has been excluded from searches."
        }, run("", "/locatebiome birchforest", "/locate igloo", "/locatebiome Desert"));
    }

    @Test
    public void reportsUsageAndUnknownNames() throws Exception {
        // Unknown names are echoed lower-cased, and the biome list is alphabetical and stops after
        // ten names with "...".
        assertArrayEquals(new String[] {
            "Usage: /locate <structure> - Finds the nearest structure",
            "Usage: /locatebiome <biome> - Finds the nearest biome",
            "Unknown structure: pyramid",
            "Available structures: fortress, igloo, mineshaft, stronghold, temple, village",
            "Unknown biome: jungle",
            "Available biomes: birchforest, coldbeach, coldtaiga, coldtaigahills, desert, extremehills, forest, foresthills, icemountains, iceplains..."
        }, run("", "/locate", "/locatebiome", "/locate pyramid", "/locatebiome Jungle"));
    }
}
