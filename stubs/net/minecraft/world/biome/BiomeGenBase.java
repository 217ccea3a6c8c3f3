// Stand-in for the host (Minecraft 1.7.10): a biome, with the game's ids and names of those the mod names.
package net.minecraft.world.biome;

public class BiomeGenBase {

    private static final BiomeGenBase[] biomeList = new BiomeGenBase[256];

    public static final BiomeGenBase field_76771_b = new BiomeGenBase(0, "Ocean");
    public static final BiomeGenBase field_76769_d = new BiomeGenBase(2, "Desert");
    public static final BiomeGenBase field_76770_e = new BiomeGenBase(3, "Extreme Hills");
    public static final BiomeGenBase field_76767_f = new BiomeGenBase(4, "Forest");
    public static final BiomeGenBase field_76768_g = new BiomeGenBase(5, "Taiga");
    public static final BiomeGenBase field_76780_h = new BiomeGenBase(6, "Swampland");
    public static final BiomeGenBase field_76774_n = new BiomeGenBase(12, "Ice Plains");
    public static final BiomeGenBase field_76775_o = new BiomeGenBase(13, "Ice Mountains");
    public static final BiomeGenBase field_76785_t = new BiomeGenBase(18, "ForestHills");
    public static final BiomeGenBase field_76784_u = new BiomeGenBase(19, "TaigaHills");
    public static final BiomeGenBase field_150577_O = new BiomeGenBase(26, "Cold Beach");
    public static final BiomeGenBase field_150583_P = new BiomeGenBase(27, "Birch Forest");
    public static final BiomeGenBase field_150585_R = new BiomeGenBase(29, "Roofed Forest");
    public static final BiomeGenBase field_150584_S = new BiomeGenBase(30, "Cold Taiga");
    public static final BiomeGenBase field_150579_T = new BiomeGenBase(31, "Cold Taiga Hills");
    public static final BiomeGenBase field_150588_X = new BiomeGenBase(35, "Savanna");
    public static final BiomeGenBase field_150587_Y = new BiomeGenBase(36, "Savanna Plateau");
    public static final BiomeGenBase field_150589_Z = new BiomeGenBase(37, "Mesa");

    public String field_76791_y;

    /** A biome created with an id takes that slot of the list. */
    public BiomeGenBase(int id, String name) {
        this.field_76791_y = name;
        biomeList[id] = this;
    }

    /** The biome list, indexed by biome id, empty slots null. */
    public static BiomeGenBase[] func_150565_n() {
        return biomeList;
    }
}
