/*
 * Mod entry point: at pre-initialisation it passes the loader's suggested config file to
 * ConfigHandler, and once the server starts it registers the /locate and /locatebiome commands.
 */
package pgt.locatebackport;

import cpw.mods.fml.common.Mod;
import cpw.mods.fml.common.event.FMLPreInitializationEvent;
import cpw.mods.fml.common.event.FMLServerStartingEvent;

@Mod(modid = "locatebackport", name = "LocateBackport", version = "1.0")
public class LocateBackport {

    @Mod.EventHandler
    public void preInit(FMLPreInitializationEvent event) {
        ConfigHandler.init(event.getSuggestedConfigurationFile());
    }

    @Mod.EventHandler
    public void serverStarting(FMLServerStartingEvent event) {
        event.registerServerCommand(new CommandLocate());
        event.registerServerCommand(new CommandLocateBiome());
    }
}
