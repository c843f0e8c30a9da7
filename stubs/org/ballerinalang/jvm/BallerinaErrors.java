// Stand-in for the runtime that this module was written against (no registry serves it).
package org.ballerinalang.jvm;

import java.util.concurrent.CancellationException;

/**
 * Creates the errors that the module's functions throw.
 */
public class BallerinaErrors {

    /**
     * The error a function throws when it is called on a cancelled strand; it is unchecked, so
     * the initialisers can throw it without declaring it.
     */
    public static RuntimeException createCancelledFutureError() {
        return new CancellationException("strand is cancelled");
    }
}
