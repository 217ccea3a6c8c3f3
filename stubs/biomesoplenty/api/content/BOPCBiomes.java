// Stand-in for Biomes O' Plenty, another mod: a few biomes of its own, read by reflection.
package biomesoplenty.api.content;

import net.minecraft.world.biome.BiomeGenBase;

public class BOPCBiomes {

    public static BiomeGenBase lavenderFields = new BiomeGenBase(40, "Lavender Fields");
    public static BiomeGenBase mysticGrove = new BiomeGenBase(41, "Mystic Grove");
}
