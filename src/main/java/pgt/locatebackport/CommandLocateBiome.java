/*
 * Implements a command named "locatebiome" that resolves a lowercase name to a biome, first
 * through a table built at class load and, failing that, through public BiomeGenBase fields of
 * biomesoplenty.api.content.BOPCBiomes found by reflection. The match is searched on rings around
 * the sender, 100 blocks apart out to ConfigHandler.maxSearchRadius. The first sampled point whose
 * biome is the same object is reported with its horizontal distance. Tab completion offers only
 * the table's keys, not the reflected names.
 */
package pgt.locatebackport;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.command.CommandBase;
import net.minecraft.command.ICommandSender;
import net.minecraft.command.WrongUsageException;
import net.minecraft.util.ChatComponentText;
import net.minecraft.util.ChunkCoordinates;
import net.minecraft.world.World;
import net.minecraft.world.biome.BiomeGenBase;

public class CommandLocateBiome extends CommandBase {

    /**
     * Keys are the biomes' field_76791_y values with spaces removed and lowercased, so a value
     * such as "Cold Taiga" becomes "coldtaiga".
     */
    private static final Map<String, BiomeGenBase> biomeMap = new HashMap<>();

    static {
        // Null slots in the array are skipped. When two biomes reduce to the same key, the later
        // index wins, since put overwrites.
        for (int i = 0; i < BiomeGenBase.func_150565_n().length; ++i) {
            BiomeGenBase biome = BiomeGenBase.func_150565_n()[i];
            if (biome != null) {
                String biomeName = biome.field_76791_y.replace(" ", "").toLowerCase();
                biomeMap.put(biomeName, biome);
            }
        }

        // These puts run after the loop, so they replace any entry the loop built under the same
        // key, and these names end up pointing at the listed constants.
        biomeMap.put("roofedforest", BiomeGenBase.field_150585_R);
        biomeMap.put("birchforest", BiomeGenBase.field_150583_P);
        biomeMap.put("taiga", BiomeGenBase.field_76768_g);
        biomeMap.put("coldtaiga", BiomeGenBase.field_150584_S);
        biomeMap.put("savanna", BiomeGenBase.field_150588_X);
        biomeMap.put("savannaplateau", BiomeGenBase.field_150587_Y);
        biomeMap.put("mesa", BiomeGenBase.field_150589_Z);
        biomeMap.put("iceplains", BiomeGenBase.field_76774_n);
        biomeMap.put("icemountains", BiomeGenBase.field_76775_o);
        biomeMap.put("swamp", BiomeGenBase.field_76780_h);
        biomeMap.put("desert", BiomeGenBase.field_76769_d);
        biomeMap.put("extremehills", BiomeGenBase.field_76770_e);
        biomeMap.put("foresthills", BiomeGenBase.field_76785_t);
        biomeMap.put("taigahills", BiomeGenBase.field_76784_u);
    }

    public String func_71517_b() {
        return "locatebiome";
    }

    public String func_71518_a(ICommandSender sender) {
        return "/locatebiome <biome> - Finds the nearest biome";
    }

    public void func_71515_b(ICommandSender sender, String[] args) {
        if (args.length < 1) {
            throw new WrongUsageException(func_71518_a(sender), new Object[0]);
        }

        String biomeName = args[0].toLowerCase();
        World world = sender.func_130014_f_();
        ChunkCoordinates playerPos = sender.func_82114_b();

        // The check uses the typed lowercase name, so entries must be written as table keys or
        // reflected field names, not as display names.
        if (ConfigHandler.excludedBiomes.contains(biomeName)) {
            sender.func_145747_a(new ChatComponentText("§cThat biome has been excluded from searches."));
            return;
        }

        BiomeGenBase targetBiome = biomeMap.get(biomeName);
        if (targetBiome == null) {
            // Only names missing from the table reach the reflection lookup.
            targetBiome = findBOPBiome(biomeName);
        }

        if (targetBiome == null) {
            sender.func_145747_a(new ChatComponentText("§cUnknown biome: " + biomeName));
            sender.func_145747_a(new ChatComponentText("§6Available biomes: " + getAvailableBiomeNames()));
            return;
        }

        if (ConfigHandler.logSearches) {
            System.out.println("[LocateBackport] Searching for biome " + targetBiome.field_76791_y + " near " + playerPos.field_71574_a + ", " + playerPos.field_71573_c);
        }

        ChunkCoordinates foundPos = findNearestBiome(world, targetBiome, playerPos.field_71574_a, playerPos.field_71573_c);

        if (foundPos != null) {
            // Same truncated horizontal distance as the structure command; height is ignored.
            int distance = (int) Math.sqrt(Math.pow(foundPos.field_71574_a - playerPos.field_71574_a, 2.0D) + Math.pow(foundPos.field_71573_c - playerPos.field_71573_c, 2.0D));
            sender.func_145747_a(new ChatComponentText("§aLocated " + targetBiome.field_76791_y + " at §e[" + foundPos.field_71574_a + ", " + foundPos.field_71572_b + ", " + foundPos.field_71573_c + "]§a (§6" + distance + " blocks away§a)"));
        } else {
            sender.func_145747_a(new ChatComponentText("§cCould not locate " + targetBiome.field_76791_y + " within " + ConfigHandler.maxSearchRadius + " blocks."));
        }
    }

    public List func_71516_a(ICommandSender sender, String[] args) {
        if (args.length == 1) {
            Set<String> keys = biomeMap.keySet();
            String[] options = keys.toArray(new String[keys.size()]);
            return func_71530_a(args, options);
        } else {
            return null;
        }
    }

    /**
     * Samples 72 points per ring, one every 5 degrees, on rings of 100, 200 and so on up to
     * maxSearchRadius. The first hit in that order wins, so angle 0 (straight along +X) on the
     * nearest ring is checked first. Points between rings or inside 100 blocks are never sampled.
     * Returns null when no ring matches.
     */
    private ChunkCoordinates findNearestBiome(World world, BiomeGenBase targetBiome, int centerX, int centerZ) {
        for (int radius = 100; radius <= ConfigHandler.maxSearchRadius; radius += 100) {
            for (int angle = 0; angle < 360; angle += 5) {
                double rad = Math.toRadians(angle);
                int searchX = centerX + (int) (Math.cos(rad) * radius);
                int searchZ = centerZ + (int) (Math.sin(rad) * radius);
                BiomeGenBase currentBiome = world.func_72807_a(searchX, searchZ);
                if (currentBiome == targetBiome) {
                    int y = world.func_72825_h(searchX, searchZ);
                    return new ChunkCoordinates(searchX, y, searchZ);
                }
            }
        }

        return null;
    }

    /**
     * Returns null both when the class cannot be loaded and when no field matches. Any exception,
     * including one from field.get, ends in that same null.
     */
    private BiomeGenBase findBOPBiome(String biomeName) {
        try {
            Class<?> bopBiomes = Class.forName("biomesoplenty.api.content.BOPCBiomes");
            for (Field field : bopBiomes.getFields()) {
                if (field.getType() == BiomeGenBase.class) {
                    String fieldName = field.getName().toLowerCase();
                    // The lowercased field name must equal the typed name, either exactly or with
                    // "biome" appended. For example, "lavenderfields" would match a field named
                    // lavenderFields or lavenderFieldsBiome.
                    if (fieldName.equals(biomeName) || fieldName.equals(biomeName + "biome")) {
                        return (BiomeGenBase) field.get(null);
                    }
                }
            }
        } catch (Exception e) {
            // Biomes O' Plenty is not available
        }

        return null;
    }

    /**
     * Lists at most the first ten sorted keys and adds "..." with no separator when there are
     * more, so a twelve-key table shows ten names followed by "...".
     */
    private String getAvailableBiomeNames() {
        List<String> names = new ArrayList<>(biomeMap.keySet());
        Collections.sort(names);
        StringBuilder sb = new StringBuilder();

        for (int i = 0; i < Math.min(10, names.size()); ++i) {
            if (i > 0) {
                sb.append(", ");
            }

            sb.append(names.get(i));
        }

        if (names.size() > 10) {
            sb.append("...");
        }

        return sb.toString();
    }
}
