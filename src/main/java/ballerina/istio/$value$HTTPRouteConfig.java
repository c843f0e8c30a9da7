/*
 * Exposes an HTTP route record as a map, holding route as an ArrayValue, timeout as a primitive
 * long and appendHeaders as a MapValue in typed fields. Each of the three fields has an isPresent
 * flag, and none is present by default, so a fresh instance shows only the inherited MapValueImpl
 * contents. putValue sets a field and its flag, remove clears the flag, and get, containsKey, the
 * listings and size all consult the flags before touching a field. Listings place flagged field
 * keys first, in the order route, timeout, appendHeaders, then the inherited entries.
 */
package ballerina.istio;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.ballerinalang.jvm.BallerinaErrors;
import org.ballerinalang.jvm.TypeChecker;
import org.ballerinalang.jvm.scheduling.Strand;
import org.ballerinalang.jvm.types.BType;
import org.ballerinalang.jvm.values.ArrayValue;
import org.ballerinalang.jvm.values.MapValue;
import org.ballerinalang.jvm.values.MapValueImpl;

public class $value$HTTPRouteConfig<K, V> extends MapValueImpl<K, V> implements MapValue<K, V> {

    /**
     * Kept as the same ArrayValue reference that putValue received, and null again after remove.
     */
    ArrayValue route;
    boolean route$isPresent;
    /**
     * Boxed to a Long whenever it is read or listed; the flag alone decides whether it is visible.
     */
    long timeout;
    boolean timeout$isPresent;
    MapValue appendHeaders;
    boolean appendHeaders$isPresent;
    /**
     * Resumable body that performs no work: a fresh call goes from state 0 through state 1, breaks
     * and returns null. When resumeIndex is above zero it pops its frame from strand.frames and
     * restores self, the result and the state before entering the switch.
     */
    public static Object HTTPRouteConfig__init_(Strand $strand, MapValue $__self){
    	// A cancelled strand throws here, before any frame is popped.
    	if($strand.cancel) throw BallerinaErrors.createCancelledFutureError();
    	Object $_funcReturn = null;
    	int $state = 0;
    	if($strand.resumeIndex>0)   { HTTPRouteConfig__init_Frame $frame = (HTTPRouteConfig__init_Frame) $strand.frames[--$strand.resumeIndex];
    		$_funcReturn = $frame._ret;
    		$__self = $frame.$__self;
    		$state = $frame.state;
    	}
    	switch($state)
    	{
    		case 0:
    			$state = 0;
    			$_funcReturn = null;
    		case 1:
    			$state = 1;
    			break;
    		case 2:
    			$state = 2;
    			break;
    		case 3:
    			break;

    		// Only a state outside 0 to 3 reaches this branch, which pushes a new frame at
    		// strand.frames[resumeIndex] holding the locals and returns.
    		default:
    				HTTPRouteConfig__init_Frame $frame = new  HTTPRouteConfig__init_Frame();
    			$frame._ret = $_funcReturn;
    			$frame.$__self = $__self;
    			$frame.state = $state;
    			$strand.frames[$strand.resumeIndex++] = $frame;
    			return $_funcReturn;
    	}
    	$state = 3;
    	return $_funcReturn;
    }

    @Override
    public V get(Object key) {
    	// A null key throws NullPointerException in the switch, and a non-String key fails this
    	// cast.
    	String stringKey = (String) key;
        switch (stringKey) {
        case "timeout":
            if (!timeout$isPresent) {
                return null;
            }
            return (V) (Long) this.timeout;
        case "route":
            if (!route$isPresent) {
                return null;
            }
            return (V) this.route;
        case "appendHeaders":
            if (!appendHeaders$isPresent) {
                return null;
            }
            return (V) this.appendHeaders;
        }

        // Any key other than the three fields is looked up in the inherited storage.
        return super.get(stringKey);
    }

    /**
     * Returns the previous value of a field key, which is null if it was absent; other keys go to
     * the inherited putValue.
     */
    protected V putValue(K key, V value) {
    	String stringKey = (String) key;
        switch (stringKey) {
        case "timeout":
            // The old timeout is returned boxed, or null when it was absent.
            V timeout = timeout$isPresent ? (V) (Long) this.timeout : null;
            // Conversion happens before the assignments, so if anyToInt throws, the previous
            // timeout and flag survive.
            this.timeout = TypeChecker.anyToInt(value);
            this.timeout$isPresent = true;
            return timeout;
        case "route":
            V route = (V) this.route;
            // The cast fails for a non-ArrayValue before the flag is set, leaving route unchanged.
            this.route = (ArrayValue) value;
            this.route$isPresent = true;
            return route;
        case "appendHeaders":
            V appendHeaders = (V) this.appendHeaders;
            this.appendHeaders = (MapValue) value;
            this.appendHeaders$isPresent = true;
            return appendHeaders;
        }

        return super.putValue(key, value);
    }

    @Override
    public Set<Map.Entry<K, V>> entrySet() {
        // A new ordered set of SimpleEntry copies; editing an entry does not change this map.
        Set entries = new LinkedHashSet<>();
        if (route$isPresent) {
            entries.add(new AbstractMap.SimpleEntry<>("route", (V) this.route));
        }
        if (timeout$isPresent) {
            entries.add(new AbstractMap.SimpleEntry<>("timeout", (V) Long.valueOf(this.timeout)));
        }
        if (appendHeaders$isPresent) {
            entries.add(new AbstractMap.SimpleEntry<>("appendHeaders", (V) this.appendHeaders));
        }
        entries.addAll(super.entrySet());
        return entries;
    }

    @Override
    public boolean containsKey(Object key) {
        String stringKey = (String) key;
        switch (stringKey) {
        case "timeout":
            return timeout$isPresent;
        case "route":
            return route$isPresent;
        case "appendHeaders":
            return appendHeaders$isPresent;
        }

        return super.containsKey(stringKey);
    }

    @Override
    public Collection<V> values() {
        List<V> values = new ArrayList<>();
        if (this.route$isPresent) {
            values.add((V) this.route);
        }
        if (timeout$isPresent) {
            values.add((V) Long.valueOf(this.timeout));
        }
        if (appendHeaders$isPresent) {
            values.add((V) this.appendHeaders);
        }
        values.addAll(super.values());
        return values;
    }

    @Override
    public int size() {
        // Only flagged fields are counted; for example, route and timeout set with two inherited
        // entries give 2 + 1 + 1 + 0 = 4.
        int count = 0;
        count += super.size();
        if (route$isPresent) {
            count += 1;
        }
        if (this.timeout$isPresent) {
            count += 1;
        }
        if (this.appendHeaders$isPresent) {
            count += 1;
        }
        return count;
    }

    @Override
    public void clear() {
        // Always throws; use remove for each key instead.
        throw new UnsupportedOperationException();
    }

    @Override
    public V remove(Object key) {
        String stringKey = (String) key;

        // Checked before the switch, so no field or flag changes until this call has returned.
        super.validateFreezeStatus();

        switch (stringKey) {
        case "timeout":
            // Only the flag is reset; the long keeps its value, returned only if it was present.
            V timeoutValue = timeout$isPresent ? (V) Long.valueOf(this.timeout) : null;
            timeout$isPresent = false;
            return timeoutValue;
        case "route":
            // Route and appendHeaders are nulled as well as unflagged, so they read as null until
            // the next put.
            route$isPresent = false;
            V routeValue = (V) this.route;
            this.route = null;
            return routeValue;
        case "appendHeaders":
            appendHeaders$isPresent = false;
            V appendHeadersValue = (V) this.appendHeaders;
            this.appendHeaders = null;
            return appendHeadersValue;
        }

        // Keys outside the three fields are removed from the inherited storage.
        return super.remove(stringKey);
    }

    public K[] getKeys()  {
        Set keys = new LinkedHashSet<>();
        if (route$isPresent) {
            keys.add("route");
        }
        if (this.timeout$isPresent) {
            keys.add("timeout");
        }
        if (this.appendHeaders$isPresent) {
            keys.add("appendHeaders");
        }
        keys.addAll(super.keySet());
        // The result is a String[] cast to K[], holding the flagged field keys ahead of the
        // inherited ones.
        return (K[]) keys.toArray(new String[keys.size()]);
    }
    /**
     * The BType goes straight to MapValueImpl; fields start null or 0 with all flags false.
     */
    public $value$HTTPRouteConfig ( BType type){
    	super(type);
    	}
    /**
     * Delegates to the init body with this strand and self and ignores its return value.
     */
    public static void  $init(Strand $strand, MapValue $__self ){
    	HTTPRouteConfig__init_($strand, $__self);
    }
}
