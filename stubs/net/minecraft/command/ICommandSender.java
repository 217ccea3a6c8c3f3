// Stand-in for the host (Minecraft 1.7.10): who sends a command.
package net.minecraft.command;

import net.minecraft.util.ChatComponentText;
import net.minecraft.util.ChunkCoordinates;
import net.minecraft.world.World;

public interface ICommandSender {

    World func_130014_f_();

    ChunkCoordinates func_82114_b();

    void func_145747_a(ChatComponentText message);
}
