// Stand-in for the runtime that this module was written against (no registry serves it).
package org.ballerinalang.jvm.types;

/**
 * A type of the module's language; a record type needs no more than its name.
 */
public class BType {

    private final String typeName;

    public BType(String typeName) {
        this.typeName = typeName;
    }

    public String getName() {
        return typeName;
    }
}
