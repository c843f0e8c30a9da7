// Stand-in for the runtime that this module was written against (no registry serves it).
package org.ballerinalang.jvm.values;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * A list value of the module's language.
 */
public class ArrayValue extends ArrayList<Object> {

    public ArrayValue(Object... values) {
        super(Arrays.asList(values));
    }
}
