// Stand-in for the runtime that this module was written against (no registry serves it).
package org.ballerinalang.jvm;

import org.ballerinalang.jvm.types.BFiniteType;
import org.ballerinalang.jvm.types.BType;

/**
 * Conversions and casts between the module's values and its types.
 */
public class TypeChecker {

    /**
     * Converts a number to an int of the module's language, a Java long; floating numbers are
     * rounded. Anything else is refused.
     */
    public static long anyToInt(Object sourceVal) {
        if (sourceVal instanceof Double || sourceVal instanceof Float) {
            return Math.round(((Number) sourceVal).doubleValue());
        }
        if (sourceVal instanceof Number) {
            return ((Number) sourceVal).longValue();
        }
        throw new ClassCastException("cannot convert '" + sourceVal + "' to int");
    }

    /**
     * Returns the value as a value of the type: a finite type holds only its own values.
     */
    public static Object checkCast(Object sourceVal, BType targetType) {
        // Only finite types accept here; the runtime accepts any matching type.
        if (targetType instanceof BFiniteType && ((BFiniteType) targetType).valueSpace.contains(sourceVal)) {
            return sourceVal;
        }
        throw new ClassCastException("'" + sourceVal + "' is not a value of " + targetType.getName());
    }
}
