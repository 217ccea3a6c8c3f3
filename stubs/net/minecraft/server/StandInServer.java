// Stand-in for the host (a Minecraft 1.7.10 dedicated server with Forge): loads one mod, then takes typed
// commands from a player standing at the world's spawn and prints each chat message without its § codes.
package net.minecraft.server;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import cpw.mods.fml.common.Mod;
import cpw.mods.fml.common.event.FMLPreInitializationEvent;
import cpw.mods.fml.common.event.FMLServerStartingEvent;
import net.minecraft.command.CommandBase;
import net.minecraft.command.ICommandSender;
import net.minecraft.command.WrongUsageException;
import net.minecraft.util.ChatComponentText;
import net.minecraft.util.ChunkCoordinates;
import net.minecraft.world.World;

public class StandInServer implements ICommandSender {

    private final World world;
    private final Map<String, CommandBase> commands = new HashMap<String, CommandBase>();

    /** Arguments: the world file, the mod class. The config goes to config/ under the working folder. */
    public static void main(String[] args) throws Exception {
        StandInServer server = new StandInServer(new World(Files.readAllLines(Paths.get(args[0]), StandardCharsets.UTF_8)), args[1], new File("config"));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            server.type(line);
        }
    }

    /** Creates the mod and calls its event handlers with the pre-init event, then with the server-starting one. */
    public StandInServer(World world, String modClassName, File configDir) throws Exception {
        this.world = world;
        Class<?> modClass = Class.forName(modClassName);
        Object mod = modClass.newInstance();
        Object[] events = {new FMLPreInitializationEvent(configDir, modClass.getAnnotation(Mod.class).modid()), new FMLServerStartingEvent(commands)};

        for (Object event : events) {
            for (Method method : modClass.getMethods()) {
                if (method.isAnnotationPresent(Mod.EventHandler.class) && method.getParameterTypes()[0].isInstance(event)) {
                    method.invoke(mod, event);
                }
            }
        }
    }

    /** Runs a typed line; a line that ends in a tab prints the completions of what precedes it instead. */
    public void type(String line) {
        boolean complete = line.endsWith("\t");
        String text = complete ? line.substring(0, line.length() - 1) : line.trim();
        if (text.isEmpty()) {
            return;
        }

        String[] words = (text.startsWith("/") ? text.substring(1) : text).split(" ", complete ? -1 : 0);
        String[] args = Arrays.copyOfRange(words, 1, words.length);
        CommandBase command = commands.get(words[0]);
        if (command == null) {
            System.out.println("Unknown command: " + words[0]);
        } else if (complete) {
            List completions = command.func_71516_a(this, args);
            System.out.println(completions == null ? "" : String.join(", ", (List<String>) completions));
        } else {
            try {
                command.func_71515_b(this, args);
            } catch (WrongUsageException e) {
                System.out.println("Usage: " + e.getMessage());
            }
        }
    }

    public World func_130014_f_() {
        return world;
    }

    public ChunkCoordinates func_82114_b() {
        return world.func_72861_E();
    }

    public void func_145747_a(ChatComponentText message) {
        System.out.println(message.toString().replaceAll("§.", ""));
    }
}
