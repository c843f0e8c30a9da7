// Stand-in for the runtime that this module was written against (no registry serves it).
package org.ballerinalang.jvm.types;

import java.util.Set;

/**
 * A type made of a fixed set of values; its flags are not needed here.
 */
public class BFiniteType extends BType {

    public final Set<Object> valueSpace;

    /**
     * typeFlags is ignored here; the runtime keeps it.
     */
    public BFiniteType(String typeName, Set<Object> values, int typeFlags) {
        super(typeName);
        this.valueSpace = values;
    }
}
