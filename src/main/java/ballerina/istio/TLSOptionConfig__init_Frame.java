package ballerina.istio;

import org.ballerinalang.jvm.values.MapValue;

/**
 * Saved state of the TLSOptionConfig initializer, which holds more temporaries than the others.
 */
public class TLSOptionConfig__init_Frame {

    public boolean _2;

    public String _4;

    public String _6;

    public String _8;

    public MapValue $__self;

    public Object _1;

    public Object _5;

    public int state;

}
