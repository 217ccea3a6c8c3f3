// Stand-in for the host (Minecraft 1.7.10): a world's dimension.
package net.minecraft.world;

public class WorldProvider {

    /** The dimension id: 0 overworld, -1 nether. */
    public int field_76574_g;
}
