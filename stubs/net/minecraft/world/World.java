// Stand-in for the host (Minecraft 1.7.10): a world read from a world file, with biome areas and structures.
package net.minecraft.world;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.util.ChunkCoordinates;
import net.minecraft.world.biome.BiomeGenBase;

public class World {

    public WorldProvider field_73011_w = new WorldProvider();
    private long seed;
    private ChunkCoordinates spawn = new ChunkCoordinates(0, 64, 0);
    /** Biome id, x1, z1, x2, z2, top block height. */
    private final List<int[]> areas = new ArrayList<int[]>();
    /** "structure", type, x, y, z. */
    private final List<String[]> structures = new ArrayList<String[]>();

    /** Reads the lines of a world file: one setting a line, # starts a comment. */
    public World(List<String> lines) {
        for (String line : lines) {
            String[] words = line.replaceAll("#.*", "").trim().split("\\s+");
            if (words[0].equals("seed")) {
                seed = Long.parseLong(words[1]);
            } else if (words[0].equals("dimension")) {
                field_73011_w.field_76574_g = Integer.parseInt(words[1]);
            } else if (words[0].equals("spawn")) {
                spawn = new ChunkCoordinates(Integer.parseInt(words[1]), Integer.parseInt(words[2]), Integer.parseInt(words[3]));
            } else if (words[0].equals("biome")) {
                int[] area = new int[6];
                for (int i = 0; i < 6; ++i) {
                    area[i] = Integer.parseInt(words[i + 1]);
                }
                areas.add(area);
            } else if (words[0].equals("structure")) {
                structures.add(words);
            } else if (!words[0].isEmpty()) {
                throw new IllegalArgumentException("Not a world file line: " + line);
            }
        }
    }

    public ChunkCoordinates func_72861_E() {
        return spawn;
    }

    public long func_72905_C() {
        return seed;
    }

    /** The biome of the column, looked up by id now; Ocean outside every area. */
    public BiomeGenBase func_72807_a(int x, int z) {
        int[] area = areaAt(x, z);
        return area == null ? BiomeGenBase.field_76771_b : BiomeGenBase.func_150565_n()[area[0]];
    }

    /** The height of the column's top block; 63 outside every area. */
    public int func_72825_h(int x, int z) {
        int[] area = areaAt(x, z);
        return area == null ? 63 : area[5];
    }

    /** The nearest structure of the type to x, z, measured horizontally (y is not used here); null when there is none. */
    public ChunkPosition func_147440_b(String type, int x, int y, int z) {
        ChunkPosition nearest = null;
        double nearestDistance = Double.MAX_VALUE;

        for (String[] structure : structures) {
            int sx = Integer.parseInt(structure[2]);
            int sz = Integer.parseInt(structure[4]);
            double distance = Math.hypot(sx - x, sz - z);
            if (structure[1].equals(type) && distance <= nearestDistance) {
                nearestDistance = distance;
                nearest = new ChunkPosition(sx, Integer.parseInt(structure[3]), sz);
            }
        }

        return nearest;
    }

    /** Where areas overlap, the last listed one wins. */
    private int[] areaAt(int x, int z) {
        for (int i = areas.size() - 1; i >= 0; --i) {
            int[] area = areas.get(i);
            if (x >= area[1] && x <= area[3] && z >= area[2] && z <= area[4]) {
                return area;
            }
        }

        return null;
    }
}
