// Stand-in for the host (Forge Mod Loader for Minecraft 1.7.10): the event of a mod's pre-initialisation.
package cpw.mods.fml.common.event;

import java.io.File;

public class FMLPreInitializationEvent {

    private final File configFile;

    public FMLPreInitializationEvent(File configDir, String modid) {
        this.configFile = new File(configDir, modid + ".cfg");
    }

    public File getSuggestedConfigurationFile() {
        return configFile;
    }
}
