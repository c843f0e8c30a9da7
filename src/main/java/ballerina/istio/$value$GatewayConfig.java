/*
 * Exposes a gateway record as a map whose five known keys are held in typed fields: name as a
 * String, labels, annotations and selector as MapValue, and servers as an ArrayValue. Each field
 * has its own isPresent flag, and no key is present by default, so a fresh instance reports only
 * what the inherited MapValueImpl storage holds. putValue stores a field and sets its flag, remove
 * clears the flag and nulls the field, and the lookups, listings and size all go through the
 * flags. Listings give the flagged field keys in the order name, labels, annotations, selector,
 * servers, followed by the inherited entries.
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
import org.ballerinalang.jvm.scheduling.Strand;
import org.ballerinalang.jvm.types.BType;
import org.ballerinalang.jvm.values.ArrayValue;
import org.ballerinalang.jvm.values.MapValue;
import org.ballerinalang.jvm.values.MapValueImpl;

public class $value$GatewayConfig<K, V> extends MapValueImpl<K, V> implements MapValue<K, V> {

    /**
     * Paired with name$isPresent; while the flag is false, get, containsKey and the listings act
     * as if name were missing.
     */
    String name;
    boolean name$isPresent;
    MapValue labels;
    boolean labels$isPresent;
    MapValue annotations;
    boolean annotations$isPresent;
    MapValue selector;
    boolean selector$isPresent;
    /**
     * Holds the servers array; cast from the incoming value in putValue and returned as the same
     * reference by get.
     */
    ArrayValue servers;
    boolean servers$isPresent;
    /**
     * Resumable body with no real work: from state 0 it falls through to state 1, breaks, marks
     * state 3 and returns null. If the strand is resuming (resumeIndex above zero) it first pops
     * its frame from strand.frames and restores self, the return value and the state.
     */
    public static Object GatewayConfig__init_(Strand $strand, MapValue $__self){
    	// Throws for a cancelled strand before touching the frame stack.
    	if($strand.cancel) throw BallerinaErrors.createCancelledFutureError();
    	Object $_funcReturn = null;
    	int $state = 0;
    	if($strand.resumeIndex>0)   { GatewayConfig__init_Frame $frame = (GatewayConfig__init_Frame) $strand.frames[--$strand.resumeIndex];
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

    		// Any state outside 0 to 3 saves the locals into a new frame, stores it at
    		// strand.frames[resumeIndex], advances the index and returns.
    		default:
    				GatewayConfig__init_Frame $frame = new  GatewayConfig__init_Frame();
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
    	// A null key throws NullPointerException in the string switch, and a non-String key fails
    	// the cast.
    	String stringKey = (String) key;
        switch (stringKey) {
        // Case order here differs from the listing order, but each case only reads its own field
        // and flag.
        case "labels":
            if (!labels$isPresent) {
                return null;
            }
            return (V) this.labels;
        case "annotations":
            if (!annotations$isPresent) {
                return null;
            }
            return (V) this.annotations;
        case "name":
            if (!name$isPresent) {
                return null;
            }
            return (V) this.name;
        case "selector":
            if (!selector$isPresent) {
                return null;
            }
            return (V) this.selector;
        case "servers":
            if (!servers$isPresent) {
                return null;
            }
            return (V) this.servers;
        }

        // Keys other than the five fields are served by the inherited storage.
        return super.get(stringKey);
    }

    /**
     * Returns the previous field value, which is null when the key was absent, since construction
     * and remove both leave the field null.
     */
    protected V putValue(K key, V value) {
    	String stringKey = (String) key;
        switch (stringKey) {
        case "labels":
            V labels = (V) this.labels;
            // A value of the wrong runtime type fails the cast before the flag is set, leaving the
            // field and flag as they were.
            this.labels = (MapValue) value;
            this.labels$isPresent = true;
            return labels;
        case "annotations":
            V annotations = (V) this.annotations;
            this.annotations = (MapValue) value;
            this.annotations$isPresent = true;
            return annotations;
        case "name":
            V name = (V) this.name;
            this.name = (String) value;
            this.name$isPresent = true;
            return name;
        case "selector":
            V selector = (V) this.selector;
            this.selector = (MapValue) value;
            this.selector$isPresent = true;
            return selector;
        case "servers":
            V servers = (V) this.servers;
            this.servers = (ArrayValue) value;
            this.servers$isPresent = true;
            return servers;
        }

        return super.putValue(key, value);
    }

    @Override
    public Set<Map.Entry<K, V>> entrySet() {
        // LinkedHashSet keeps insertion order, so flagged fields come before inherited entries;
        // the entries are SimpleEntry copies and do not write back.
        Set entries = new LinkedHashSet<>();
        if (name$isPresent) {
            entries.add(new AbstractMap.SimpleEntry<>("name", (V) this.name));
        }
        if (labels$isPresent) {
            entries.add(new AbstractMap.SimpleEntry<>("labels", (V) this.labels));
        }
        if (annotations$isPresent) {
            entries.add(new AbstractMap.SimpleEntry<>("annotations", (V) this.annotations));
        }
        if (selector$isPresent) {
            entries.add(new AbstractMap.SimpleEntry<>("selector", (V) this.selector));
        }
        if (servers$isPresent) {
            entries.add(new AbstractMap.SimpleEntry<>("servers", (V) this.servers));
        }
        // The inherited entries are added after the field entries, so field-backed keys always
        // lead the set.
        entries.addAll(super.entrySet());
        return entries;
    }

    @Override
    public boolean containsKey(Object key) {
        String stringKey = (String) key;
        switch (stringKey) {
        case "labels":
            return labels$isPresent;
        case "annotations":
            return annotations$isPresent;
        case "name":
            return name$isPresent;
        case "selector":
            return selector$isPresent;
        case "servers":
            return servers$isPresent;
        }

        return super.containsKey(stringKey);
    }

    @Override
    public Collection<V> values() {
        List<V> values = new ArrayList<>();
        if (name$isPresent) {
            values.add((V) this.name);
        }
        if (labels$isPresent) {
            values.add((V) this.labels);
        }
        if (annotations$isPresent) {
            values.add((V) this.annotations);
        }
        if (selector$isPresent) {
            values.add((V) this.selector);
        }
        if (servers$isPresent) {
            values.add((V) this.servers);
        }
        values.addAll(super.values());
        return values;
    }

    @Override
    public int size() {
        // No key is counted unconditionally; for example, name and servers set with one inherited
        // entry give 1 + 1 + 0 + 0 + 0 + 1 = 3, and a fresh instance gives super.size().
        int count = 0;
        count += super.size();
        if (name$isPresent) {
            count += 1;
        }
        if (labels$isPresent) {
            count += 1;
        }
        if (annotations$isPresent) {
            count += 1;
        }
        if (selector$isPresent) {
            count += 1;
        }
        if (servers$isPresent) {
            count += 1;
        }
        return count;
    }

    @Override
    public void clear() {
        // Always throws, so fields can only be removed one key at a time through remove.
        throw new UnsupportedOperationException();
    }

    @Override
    public V remove(Object key) {
        String stringKey = (String) key;

        // Runs before the switch, so no flag or field is cleared until this check has returned.
        super.validateFreezeStatus();

        switch (stringKey) {
        case "labels":
            // The flag is cleared and the field nulled, so a later get returns null and putValue
            // reports null as the previous value.
            labels$isPresent = false;
            V labelsValue = (V) this.labels;
            this.labels = null;
            return labelsValue;
        case "annotations":
            annotations$isPresent = false;
            V annotationsValue = (V) this.annotations;
            this.annotations = null;
            return annotationsValue;
        case "name":
            name$isPresent = false;
            V nameValue = (V) this.name;
            this.name = null;
            return nameValue;
        case "selector":
            selector$isPresent = false;
            V selectorValue = (V) this.selector;
            this.selector = null;
            return selectorValue;
        case "servers":
            servers$isPresent = false;
            V serversValue = (V) this.servers;
            this.servers = null;
            return serversValue;
        }

        // Non-field keys are removed from the inherited storage.
        return super.remove(stringKey);
    }

    public K[] getKeys()  {
        Set keys = new LinkedHashSet<>();
        if (name$isPresent) {
            keys.add("name");
        }
        if (labels$isPresent) {
            keys.add("labels");
        }
        if (annotations$isPresent) {
            keys.add("annotations");
        }
        if (selector$isPresent) {
            keys.add("selector");
        }
        if (servers$isPresent) {
            keys.add("servers");
        }
        keys.addAll(super.keySet());
        // Returns a String[] cast to K[], containing only flagged field keys and then the
        // inherited keys.
        return (K[]) keys.toArray(new String[keys.size()]);
    }
    /**
     * The type goes to MapValueImpl; every field starts null with its flag false.
     */
    public $value$GatewayConfig ( BType type){
    	super(type);
    	}
    /**
     * Runs the init body on the given strand and self, discarding its null result.
     */
    public static void  $init(Strand $strand, MapValue $__self ){
    	GatewayConfig__init_($strand, $__self);
    }
}
