// Stand-in for the host (Forge for Minecraft 1.7.10): reads and writes a mod's config file.
package net.minecraftforge.common.config;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Keeps a mod's settings as typed entries in sorted categories, read from and written to one text
 * file. Each getter adds a missing entry with its default and refreshes its comment, and save
 * writes every entry back.
 */
public class Configuration {

    private final File file;
    /** Category, then entry name, then its type letter, comment and values. */
    private final Map<String, Map<String, Entry>> categories = new TreeMap<String, Map<String, Entry>>();
    private boolean changed = false;

    private static class Entry {
        char type;
        String comment;
        List<String> values = new ArrayList<String>();
    }

    /**
     * The constructor only stores the file and reads nothing, unlike Forge's, which loads the file
     * itself. Here load must run before any getter sees stored values.
     */
    public Configuration(File file) {
        this.file = file;
    }

    /** Reads the file if it exists; throws when it can't be read. */
    public void load() {
        if (!file.exists()) {
            return;
        }

        List<String> lines;
        try {
            lines = Files.readAllLines(file.toPath(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new RuntimeException("Can't read " + file, e);
        }

        String category = null;
        Entry list = null;
        for (String raw : lines) {
            String line = raw.trim();
            if (list != null) {
                if (line.equals(">")) {
                    list = null;
                } else {
                    list.values.add(line);
                }
            } else if (line.endsWith("{")) {
                category = line.substring(0, line.length() - 1).trim();
            } else if (line.equals("}")) {
                category = null;
            } else if (category != null && line.length() > 2 && line.charAt(1) == ':') {
                boolean isList = line.endsWith("<");
                int end = isList ? line.length() - 1 : line.indexOf('=');
                Entry entry = new Entry();
                entry.type = line.charAt(0);
                if (isList) {
                    list = entry;
                } else {
                    entry.values.add(line.substring(end + 1));
                }
                category(category).put(line.substring(2, end).trim(), entry);
            }
        }
    }

    public void save() {
        StringBuilder sb = new StringBuilder("# Configuration file\n\n");
        for (Map.Entry<String, Map<String, Entry>> category : categories.entrySet()) {
            sb.append(category.getKey()).append(" {\n");
            for (Map.Entry<String, Entry> named : category.getValue().entrySet()) {
                Entry entry = named.getValue();
                if (entry.comment != null) {
                    sb.append("    # ").append(entry.comment).append('\n');
                }
                sb.append("    ").append(entry.type).append(':').append(named.getKey());
                if (entry.type == 'S') {
                    sb.append(" <\n");
                    for (String value : entry.values) {
                        sb.append("        ").append(value).append('\n');
                    }
                    sb.append("     >\n\n");
                } else {
                    sb.append('=').append(entry.values.get(0)).append("\n\n");
                }
            }
            sb.append("}\n\n");
        }

        try {
            file.getAbsoluteFile().getParentFile().mkdirs();
            Files.write(file.toPath(), sb.toString().getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new RuntimeException("Can't write " + file, e);
        }
    }

    public boolean hasChanged() {
        return changed;
    }

    /** The stored value kept within min..max; the default when absent or not a number. */
    public int getInt(String name, String category, int defaultValue, int minValue, int maxValue, String comment) {
        String stored = get(name, category, 'I', comment + " [range: " + minValue + " ~ " + maxValue + ", default: " + defaultValue + "]", String.valueOf(defaultValue)).get(0);
        int value;
        try {
            value = Integer.parseInt(stored.trim());
        } catch (NumberFormatException e) {
            value = defaultValue;
        }
        return Math.max(minValue, Math.min(maxValue, value));
    }

    public boolean getBoolean(String name, String category, boolean defaultValue, String comment) {
        // A stored value other than true, in any case, gives false here, unlike Forge, which falls
        // back to the default when the value is not a boolean.
        return Boolean.parseBoolean(get(name, category, 'B', comment + " [default: " + defaultValue + "]", String.valueOf(defaultValue)).get(0).trim());
    }

    public String[] getStringList(String name, String category, String[] defaultValues, String comment) {
        List<String> values = get(name, category, 'S', comment + " [default: " + Arrays.toString(defaultValues) + "]", defaultValues);
        return values.toArray(new String[values.size()]);
    }

    /** The stored values of the entry; an absent entry is added with its defaults, which marks the config changed. */
    private List<String> get(String name, String category, char type, String comment, String... defaultValues) {
        Entry entry = category(category).get(name);
        if (entry == null) {
            entry = new Entry();
            entry.values.addAll(Arrays.asList(defaultValues));
            category(category).put(name, entry);
            changed = true;
        }
        entry.type = type;
        entry.comment = comment;
        return entry.values;
    }

    private Map<String, Entry> category(String name) {
        Map<String, Entry> category = categories.get(name);
        if (category == null) {
            category = new TreeMap<String, Entry>();
            categories.put(name, category);
        }
        return category;
    }
}
