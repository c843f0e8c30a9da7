/*
 * Tests the module's life cycle: init once for the whole class, then start, the signal listener
 * and a cancelled strand. It builds both configs and reads nested values back. It resumes the TLS
 * initialiser from frames pushed by hand. It also checks the map rules records keep: required
 * fields are present from construction, optional fields are present only once stored, frozen
 * values refuse changes, and numeric fields refuse non-numbers. The type fields are static and
 * shared by all tests; the strand is not.
 */
package ballerina.istio;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CancellationException;

import org.ballerinalang.jvm.scheduling.Strand;
import org.ballerinalang.jvm.values.ArrayValue;
import org.ballerinalang.jvm.values.MapValue;
import org.ballerinalang.jvm.values.MapValueImpl;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The module's life cycle, both configs and the resumable initialisers, through the module's
 * classes as its start class joins them, then the rules that the records rest on.
 */
public class IstioConfigTest {

    /**
     * JUnit makes a new test instance per test method, so each test gets a fresh strand and the
     * cancel flag set in one test does not reach the others.
     */
    private final Strand strand = new Strand();

    @BeforeClass
    public static void initModule() {
        // Runs once before any test, because every test builds records from the type fields this
        // sets.
        ___init.$moduleInit(new Strand());
    }

    @Test
    public void moduleLifeCycle() {
        assertEquals("GatewayConfig", ___init.$type$GatewayConfig.getName());
        assertEquals("TLSOptionConfig", ___init.$type$TLSOptionConfig.getName());
        // Returns the start function's null; this also registers a shutdown listener, so the stop
        // function runs again at JVM exit.
        assertNull(___init.$moduleStart(strand));
        // Calling run directly runs the stop function now, on this thread, rather than starting a
        // thread.
        new ___init$SignalListener().run();
        strand.cancel = true;
        // Throws the CancellationException before the init function runs, so the types set in
        // initModule stay as they were.
        assertThrows(CancellationException.class, () -> ___init.$moduleInit(strand));
    }

    @Test
    public void virtualServiceReadsBackThroughNestedMaps() {
        MapValue<String, Object> route = new $value$HTTPRouteConfig<>(___init.$type$HTTPRouteConfig);
        $value$HTTPRouteConfig.$init(strand, route);
        route.put("route", new ArrayValue(weighted("v1", 80), weighted("v2", 20)));
        route.put("timeout", 3);
        MapValue<String, Object> service = new $value$VirtualServiceConfig<>(___init.$type$VirtualServiceConfig);
        $value$VirtualServiceConfig.$init(strand, service);
        // Not a field the example uses; the test expects the record to accept it as an extra key.
        service.put("owner", "shop-team");
        service.put("http", new ArrayValue(route));
        service.put("hosts", new ArrayValue("shop.example.com"));
        service.put("name", "shop");

        // ArrayValue is an ArrayList, so List equality compares its elements with List.of's.
        assertEquals(List.of("shop.example.com"), service.get("hosts"));
        Map<?, ?> http = (Map<?, ?>) ((List<?>) service.get("http")).get(0);
        Map<?, ?> second = (Map<?, ?>) ((List<?>) http.get("route")).get(1);
        assertEquals("shop.svc", ((Map<?, ?>) second.get("destination")).get("host"));
        // Stored as the int 20 but expected as the Long 20L. assertEquals would fail on an
        // Integer, because Long.equals rejects it.
        assertEquals(20L, second.get("weight"));
        assertEquals(3L, http.get("timeout"));
        // Counts the three record fields stored plus "owner"; unstored optional fields such as
        // gateways are not counted.
        assertEquals(4, service.size());
        // The keys were stored as owner, http, hosts, name, but the record is expected to list its
        // own fields in declared order first and the extra key last.
        assertArrayEquals(new Object[] {"name", "hosts", "http", "owner"},
                (($value$VirtualServiceConfig<?, ?>) service).getKeys());
    }

    /**
     * Unlike the example, this sets no port on the destination.
     */
    private MapValue<String, Object> weighted(String subset, int weight) {
        MapValue<String, Object> destination = new $value$DestinationConfig<>(___init.$type$DestinationConfig);
        $value$DestinationConfig.$init(strand, destination);
        destination.put("host", "shop.svc");
        destination.put("subset", subset);
        MapValue<String, Object> destinationWeight =
                new $value$DestinationWeightConfig<>(___init.$type$DestinationWeightConfig);
        $value$DestinationWeightConfig.$init(strand, destinationWeight);
        destinationWeight.put("destination", destination);
        destinationWeight.put("weight", weight);
        return destinationWeight;
    }

    @Test
    public void gatewayTlsDefaultsAndPortNumber() {
        MapValue<String, Object> tls = new $value$TLSOptionConfig<>(___init.$type$TLSOptionConfig);
        $value$TLSOptionConfig.$init(strand, tls);
        // Defaults the test expects $init to store: httpsRedirect false and mode "PASSTHROUGH".
        assertEquals(false, tls.get("httpsRedirect"));
        assertEquals("PASSTHROUGH", tls.get("mode"));
        tls.put("mode", "SIMPLE");
        MapValue<String, Object> port = new $value$PortConfig<>(___init.$type$PortConfig);
        $value$PortConfig.$init(strand, port);
        port.put("number", Integer.valueOf(443));
        MapValue<String, Object> server = new $value$ServerConfig<>(___init.$type$ServerConfig);
        $value$ServerConfig.$init(strand, server);
        server.put("port", port);
        server.put("tls", tls);
        MapValue<String, Object> gateway = new $value$GatewayConfig<>(___init.$type$GatewayConfig);
        $value$GatewayConfig.$init(strand, gateway);
        gateway.put("servers", new ArrayValue(server));

        Map<?, ?> readServer = (Map<?, ?>) ((List<?>) gateway.get("servers")).get(0);
        assertEquals("SIMPLE", ((Map<?, ?>) readServer.get("tls")).get("mode"));
        // The Integer 443 is expected back as Long 443.
        assertEquals(Long.valueOf(443), ((Map<?, ?>) readServer.get("port")).get("number"));
    }

    @Test
    public void initialisersResumeFromSavedFrames() {
        MapValue<String, Object> tls = new $value$TLSOptionConfig<>(___init.$type$TLSOptionConfig);
        // A hand-made frame in state 1 that carries the TLS value as self. $init is passed a null
        // self, so self must come from the popped frame.
        TLSOptionConfig__init_Frame saved = new TLSOptionConfig__init_Frame();
        saved.$__self = tls;
        saved.state = 1;
        strand.frames[strand.resumeIndex++] = saved;
        $value$TLSOptionConfig.$init(strand, null);
        // State 1 only returns: the frame is popped, resumeIndex is back to 0 and no default mode
        // was stored.
        assertEquals(0, strand.resumeIndex);
        assertNull(tls.get("mode"));

        // Reuses the frame with an unknown state. The initialiser then pushes a new frame at index
        // 0 with state 7 and the same self, instead of running.
        saved.state = 7;
        strand.frames[strand.resumeIndex++] = saved;
        $value$TLSOptionConfig.$init(strand, null);
        assertEquals(1, strand.resumeIndex);
        TLSOptionConfig__init_Frame pushed = (TLSOptionConfig__init_Frame) strand.frames[0];
        assertEquals(7, pushed.state);
        assertSame(tls, pushed.$__self);
        assertNull(tls.get("mode"));
    }

    @Test
    public void requiredFieldsStayPresent() {
        MapValue<String, Object> port = new $value$PortConfig<>(___init.$type$PortConfig);
        // No $init was called, yet the required field is present from construction; size 3 covers
        // number, protocol and name.
        assertTrue(port.containsKey("protocol"));
        assertThrows(UnsupportedOperationException.class, () -> port.remove("name"));
        assertThrows(UnsupportedOperationException.class, port::clear);
        assertEquals(3, port.size());
    }

    @Test
    public void optionalFieldsArePresentOnlyOnceStored() {
        // Without $init the optional name is absent. Storing null makes it present, so presence
        // does not depend on the value being non-null.
        MapValue<String, Object> gateway = new $value$GatewayConfig<>(___init.$type$GatewayConfig);
        assertNull(gateway.get("name"));
        assertFalse(gateway.containsKey("name"));
        gateway.put("name", null);
        assertTrue(gateway.containsKey("name"));
        assertEquals(1, gateway.size());
        gateway.remove("name");
        assertFalse(gateway.containsKey("name"));
        assertEquals(0, gateway.size());
    }

    @Test
    public void frozenValueRefusesRemoveAndKeepsItsFields() {
        MapValue<String, Object> destination = new $value$DestinationConfig<>(___init.$type$DestinationConfig);
        destination.put("subset", "v1");
        ((MapValueImpl<String, Object>) destination).freeze();
        // Remove goes through validateFreezeStatus, which throws once the value is frozen; the
        // stored value stays.
        assertThrows(UnsupportedOperationException.class, () -> destination.remove("subset"));
        assertEquals("v1", destination.get("subset"));
    }

    @Test
    public void numericFieldRefusesWhatIsNotANumber() {
        MapValue<String, Object> route = new $value$HTTPRouteConfig<>(___init.$type$HTTPRouteConfig);
        // The test expects the refused put to leave the field unstored, so it is neither present
        // nor readable afterwards.
        assertThrows(ClassCastException.class, () -> route.put("timeout", "soon"));
        assertFalse(route.containsKey("timeout"));
        assertNull(route.get("timeout"));
    }
}
