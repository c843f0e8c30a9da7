/*
 * Exposes a two-key record as a map, keeping destination as a MapValue field and weight as a
 * primitive long that is boxed whenever it is read. Weight has an isPresent flag that get,
 * containsKey, the listings and size check, while destination is reported as present at all times
 * and cannot be removed. Keys other than these two fall through to the inherited MapValueImpl
 * storage, and every listing puts destination first, then weight if flagged, then the inherited
 * entries.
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

public class $value$DestinationWeightConfig<K, V> extends MapValueImpl<K, V> implements MapValue<K, V> {

    /**
     * Has no flag, so it counts as present and is listed even while still null before the first
     * put.
     */
    MapValue destination;
    long weight;
    /**
     * Turned on by putValue and off by remove; while false, weight is hidden even though the long
     * keeps a number.
     */
    boolean weight$isPresent;
    /**
     * Resumable body that does nothing: a fresh call runs state 0 into state 1, breaks and returns
     * null. On resume (resumeIndex above zero) it pops its frame from strand.frames and restores
     * self, the result and the state before switching.
     */
    public static Object DestinationWeightConfig__init_(Strand $strand, MapValue $__self){
    	// Cancellation is checked first, so a cancelled strand neither pops nor pushes a frame.
    	if($strand.cancel) throw BallerinaErrors.createCancelledFutureError();
    	Object $_funcReturn = null;
    	int $state = 0;
    	if($strand.resumeIndex>0)   { DestinationWeightConfig__init_Frame $frame = (DestinationWeightConfig__init_Frame) $strand.frames[--$strand.resumeIndex];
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

    		// Only a state outside 0 to 3 lands here; the locals are saved in a new frame pushed
    		// at strand.frames[resumeIndex] so a later call can pop and resume it.
    		default:
    				DestinationWeightConfig__init_Frame $frame = new  DestinationWeightConfig__init_Frame();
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
    	// A null key makes the switch throw NullPointerException; a key that is not a String fails
    	// the cast.
    	String stringKey = (String) key;
        switch (stringKey) {
        case "destination":
            return (V) this.destination;
        case "weight":
            if (!weight$isPresent) {
                return null;
            }
            return (V) (Long) this.weight;
        }

        return super.get(stringKey);
    }

    protected V putValue(K key, V value) {
    	String stringKey = (String) key;
        switch (stringKey) {
        case "destination":
            V destination = (V) this.destination;
            // A value that is not a MapValue fails this cast before the field is overwritten.
            this.destination = (MapValue) value;
            return destination;
        case "weight":
            // The old weight is returned boxed, or null if it was absent.
            V weight = weight$isPresent ? (V) (Long) this.weight : null;
            // anyToInt runs before the assignments, so a failed conversion leaves the old weight
            // and flag intact.
            this.weight = TypeChecker.anyToInt(value);
            this.weight$isPresent = true;
            return weight;
        }

        return super.putValue(key, value);
    }

    @Override
    public Set<Map.Entry<K, V>> entrySet() {
        Set entries = new LinkedHashSet<>();
        // Entries are SimpleEntry copies in a new LinkedHashSet, so changing them does not affect
        // this map.
        entries.add(new AbstractMap.SimpleEntry<>("destination", (V) this.destination));
        if (weight$isPresent) {
            entries.add(new AbstractMap.SimpleEntry<>("weight", (V) Long.valueOf(this.weight)));
        }
        entries.addAll(super.entrySet());
        return entries;
    }

    @Override
    public boolean containsKey(Object key) {
        String stringKey = (String) key;
        switch (stringKey) {
        case "destination":
            return true;
        case "weight":
            return weight$isPresent;
        }

        return super.containsKey(stringKey);
    }

    @Override
    public Collection<V> values() {
        List<V> values = new ArrayList<>();
        values.add((V) this.destination);
        if (weight$isPresent) {
            values.add((V) Long.valueOf(this.weight));
        }
        values.addAll(super.values());
        return values;
    }

    @Override
    public int size() {
        int count = 0;
        count += super.size();
        if (weight$isPresent) {
            count += 1;
        }
        // Adds destination, which is always counted; with three inherited entries and weight
        // present the size is 3 + 1 + 1 = 5.
        count = count + 1;
        return count;
    }

    @Override
    public void clear() {
        // Always throws; the only way to drop weight is remove, and destination cannot be dropped
        // at all.
        throw new UnsupportedOperationException();
    }

    @Override
    public V remove(Object key) {
        String stringKey = (String) key;

        // The freeze check precedes the switch, so no flag changes until it has returned.
        super.validateFreezeStatus();

        switch (stringKey) {
        case "destination":
            // Destination has no presence flag, so removing it is rejected.
            throw new UnsupportedOperationException();
        case "weight":
            // Only the flag is cleared; the stored number stays in place, returned only if present.
            V weightValue = weight$isPresent ? (V) Long.valueOf(this.weight) : null;
            weight$isPresent = false;
            return weightValue;
        }

        return super.remove(stringKey);
    }

    public K[] getKeys()  {
        Set keys = new LinkedHashSet<>();
        keys.add("destination");
        if (weight$isPresent) {
            keys.add("weight");
        }
        keys.addAll(super.keySet());
        // Keys are copied into a String[], which is then cast to K[].
        return (K[]) keys.toArray(new String[keys.size()]);
    }
    /**
     * Only the type goes to MapValueImpl; destination starts null and weight starts at 0 with its
     * flag false.
     */
    public $value$DestinationWeightConfig ( BType type){
    	super(type);
    	}
    /**
     * Calls the init body with this strand and self; its result is not used.
     */
    public static void  $init(Strand $strand, MapValue $__self ){
    	DestinationWeightConfig__init_($strand, $__self);
    }
}
