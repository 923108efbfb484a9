// Stand-in for the server API: the registry of serializable classes by their alias.
package org.bukkit.configuration.serialization;

import java.util.HashMap;
import java.util.Map;

public final class ConfigurationSerialization {

    private static final Map<String, Class<? extends ConfigurationSerializable>> CLASSES = new HashMap<>();

    private ConfigurationSerialization() {
    }

    public static void registerClass(Class<? extends ConfigurationSerializable> type, String alias) {
        CLASSES.put(alias, type);
    }

    /**
     * Returns null for an alias that is not registered.
     */
    public static Class<? extends ConfigurationSerializable> getClassByAlias(String alias) {
        return CLASSES.get(alias);
    }

    /**
     * The @SerializableAs value, or the class name where there is none.
     */
    public static String getAlias(Class<?> type) {
        SerializableAs alias = type.getAnnotation(SerializableAs.class);
        return alias == null ? type.getName() : alias.value();
    }
}
