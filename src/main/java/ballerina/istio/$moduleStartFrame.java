/*
 * A plain mutable holder for an int state, one boolean flag and a return object.
 */
package ballerina.istio;

public class $moduleStartFrame {
    public int state;
    public boolean _0;
    public Object _ret;
}
