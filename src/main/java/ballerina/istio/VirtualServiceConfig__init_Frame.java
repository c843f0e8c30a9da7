/*
 * Holds the self, result and state that VirtualServiceConfig__init_ pushes onto the strand.
 */
package ballerina.istio;

import org.ballerinalang.jvm.values.MapValue;

public class VirtualServiceConfig__init_Frame {

    public MapValue $__self;

    public Object _ret;

    public int state;

}
