/*
 * Presents a record-like map whose keys host, subset and port live in typed fields, with port kept
 * as a primitive long and boxed on each read. Subset and port each carry an isPresent flag that
 * the lookups, listings and size consult, while host is reported as present at all times. Any
 * other key goes to the inherited MapValueImpl storage. Writes arrive through putValue, which sets
 * the matching flag, and remove clears it only after the inherited freeze check.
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
import org.ballerinalang.jvm.values.MapValue;
import org.ballerinalang.jvm.values.MapValueImpl;

public class $value$DestinationConfig<K, V> extends MapValueImpl<K, V> implements MapValue<K, V> {

    /**
     * Has no presence flag, so it is read, listed and counted even before any put assigns it;
     * until then it is null.
     */
    String host;
    String subset;
    /**
     * Set by putValue and cleared by remove; while false, get returns null and the listings skip
     * subset.
     */
    boolean subset$isPresent;
    long port;
    boolean port$isPresent;
    /**
     * Resumable body that does no work: a fresh call (resumeIndex 0) starts at state 0, falls
     * through to state 1, breaks and returns null. When resumeIndex is above zero it first pops
     * this method's frame from strand.frames and restores self, the return value and the state
     * from it.
     */
    public static Object DestinationConfig__init_(Strand $strand, MapValue $__self){
    	// A cancelled strand throws here, before any frame is popped or pushed.
    	if($strand.cancel) throw BallerinaErrors.createCancelledFutureError();
    	Object $_funcReturn = null;
    	int $state = 0;
    	if($strand.resumeIndex>0)   { DestinationConfig__init_Frame $frame = (DestinationConfig__init_Frame) $strand.frames[--$strand.resumeIndex];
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

    		// Reached only for a state outside 0 to 3; it stores the locals in a new frame at
    		// strand.frames[resumeIndex] and advances the index, so a later call can pop it.
    		default:
    				DestinationConfig__init_Frame $frame = new  DestinationConfig__init_Frame();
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
    	// A non-String key fails this cast, and a null key makes the string switch throw
    	// NullPointerException.
    	String stringKey = (String) key;
        switch (stringKey) {
        case "subset":
            if (!subset$isPresent) {
                return null;
            }
            return (V) this.subset;
        case "host":
            return (V) this.host;
        case "port":
            if (!port$isPresent) {
                return null;
            }
            return (V) (Long) this.port;
        }

        return super.get(stringKey);
    }

    /**
     * Returns the previous value for a field key; an absent subset comes back as null because
     * construction and remove both leave the field null.
     */
    protected V putValue(K key, V value) {
    	String stringKey = (String) key;
        switch (stringKey) {
        case "subset":
            V subset = (V) this.subset;
            this.subset = (String) value;
            this.subset$isPresent = true;
            return subset;
        case "host":
            V host = (V) this.host;
            this.host = (String) value;
            return host;
        case "port":
            // The previous port is returned boxed, or null when it was absent.
            V port = port$isPresent ? (V) (Long) this.port : null;
            // The conversion runs before the field and flag change, so if it throws, port and its
            // flag stay as they were.
            this.port = TypeChecker.anyToInt(value);
            this.port$isPresent = true;
            return port;
        }

        return super.putValue(key, value);
    }

    @Override
    public Set<Map.Entry<K, V>> entrySet() {
        // A new set of detached SimpleEntry copies is returned, so calling setValue on an entry
        // does not write back into these fields.
        Set entries = new LinkedHashSet<>();
        entries.add(new AbstractMap.SimpleEntry<>("host", (V) this.host));
        if (subset$isPresent) {
            entries.add(new AbstractMap.SimpleEntry<>("subset", (V) this.subset));
        }
        if (port$isPresent) {
            entries.add(new AbstractMap.SimpleEntry<>("port", (V) (Long) this.port));
        }
        entries.addAll(super.entrySet());
        return entries;
    }

    @Override
    public boolean containsKey(Object key) {
        String stringKey = (String) key;
        switch (stringKey) {
        case "subset":
            return subset$isPresent;
        case "host":
            return true;
        case "port":
            return port$isPresent;
        }

        return super.containsKey(stringKey);
    }

    @Override
    public Collection<V> values() {
        List<V> values = new ArrayList<>();
        values.add((V) this.host);
        if (subset$isPresent) {
            values.add((V) this.subset);
        }
        if (port$isPresent) {
            values.add((V) (Long) this.port);
        }
        values.addAll(super.values());
        return values;
    }

    @Override
    public int size() {
        int count = 0;
        count += super.size();
        if (subset$isPresent) {
            count += 1;
        }
        if (port$isPresent) {
            count += 1;
        }
        // This final one counts host, which is listed in every case; for example, two inherited
        // entries with subset set and port removed give 2 + 1 + 0 + 1 = 4.
        count = count + 1;
        return count;
    }

    @Override
    public void clear() {
        // Every call throws, so field-backed keys can only be dropped one at a time through
        // remove.
        throw new UnsupportedOperationException();
    }

    @Override
    public V remove(Object key) {
        String stringKey = (String) key;

        // Runs before any field is touched, so the switch below executes only once this check has
        // returned.
        super.validateFreezeStatus();

        switch (stringKey) {
        case "subset":
            subset$isPresent = false;
            V subsetValue = (V) this.subset;
            this.subset = null;
            return subsetValue;
        case "host":
            // Host has no flag to clear, so removing it is refused.
            throw new UnsupportedOperationException();
        case "port":
            // Only the flag is reset; the long keeps its value, returned only if it was present.
            V portValue = port$isPresent ? (V) (Long) this.port : null;
            port$isPresent = false;
            return portValue;
        }

        return super.remove(stringKey);
    }

    public K[] getKeys()  {
        Set keys = new LinkedHashSet<>();
        keys.add("host");
        if (subset$isPresent) {
            keys.add("subset");
        }
        if (port$isPresent) {
            keys.add("port");
        }
        keys.addAll(super.keySet());
        // The array's runtime type is String[] whatever K is.
        return (K[]) keys.toArray(new String[keys.size()]);
    }
    /**
     * The BType goes straight to MapValueImpl; the fields start as null, 0 and false, so only host
     * is visible at first.
     */
    public $value$DestinationConfig ( BType type){
    	super(type);
    	}
    /**
     * Delegates to the init body with the given strand and self and discards its null result.
     */
    public static void  $init(Strand $strand, MapValue $__self ){
    	DestinationConfig__init_($strand, $__self);
    }
}
