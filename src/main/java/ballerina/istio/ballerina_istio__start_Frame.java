/*
 * Public holder for only a return value and an integer resume state.
 */
package ballerina.istio;

public class ballerina_istio__start_Frame {

    public Object _ret;

    public int state;

}
