/*
 * Stand-in (stubs/) for the Bukkit API's YamlConfiguration: reads and writes YAML through SnakeYAML.
 * An ItemStack is written as a map tagged "==: org.bukkit.inventory.ItemStack" and read back as an
 * ItemStack, as a server's configuration does.
 */
package org.bukkit.configuration.file;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.inventory.ItemStack;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends FileConfiguration {
    private static final String ITEM_TAG = "org.bukkit.inventory.ItemStack";
    private final YamlConfigurationOptions options = new YamlConfigurationOptions();

    public static YamlConfiguration loadConfiguration(File file) {
        YamlConfiguration config = new YamlConfiguration();
        try {
            config.load(file);
        } catch (Exception e) {
            if (file.exists() && Bukkit.getServer() != null) {
                Bukkit.getLogger().severe("Cannot load " + file + ": " + e);
            }
        }
        return config;
    }

    public YamlConfigurationOptions options() {
        return options;
    }

    @Override
    public void loadFromString(String contents) throws InvalidConfigurationException {
        Object loaded;
        try {
            loaded = new Yaml().load(contents);
        } catch (RuntimeException e) {
            throw new InvalidConfigurationException("Invalid YAML", e);
        }
        if (loaded != null && !(loaded instanceof Map)) {
            throw new InvalidConfigurationException("Top level is not a map", null);
        }
        values.clear();
        if (loaded != null) {
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) loaded).entrySet()) {
                values.put(String.valueOf(entry.getKey()), fromYaml(entry.getValue()));
            }
        }
    }

    @Override
    public String saveToString() {
        Map<String, Object> out = new LinkedHashMap<>();
        if (options.copyDefaults()) {
            defaults.forEach((key, value) -> out.put(key, toYaml(value)));
        }
        values.forEach((key, value) -> out.put(key, toYaml(value)));
        DumperOptions dumper = new DumperOptions();
        dumper.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        StringBuilder text = new StringBuilder();
        if (options.header() != null) {
            for (String line : options.header().split("\n")) {
                text.append("# ").append(line).append('\n');
            }
        }
        return out.isEmpty() ? text.toString() : text.append(new Yaml(dumper).dump(out)).toString();
    }

    private static Object fromYaml(Object value) {
        if (value instanceof Map) {
            Map<String, Object> map = new LinkedHashMap<>();
            ((Map<?, ?>) value).forEach((k, v) -> map.put(String.valueOf(k), fromYaml(v)));
            // Any other map stays a plain map with string keys, whereas Bukkit's loader turns
            // nested maps into configuration sections.
            return ITEM_TAG.equals(map.get("==")) ? ItemStack.deserialize(map) : map;
        }
        if (value instanceof List) {
            List<Object> list = new ArrayList<>();
            ((List<?>) value).forEach(v -> list.add(fromYaml(v)));
            return list;
        }
        return value;
    }

    private static Object toYaml(Object value) {
        if (value instanceof ItemStack) {
            Map<String, Object> map = new LinkedHashMap<>();
            map.put("==", ITEM_TAG);
            map.putAll(((ItemStack) value).serialize());
            return map;
        }
        if (value instanceof Map) {
            Map<String, Object> map = new LinkedHashMap<>();
            ((Map<?, ?>) value).forEach((k, v) -> map.put(String.valueOf(k), toYaml(v)));
            return map;
        }
        if (value instanceof List) {
            List<Object> list = new ArrayList<>();
            ((List<?>) value).forEach(v -> list.add(toYaml(v)));
            return list;
        }
        return value;
    }
}
