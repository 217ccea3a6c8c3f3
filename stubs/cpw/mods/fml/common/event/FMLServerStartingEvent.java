// Stand-in for the host (Forge Mod Loader for Minecraft 1.7.10): the event of the server starting.
package cpw.mods.fml.common.event;

import java.util.Map;

import net.minecraft.command.CommandBase;

public class FMLServerStartingEvent {

    private final Map<String, CommandBase> commands;

    /** Registered commands go into this map, under their names. */
    public FMLServerStartingEvent(Map<String, CommandBase> commands) {
        this.commands = commands;
    }

    public void registerServerCommand(CommandBase command) {
        commands.put(command.func_71517_b(), command);
    }
}
