// Stand-in for the runtime that this module was written against (no registry serves it).
package org.ballerinalang.jvm;

import org.ballerinalang.jvm.values.MapValue;

/**
 * Map operations that the module's functions call.
 */
public class MapUtils {

    /**
     * Stores a value under a key, through the map's own put.
     */
    @SuppressWarnings("unchecked")
    public static void handleMapStore(MapValue mapValue, String fieldName, Object value) {
        mapValue.put(fieldName, value);
    }
}
