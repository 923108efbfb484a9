// Stand-in for the server API: an object that a configuration stores as the map it serializes to;
// it is read back through its class's constructor taking that map.
package org.bukkit.configuration.serialization;

import java.util.Map;

public interface ConfigurationSerializable {

    Map<String, Object> serialize();
}
