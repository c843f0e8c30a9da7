package ballerina.istio;

public class ballerina_istio__stop_Frame {

    /**
     * Public holder for only a return value and an integer resume state.
     */
    public Object _ret;

    public int state;

}
