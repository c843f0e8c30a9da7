/*
 * Public holder for a self map, a return value and a resume state.
 */
package ballerina.istio;

import org.ballerinalang.jvm.values.MapValue;

public class ServerConfig__init_Frame {

    public MapValue $__self;

    public Object _ret;

    public int state;

}
