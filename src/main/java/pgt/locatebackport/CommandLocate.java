/*
 * Implements a command named "locate" that takes a structure name and checks it, in order, against
 * the config's exclusion list, a fixed table of locators and that locator's dimension rule. It
 * then runs the search and reports the position it gets back along with its horizontal distance.
 * The static table maps six lowercase keys to StructureLocator implementations. Five of them pass
 * a structure name string to the World, while the igloo one samples biomes on rings through
 * searchForBiomeStructure. ConfigHandler's static fields are read on each run, so values loaded by
 * ConfigHandler.init apply from then on, and the defaults hold before that.
 */
package pgt.locatebackport;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

import net.minecraft.command.CommandBase;
import net.minecraft.command.ICommandSender;
import net.minecraft.command.WrongUsageException;
import net.minecraft.util.ChatComponentText;
import net.minecraft.util.ChunkCoordinates;
import net.minecraft.world.ChunkPosition;
import net.minecraft.world.World;
import net.minecraft.world.biome.BiomeGenBase;

public class CommandLocate extends CommandBase {

    /**
     * Keys are lowercase so they match the lowercased first argument. The map is filled once in
     * the static block and only read afterwards, by execution, tab completion and the unknown-name
     * listing.
     */
    private static final Map<String, StructureLocator> structureLocators = new HashMap<>();

    static {
        structureLocators.put("temple", new TempleLocator());
        structureLocators.put("village", new VillageLocator());
        structureLocators.put("mineshaft", new MineshaftLocator());
        structureLocators.put("stronghold", new StrongholdLocator());
        structureLocators.put("fortress", new FortressLocator());
        structureLocators.put("igloo", new IglooLocator());
    }

    public String func_71517_b() {
        return "locate";
    }

    public String func_71518_a(ICommandSender sender) {
        return "/locate <structure> - Finds the nearest structure";
    }

    /**
     * With no arguments, a WrongUsageException carrying the usage text is thrown instead of a chat
     * reply. The exclusion check comes before the table lookup, so an excluded name gets the
     * excluded message even when it is not a known key.
     */
    public void func_71515_b(ICommandSender sender, String[] args) {
        if (args.length < 1) {
            throw new WrongUsageException(this.func_71518_a(sender), new Object[0]);
        }

        // Lowercasing lets "Village" and "VILLAGE" both hit the "village" key; arguments past the
        // first are ignored.
        String structureName = args[0].toLowerCase();
        World world = sender.func_130014_f_();
        ChunkCoordinates playerPos = sender.func_82114_b();

        if (ConfigHandler.excludedStructures.contains(structureName)) {
            sender.func_145747_a(new ChatComponentText("§cThat structure has been excluded from searches."));
            return;
        }

        StructureLocator locator = structureLocators.get(structureName);
        if (locator == null) {
            sender.func_145747_a(new ChatComponentText("§cUnknown structure: " + structureName));
            sender.func_145747_a(new ChatComponentText("§6Available structures: " + getAvailableStructureNames()));
            return;
        }

        // The dimension id read from the sender's world decides whether the search runs at all.
        // Among the shown locators, the fortress accepts only -1 and the other five accept only 0.
        if (!locator.isValidForDimension(world.field_73011_w.field_76574_g)) {
            sender.func_145747_a(new ChatComponentText("§cThat structure doesn't generate in this dimension."));
            return;
        }

        if (ConfigHandler.logSearches) {
            System.out.println("[LocateBackport] Searching for " + structureName + " near " + playerPos.field_71574_a + ", " + playerPos.field_71573_c);
        }

        // Only the sender's X and Z are passed; each locator picks its own height.
        ChunkCoordinates foundPos = locator.findNearestStructure(world, playerPos.field_71574_a, playerPos.field_71573_c);

        if (foundPos != null) {
            // Horizontal distance only, truncated toward zero: a result 30 blocks east and 40
            // north gives sqrt(900 + 1600) = 50, and any Y difference is ignored.
            int distance = (int) Math.sqrt(Math.pow(foundPos.field_71574_a - playerPos.field_71574_a, 2.0D) + Math.pow(foundPos.field_71573_c - playerPos.field_71573_c, 2.0D));
            sender.func_145747_a(new ChatComponentText("§aLocated " + structureName + " at §e[" + foundPos.field_71574_a + ", " + foundPos.field_71572_b + ", " + foundPos.field_71573_c + "]§a (§6" + distance + " blocks away§a)"));
        } else {
            sender.func_145747_a(new ChatComponentText("§cCould not locate " + structureName + " within " + ConfigHandler.maxSearchRadius + " blocks."));
        }
    }

    /**
     * Completion applies only to the first argument and is built from the table's keys; any later
     * argument gets null.
     */
    public List func_71516_a(ICommandSender sender, String[] args) {
        if (args.length == 1) {
            Set<String> keys = structureLocators.keySet();
            String[] options = keys.toArray(new String[keys.size()]);
            return func_71530_a(args, options);
        } else {
            return null;
        }
    }

    /**
     * Sorting makes the listing independent of HashMap order, and the separator goes only between
     * names. With the six keys this yields "fortress, igloo, mineshaft, stronghold, temple,
     * village".
     */
    private String getAvailableStructureNames() {
        List<String> names = new ArrayList<>(structureLocators.keySet());
        Collections.sort(names);
        StringBuilder sb = new StringBuilder();

        for (int i = 0; i < names.size(); ++i) {
            if (i > 0) {
                sb.append(", ");
            }

            sb.append(names.get(i));
        }

        return sb.toString();
    }

    /**
     * findNearestStructure returns a position or null. isValidForDimension is checked first, so
     * findNearestStructure runs only for a dimension id it accepts.
     */
    public interface StructureLocator {
        ChunkCoordinates findNearestStructure(World world, int centerX, int centerZ);

        boolean isValidForDimension(int dimensionId);
    }

    public static class TempleLocator implements StructureLocator {
        public ChunkCoordinates findNearestStructure(World world, int centerX, int centerZ) {
            // A null result from the world passes through as null; otherwise the position is
            // copied into ChunkCoordinates. The height passed is a fixed 64, like that of each
            // locator below.
            ChunkPosition pos = world.func_147440_b("Temple", centerX, 64, centerZ);
            return pos != null ? new ChunkCoordinates(pos.field_151329_a, pos.field_151327_b, pos.field_151328_c) : null;
        }

        public boolean isValidForDimension(int dimensionId) {
            // Accepts dimension id 0 only; the village, mineshaft, stronghold and igloo locators
            // use the same test.
            return dimensionId == 0;
        }
    }

    public static class VillageLocator implements StructureLocator {
        public ChunkCoordinates findNearestStructure(World world, int centerX, int centerZ) {
            ChunkPosition pos = world.func_147440_b("Village", centerX, 64, centerZ);
            return pos != null ? new ChunkCoordinates(pos.field_151329_a, pos.field_151327_b, pos.field_151328_c) : null;
        }

        public boolean isValidForDimension(int dimensionId) {
            return dimensionId == 0;
        }
    }

    public static class MineshaftLocator implements StructureLocator {
        public ChunkCoordinates findNearestStructure(World world, int centerX, int centerZ) {
            ChunkPosition pos = world.func_147440_b("Mineshaft", centerX, 64, centerZ);
            return pos != null ? new ChunkCoordinates(pos.field_151329_a, pos.field_151327_b, pos.field_151328_c) : null;
        }

        public boolean isValidForDimension(int dimensionId) {
            return dimensionId == 0;
        }
    }

    public static class StrongholdLocator implements StructureLocator {
        public ChunkCoordinates findNearestStructure(World world, int centerX, int centerZ) {
            ChunkPosition pos = world.func_147440_b("Stronghold", centerX, 64, centerZ);
            return pos != null ? new ChunkCoordinates(pos.field_151329_a, pos.field_151327_b, pos.field_151328_c) : null;
        }

        public boolean isValidForDimension(int dimensionId) {
            return dimensionId == 0;
        }
    }

    public static class FortressLocator implements StructureLocator {
        public ChunkCoordinates findNearestStructure(World world, int centerX, int centerZ) {
            ChunkPosition pos = world.func_147440_b("Fortress", centerX, 64, centerZ);
            return pos != null ? new ChunkCoordinates(pos.field_151329_a, pos.field_151327_b, pos.field_151328_c) : null;
        }

        public boolean isValidForDimension(int dimensionId) {
            // Unlike the other locators, accepts only dimension id -1.
            return dimensionId == -1;
        }
    }

    public static class IglooLocator implements StructureLocator {
        public ChunkCoordinates findNearestStructure(World world, int centerX, int centerZ) {
            // Five biome constants are passed, and a point in any one of them counts as a match.
            return CommandLocate.searchForBiomeStructure(world, centerX, centerZ, BiomeGenBase.field_76774_n, BiomeGenBase.field_76775_o, BiomeGenBase.field_150584_S, BiomeGenBase.field_150579_T, BiomeGenBase.field_150577_O);
        }

        public boolean isValidForDimension(int dimensionId) {
            return dimensionId == 0;
        }
    }

    // Samples points on growing circles and picks a matching-biome point at a seeded random chance
    private static ChunkCoordinates searchForBiomeStructure(World world, int centerX, int centerZ, BiomeGenBase... targetBiomes) {
        // The set turns each membership test into a hash lookup, and a biome passed twice
        // collapses to one entry.
        Set<BiomeGenBase> targetBiomeSet = new HashSet<>(Arrays.asList(targetBiomes));
        // Seeding from the world's func_72905_C value gives every call on that world the same
        // sequence of draws. For the same start point and the same biome answers, the result
        // therefore repeats.
        Random rand = new Random(world.func_72905_C());

        // Rings start at 100 blocks and step by 100 up to and including maxSearchRadius. With the
        // default 5000, that is 50 rings of 36 points each, 1800 samples at most, and the start
        // point itself is never sampled.
        for (int radius = 100; radius <= ConfigHandler.maxSearchRadius; radius += 100) {
            for (int angle = 0; angle < 360; angle += 10) {
                double rad = Math.toRadians(angle);
                // The casts truncate toward zero. At radius 100 and angle 30, cos gives about
                // 0.866, so X moves by 86. Sin gives about 0.5, so Z may move by 49 rather than
                // 50.
                int searchX = centerX + (int) (Math.cos(rad) * radius);
                int searchZ = centerZ + (int) (Math.sin(rad) * radius);
                BiomeGenBase biome = world.func_72807_a(searchX, searchZ);
                // A matching point is kept only on a 1-in-50 draw. Because && short-circuits, a
                // draw is taken only at matching points. A matching area can therefore be passed
                // over and null returned even when the biome lies within range.
                if (targetBiomeSet.contains(biome) && rand.nextInt(50) == 0) {
                    // The returned position is the sampled point itself, with its height taken
                    // from func_72825_h for that column.
                    int y = world.func_72825_h(searchX, searchZ);
                    return new ChunkCoordinates(searchX, y, searchZ);
                }
            }
        }

        // Reached once every ring is exhausted, or at once when maxSearchRadius is below 100.
        return null;
    }
}
