// Stand-in for the server API: a configuration read from and written to a YAML file through
// SnakeYAML. A serializable object is written as its map, tagged with its alias under "==", and
// read back into an object where the alias is registered, inner ones first.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.serialization.ConfigurationSerializable;
import org.bukkit.configuration.serialization.ConfigurationSerialization;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;
import org.yaml.snakeyaml.error.YAMLException;

public class YamlConfiguration extends ConfigurationSection {

    /**
     * Reads the file's contents. Text that is not a YAML map, or a tagged map that its
     * class does not accept, is an InvalidConfigurationException.
     */
    public void load(File file) throws IOException, InvalidConfigurationException {
        Object root;
        try {
            root = new Yaml().load(Files.readString(file.toPath()));
        } catch (YAMLException ex) {
            throw new InvalidConfigurationException("Invalid YAML in " + file, ex);
        }
        if (root != null && !(root instanceof Map)) {
            throw new InvalidConfigurationException(file + " does not hold a map", null);
        }
        if (root != null) {
            setAll((Map<?, ?>) deserialize(root));
        }
    }

    /**
     * Creates the missing folders of the file.
     */
    public void save(File file) throws IOException {
        DumperOptions options = new DumperOptions();
        options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        file.getAbsoluteFile().getParentFile().mkdirs();
        Files.writeString(file.toPath(), new Yaml(options).dump(serialize(this)));
    }

    private static Object serialize(Object value) {
        Map<String, Object> map = new LinkedHashMap<>();
        if (value instanceof ConfigurationSection) {
            ConfigurationSection section = (ConfigurationSection) value;
            for (String key : section.getKeys(false)) {
                map.put(key, serialize(section.get(key)));
            }
        } else if (value instanceof ConfigurationSerializable) {
            map.put("==", ConfigurationSerialization.getAlias(value.getClass()));
            for (Map.Entry<String, Object> entry : ((ConfigurationSerializable) value).serialize().entrySet()) {
                map.put(entry.getKey(), serialize(entry.getValue()));
            }
        } else if (value instanceof List) {
            List<Object> list = new ArrayList<>();
            for (Object element : (List<?>) value) {
                list.add(serialize(element));
            }
            return list;
        } else {
            return value;
        }
        return map;
    }

    private static Object deserialize(Object value) throws InvalidConfigurationException {
        if (value instanceof List) {
            List<Object> list = new ArrayList<>();
            for (Object element : (List<?>) value) {
                list.add(deserialize(element));
            }
            return list;
        }
        if (!(value instanceof Map)) {
            return value;
        }
        Map<String, Object> map = new LinkedHashMap<>();
        for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
            map.put(String.valueOf(entry.getKey()), deserialize(entry.getValue()));
        }
        Object alias = map.get("==");
        Class<? extends ConfigurationSerializable> type = alias == null ? null : ConfigurationSerialization.getClassByAlias(alias.toString());
        // An alias that is not registered leaves the tagged map as a plain map in this stub, while
        // the server API fails to load such an entry.
        if (type == null) {
            return map;
        }
        try {
            // Only a public constructor taking the map is tried here; the server API first looks
            // for a static deserialize or valueOf method taking the map.
            return type.getConstructor(Map.class).newInstance(map);
        } catch (ReflectiveOperationException ex) {
            throw new InvalidConfigurationException("Could not read a " + alias, ex);
        }
    }
}
