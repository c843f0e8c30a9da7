/*
 * A thread whose run method calls ___init.$moduleStop, so starting it triggers that call.
 */
package ballerina.istio;

class ___init$SignalListener extends Thread {
    public ___init$SignalListener() {}

    @Override
    public void run () {
        ___init.$moduleStop(); /* Call module stop function */
    }
 }
