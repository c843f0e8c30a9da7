// Stand-in for the runtime that this module was written against (no registry serves it).
package org.ballerinalang.jvm.values;

import java.util.Map;

/**
 * A map value of the module's language, such as a record.
 */
public interface MapValue<K, V> extends Map<K, V> {
}
