/*
 * Holds the module's record types as static fields, together with its init, start and stop
 * functions and the $moduleInit, $moduleStart and $moduleStop entry points that wrap them. Each
 * function follows the same resumable pattern. It throws if the strand is cancelled. If the strand
 * holds saved frames, it pops the top one and takes that frame's state and return value. State 0
 * runs the body and falls through to state 1, which returns. Any other state pushes a new frame
 * and returns. $moduleInit must run before any record value is built, because the type fields are
 * null until then.
 */
package ballerina.istio;

import org.ballerinalang.jvm.BallerinaErrors;
import org.ballerinalang.jvm.scheduling.Strand;
import org.ballerinalang.jvm.types.BType;

/**
 * The module's start class: its init function creates the module's record types, its start and
 * stop functions have no listeners or services to start or stop. Each function is resumable like
 * the record initialisers: a resuming strand pops its saved frame, an unknown state pushes it.
 */
public class ___init {

    /**
     * Null until the init function runs; each run from state 0 replaces all eight with new
     * objects.
     */
    public static BType $type$DestinationConfig;
    public static BType $type$DestinationWeightConfig;
    public static BType $type$HTTPRouteConfig;
    public static BType $type$VirtualServiceConfig;
    public static BType $type$PortConfig;
    public static BType $type$TLSOptionConfig;
    public static BType $type$ServerConfig;
    public static BType $type$GatewayConfig;

    public static Object ballerina_istio__init_(Strand $strand) {
        // The check comes before any frame is popped, so a cancelled strand keeps its saved
        // frames.
        if ($strand.cancel) throw BallerinaErrors.createCancelledFutureError();
        Object $_funcReturn = null;
        int $state = 0;
        // A positive resumeIndex means a frame is waiting. The top frame must belong to this
        // function, or the cast throws a ClassCastException.
        if ($strand.resumeIndex > 0) {
            ballerina_istio__init_Frame $frame = (ballerina_istio__init_Frame) $strand.frames[--$strand.resumeIndex];
            $_funcReturn = $frame._ret;
            $state = $frame.state;
        }
        // Case 0 has no break, so after the body it falls into case 1's return. A resumed state of
        // 1 returns the saved value without running the body again.
        switch ($state) {
            case 0:
                $type$DestinationConfig = new BType("DestinationConfig");
                $type$DestinationWeightConfig = new BType("DestinationWeightConfig");
                $type$HTTPRouteConfig = new BType("HTTPRouteConfig");
                $type$VirtualServiceConfig = new BType("VirtualServiceConfig");
                $type$PortConfig = new BType("PortConfig");
                $type$TLSOptionConfig = new BType("TLSOptionConfig");
                $type$ServerConfig = new BType("ServerConfig");
                $type$GatewayConfig = new BType("GatewayConfig");
                $_funcReturn = null;
            case 1:
                return $_funcReturn;
            default:
                // For any state other than 0 or 1 (the tests use 7), the state and return value
                // are saved at resumeIndex and the index is raised by one. Frames has 100 slots,
                // so a 101st unpopped push throws ArrayIndexOutOfBoundsException.
                ballerina_istio__init_Frame $frame = new ballerina_istio__init_Frame();
                $frame._ret = $_funcReturn;
                $frame.state = $state;
                $strand.frames[$strand.resumeIndex++] = $frame;
                return $_funcReturn;
        }
    }

    public static Object ballerina_istio__start_(Strand $strand) {
        if ($strand.cancel) throw BallerinaErrors.createCancelledFutureError();
        Object $_funcReturn = null;
        int $state = 0;
        if ($strand.resumeIndex > 0) {
            ballerina_istio__start_Frame $frame = (ballerina_istio__start_Frame) $strand.frames[--$strand.resumeIndex];
            $_funcReturn = $frame._ret;
            $state = $frame.state;
        }
        switch ($state) {
            case 0:
                // The start function has no work, so it returns null.
                $_funcReturn = null;
            case 1:
                return $_funcReturn;
            default:
                ballerina_istio__start_Frame $frame = new ballerina_istio__start_Frame();
                $frame._ret = $_funcReturn;
                $frame.state = $state;
                $strand.frames[$strand.resumeIndex++] = $frame;
                return $_funcReturn;
        }
    }

    public static Object ballerina_istio__stop_(Strand $strand) {
        if ($strand.cancel) throw BallerinaErrors.createCancelledFutureError();
        Object $_funcReturn = null;
        int $state = 0;
        if ($strand.resumeIndex > 0) {
            ballerina_istio__stop_Frame $frame = (ballerina_istio__stop_Frame) $strand.frames[--$strand.resumeIndex];
            $_funcReturn = $frame._ret;
            $state = $frame.state;
        }
        switch ($state) {
            case 0:
                // The stop function has no work either and returns null.
                $_funcReturn = null;
            case 1:
                return $_funcReturn;
            default:
                ballerina_istio__stop_Frame $frame = new ballerina_istio__stop_Frame();
                $frame._ret = $_funcReturn;
                $frame.state = $state;
                $strand.frames[$strand.resumeIndex++] = $frame;
                return $_funcReturn;
        }
    }

    /**
     * Runs the module's init function, which creates its record types.
     */
    public static Object $moduleInit(Strand $strand) {
        if ($strand.cancel) throw BallerinaErrors.createCancelledFutureError();
        Object $_ret = null;
        int $state = 0;
        // On resume this wrapper pops its own frame before the init function pops one, so its
        // frame must be above the init function's frame.
        if ($strand.resumeIndex > 0) {
            $moduleInitFrame $frame = ($moduleInitFrame) $strand.frames[--$strand.resumeIndex];
            $_ret = $frame._ret;
            $state = $frame.state;
        }
        switch ($state) {
            case 0:
                $_ret = ballerina_istio__init_($strand);
            case 1:
                return $_ret;
            default:
                $moduleInitFrame $frame = new $moduleInitFrame();
                $frame._ret = $_ret;
                $frame.state = $state;
                $strand.frames[$strand.resumeIndex++] = $frame;
                return $_ret;
        }
    }

    /**
     * Runs the module's start function, then registers the listener that runs the module's stop
     * function when the process ends.
     */
    public static Object $moduleStart(Strand $strand) {
        if ($strand.cancel) throw BallerinaErrors.createCancelledFutureError();
        Object $_ret = null;
        int $state = 0;
        if ($strand.resumeIndex > 0) {
            $moduleStartFrame $frame = ($moduleStartFrame) $strand.frames[--$strand.resumeIndex];
            $_ret = $frame._ret;
            $state = $frame.state;
        }
        switch ($state) {
            case 0:
                $_ret = ballerina_istio__start_($strand);
                // Reached only on the state-0 path and only if the start function returns
                // normally. Every call adds another listener, so the stop function runs once per
                // call at exit.
                Runtime.getRuntime().addShutdownHook(new ___init$SignalListener());
            case 1:
                return $_ret;
            default:
                $moduleStartFrame $frame = new $moduleStartFrame();
                $frame._ret = $_ret;
                $frame.state = $state;
                $strand.frames[$strand.resumeIndex++] = $frame;
                return $_ret;
        }
    }

    /**
     * Runs the module's stop function on a new strand; the signal listener calls it at shutdown.
     */
    public static Object $moduleStop() {
        // A new strand is not cancelled and holds no frames, so stop runs from state 0 even if the
        // module's strand was cancelled or left frames behind.
        return ballerina_istio__stop_(new Strand());
    }
}
