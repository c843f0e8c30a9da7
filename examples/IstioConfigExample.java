/*
 * Starts the istio module on one strand, then builds a Gateway config (TLS options, port, server,
 * selector) and a VirtualService config (one HTTP route that splits traffic between two weighted
 * destinations) from literal values and prints both. Every record value is made with its type from
 * ___init and passed to its own $init before any field is stored. The module init has to run
 * first, because the ___init type fields stay null until it does. The two configs are linked only
 * by the gateway name string.
 */
import ballerina.istio.$value$DestinationConfig;
import ballerina.istio.$value$DestinationWeightConfig;
import ballerina.istio.$value$GatewayConfig;
import ballerina.istio.$value$HTTPRouteConfig;
import ballerina.istio.$value$PortConfig;
import ballerina.istio.$value$ServerConfig;
import ballerina.istio.$value$TLSOptionConfig;
import ballerina.istio.$value$VirtualServiceConfig;
import ballerina.istio.___init;

import org.ballerinalang.jvm.scheduling.Strand;
import org.ballerinalang.jvm.types.BType;
import org.ballerinalang.jvm.values.ArrayValue;
import org.ballerinalang.jvm.values.MapValue;
import org.ballerinalang.jvm.values.MapValueImpl;

/**
 * Does the host's part: starts the module, then builds one Gateway and one VirtualService config
 * from literal data and prints them. Run after the build:
 * java -cp target/classes examples/IstioConfigExample.java
 */
public class IstioConfigExample {

    /**
     * Type for the plain map<string> values, the selector and the headers, which are not records;
     * MapValueImpl's constructor does not keep it.
     */
    static final BType STRING_MAP = new BType("map<string>");

    public static void main(String[] args) {
        // A fresh strand is not cancelled and has resumeIndex 0, so each function called on it
        // runs from state 0 and does not resume a saved frame.
        Strand strand = new Strand();
        ___init.$moduleInit(strand);
        // Start must follow init; besides running the start function, it registers the listener
        // that runs the stop function when the JVM exits.
        ___init.$moduleStart(strand);

        MapValue<String, Object> tls = new $value$TLSOptionConfig<>(___init.$type$TLSOptionConfig);
        // The tests expect $init to store defaults, such as mode "PASSTHROUGH", so the put below
        // replaces the default mode rather than adding a new key.
        $value$TLSOptionConfig.$init(strand, tls);
        tls.put("mode", "SIMPLE");
        tls.put("serverCertificate", "/etc/istio/ingressgateway-certs/tls.crt");
        tls.put("privateKey", "/etc/istio/ingressgateway-certs/tls.key");

        MapValue<String, Object> port = new $value$PortConfig<>(___init.$type$PortConfig);
        $value$PortConfig.$init(strand, port);
        // The int is boxed to Integer; the tests expect the port record to read it back as the
        // Long 443.
        port.put("number", 443);
        port.put("protocol", "HTTPS");
        port.put("name", "https");

        MapValue<String, Object> server = new $value$ServerConfig<>(___init.$type$ServerConfig);
        $value$ServerConfig.$init(strand, server);
        server.put("port", port);
        server.put("hosts", new ArrayValue("shop.example.com", "api.example.com"));
        server.put("tls", tls);

        MapValue<String, Object> selector = new MapValueImpl<>(STRING_MAP);
        selector.put("istio", "ingressgateway");
        MapValue<String, Object> gateway = new $value$GatewayConfig<>(___init.$type$GatewayConfig);
        $value$GatewayConfig.$init(strand, gateway);
        gateway.put("name", "shop-gateway");
        gateway.put("selector", selector);
        // The servers field is a list holding the single server built above.
        gateway.put("servers", new ArrayValue(server));

        MapValue<String, Object> headers = new MapValueImpl<>(STRING_MAP);
        headers.put("x-routed-by", "istio");
        MapValue<String, Object> route = new $value$HTTPRouteConfig<>(___init.$type$HTTPRouteConfig);
        $value$HTTPRouteConfig.$init(strand, route);
        // Two destination weights on the same host, subsets v1 and v2, sharing traffic 75 to 25.
        route.put("route", new ArrayValue(weighted(strand, "v1", 75), weighted(strand, "v2", 25)));
        // Must be a number; the tests expect a non-number such as "soon" to be refused with a
        // ClassCastException.
        route.put("timeout", 5);
        route.put("appendHeaders", headers);

        MapValue<String, Object> virtualService = new $value$VirtualServiceConfig<>(___init.$type$VirtualServiceConfig);
        $value$VirtualServiceConfig.$init(strand, virtualService);
        virtualService.put("name", "shop-routes");
        virtualService.put("hosts", new ArrayValue("shop.example.com", "api.example.com"));
        // Refers to the gateway only by its name, so it must match the "name" stored in the
        // gateway above.
        virtualService.put("gateways", new ArrayValue("shop-gateway"));
        virtualService.put("http", new ArrayValue(route));

        System.out.println("Gateway: " + gateway);
        System.out.println("VirtualService: " + virtualService);
    }

    /** A route to the shop service's subset, served on port 8080, taking the given weight. */
    static MapValue<String, Object> weighted(Strand strand, String subset, int weight) {
        // Each call builds a new destination and weight pair, so the v1 and v2 routes do not share
        // maps.
        MapValue<String, Object> destination = new $value$DestinationConfig<>(___init.$type$DestinationConfig);
        $value$DestinationConfig.$init(strand, destination);
        destination.put("host", "shop.default.svc.cluster.local");
        destination.put("subset", subset);
        destination.put("port", 8080);
        MapValue<String, Object> destinationWeight = new $value$DestinationWeightConfig<>(___init.$type$DestinationWeightConfig);
        $value$DestinationWeightConfig.$init(strand, destinationWeight);
        destinationWeight.put("destination", destination);
        destinationWeight.put("weight", weight);
        return destinationWeight;
    }
}
