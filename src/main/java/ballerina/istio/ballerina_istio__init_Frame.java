/*
 * Public holder for a return value, a map named _1 and a resume state.
 */
package ballerina.istio;

import org.ballerinalang.jvm.values.MapValue;

public class ballerina_istio__init_Frame {

    public Object _ret;

    public MapValue _1;

    public int state;

}
