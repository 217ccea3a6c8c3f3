/*
 * Checks ConfigHandler.init against a real file in a temporary folder: a first call writes the
 * defaults, a second call reads hand-edited values back, and a path that is a folder leaves the
 * defaults in place.
 */
package pgt.locatebackport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ConfigHandlerTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * ConfigHandler keeps its settings in static fields, so each test puts back the defaults the
     * first test asserts, keeping later tests independent.
     */
    @After
    public void restoreDefaults() {
        ConfigHandler.maxSearchRadius = 5000;
        ConfigHandler.logSearches = false;
        ConfigHandler.excludedStructures.clear();
        ConfigHandler.excludedBiomes.clear();
    }

    @Test
    public void firstInitWritesDefaultsAndEditedValuesAreReadBack() throws Exception {
        File file = new File(folder.getRoot(), "config/locatebackport.cfg");
        ConfigHandler.init(file);
        String written = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        assertTrue(written, written.contains("    I:maxSearchRadius=5000\n"));
        assertTrue(written, written.contains("    B:logSearches=false\n"));
        assertTrue(written, written.contains("    S:excludedStructures <\n     >\n"));

        // Items go right after each list's opening '<', so loading reads them before the closing
        // '>' line.
        String edited = written.replace("=5000", "=99999").replace("=false", "=true")
                .replace("S:excludedStructures <", "S:excludedStructures <\n        IGLOO\n        Village")
                .replace("S:excludedBiomes <", "S:excludedBiomes <\n        BirchForest");
        Files.write(file.toPath(), edited.getBytes(StandardCharsets.UTF_8));
        ConfigHandler.init(file);

        // 99999 was written, so the test expects the value held to a cap of 50000.
        assertEquals(50000, ConfigHandler.maxSearchRadius);
        assertTrue(ConfigHandler.logSearches);
        // Names are expected lowercased, whatever case the file used.
        assertEquals(Arrays.asList("igloo", "village"), ConfigHandler.excludedStructures);
        assertEquals(Arrays.asList("birchforest"), ConfigHandler.excludedBiomes);
    }

    @Test
    public void unreadableFileKeepsTheDefaults() {
        // The folder itself exists but can't be read as a file.
        ConfigHandler.init(folder.getRoot());

        assertEquals(5000, ConfigHandler.maxSearchRadius);
        assertTrue(ConfigHandler.excludedStructures.isEmpty());
    }
}
