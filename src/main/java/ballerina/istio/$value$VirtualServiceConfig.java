/*
 * A record value that keeps six known fields (name, labels, annotations, hosts, gateways, http) in
 * typed Java fields, each paired with an IsPresent flag, and passes every other key to the
 * MapValueImpl superclass. get, containsKey, putValue and remove switch on the key string.
 * entrySet, values, size and getKeys walk the six flags in one fixed order and then append the
 * superclass contents. A field counts as present only through its flag, so a field put as null is
 * still present. The static $init runs the resumable initializer, which can push its state onto
 * the strand as a VirtualServiceConfig__init_Frame.
 */
package ballerina.istio;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import org.ballerinalang.jvm.BallerinaErrors;
import org.ballerinalang.jvm.scheduling.Strand;
import org.ballerinalang.jvm.types.BType;
import org.ballerinalang.jvm.values.ArrayValue;
import org.ballerinalang.jvm.values.MapValue;
import org.ballerinalang.jvm.values.MapValueImpl;

public class $value$VirtualServiceConfig<K, V> extends MapValueImpl<K, V>  implements MapValue<K, V> {


    // Resumable record initializer: restores its frame from the strand and saves it again when suspended.
    public static Object VirtualServiceConfig__init_(Strand __strand, MapValue $__self) {
        // A cancelled strand throws here, before any frame is restored or saved.
        if (__strand.cancel) {
            throw BallerinaErrors.createCancelledFutureError();
        }

        Object result = null;

        int state = 0;
        // A positive resumeIndex means an earlier call suspended: the pre-decrement pops the top
        // frame and restores result, self and state from it.
        if (__strand.resumeIndex > 0) {
            VirtualServiceConfig__init_Frame __frame = (VirtualServiceConfig__init_Frame) __strand.frames[--__strand.resumeIndex];
            result = __frame._ret;
            $__self = __frame.$__self;
            state = __frame.state;
        }

        // State 0 clears result and falls through; states 1 to 3 return the current result. Any
        // other state pushes a fresh frame at resumeIndex and increments it, so the next call with
        // resumeIndex above 0 pops that frame. A first call, with resumeIndex 0, takes state 0 and
        // returns null.
        switch (state) {
            case 0:
                result = null;
                // falls through to state 1
            case 1:
                break;
            case 2:
                break;
            case 3:
                break;
            default:
                VirtualServiceConfig__init_Frame __frame = new VirtualServiceConfig__init_Frame();
                __frame._ret = result;
                __frame.$__self = $__self;
                __frame.state = state;
                __strand.frames[__strand.resumeIndex++] = __frame;
                return result;
        }
        return result;
    }
    @Override
    public V get(Object key) {
        // Keys must be Strings: another type throws ClassCastException, and a null key makes the
        // string switch throw NullPointerException.
        String fieldName = (String) key;
        switch (fieldName) {
            case "gateways":
                // An absent field returns null, the same as a present field holding null; only
                // containsKey tells the two apart.
                if (!this.gatewaysIsPresent) {
                    return null;
                }
                return (V) gateways;
            case "labels":
                if (!this.labelsIsPresent) {
                    return null;
                }
                return (V) labels;
            case "annotations":
                if (!this.annotationsIsPresent) {
                    return null;
                }
                return (V) annotations;
            case "http":
                if (!this.httpIsPresent) {
                    return null;
                }
                return (V) http;
            case "name":
                if (!this.nameIsPresent) {
                    return null;
                }
                return (V) name;
            case "hosts":
                if (!this.hostsIsPresent) {
                    return null;
                }
                return (V) hosts;
            default:
                return super.get(fieldName);
        }
    }
    @Override
    protected V putValue(K key, V value) {
        String fieldName = (String) key;
        // The typed cast runs before the flag is set, so a value of the wrong type throws
        // ClassCastException and leaves both the field and its flag unchanged. The old value
        // returned is null when the field was absent, because fields start null and remove nulls
        // them.
        switch(fieldName) {
        case "gateways":
            V oldGatewaysVal = (V) this.gateways;
            this.gateways = (ArrayValue) value;
            this.gatewaysIsPresent = true;
            return oldGatewaysVal;
        case "labels":
            V oldLabelsVal = (V) this.labels;
            this.labels = (MapValue) value;
            this.labelsIsPresent = true;
            return oldLabelsVal;
        case "annotations":
            V oldAnnotationsVal = (V) this.annotations;
            this.annotations = (MapValue) value;
            this.annotationsIsPresent = true;
            return oldAnnotationsVal;
        case "http":
            V oldHttpVal = (V) this.http;
            this.http = (ArrayValue) value;
            this.httpIsPresent = true;
            return oldHttpVal;
        case "name":
            V oldNameVal = (V) this.name;
            this.name = (String) value;
            this.nameIsPresent = true;
            return oldNameVal;
        case "hosts":
            V oldHostsVal = (V) this.hosts;
            this.hosts = (ArrayValue) value;
            this.hostsIsPresent = true;
            return oldHostsVal;
        }
            // Keys other than the six fields are stored in the superclass map.
            return super.putValue(key, value);
    }
    @Override
    public Set<Map.Entry<K, V>> entrySet() {
        // LinkedHashSet keeps the order name, labels, annotations, hosts, gateways, http, then
        // superclass entries. With name and hosts set and one extra key x, the result is name,
        // hosts, x.
        LinkedHashSet<Entry<K, V>> entries = new LinkedHashSet<>();
        if (nameIsPresent) {
            entries.add(new AbstractMap.SimpleEntry<K, V>((K) "name", (V) name));
        }
        if (labelsIsPresent) {
            entries.add(new AbstractMap.SimpleEntry<K, V>((K) "labels", (V) labels));
        }
        if (annotationsIsPresent) {
            entries.add(new AbstractMap.SimpleEntry<K, V>((K) "annotations", (V) annotations));
        }
        if (hostsIsPresent) {
            entries.add(new AbstractMap.SimpleEntry<K, V>((K) "hosts", (V) hosts));
        }
        if (gatewaysIsPresent) {
            entries.add(new AbstractMap.SimpleEntry<K, V>((K) "gateways", (V) gateways));
        }
        if (httpIsPresent) {
            entries.add(new AbstractMap.SimpleEntry<K, V>((K) "http", (V) http));
        }
        entries.addAll(super.entrySet());
        return entries;
    }
    @Override
    public boolean containsKey(Object key) {
        // Answers from the flag alone, so a field set to null still reports true.
        String fieldName = (String) key;
        switch (fieldName) {
            case "gateways":
                return this.gatewaysIsPresent;
            case "labels":
                return this.labelsIsPresent;
            case "annotations":
                return this.annotationsIsPresent;
            case "http":
                return this.httpIsPresent;
            case "name":
                return this.nameIsPresent;
            case "hosts":
                return this.hostsIsPresent;
        }
        return super.containsKey(fieldName);
    }
    @Override
    public Collection<V> values() {
        // Uses the same field order as entrySet; an ArrayList keeps equal values as separate
        // elements.
        ArrayList<V> values = new ArrayList<>();
        if (nameIsPresent) {
            values.add((V) name);
        }
        if (labelsIsPresent) {
            values.add((V) labels);
        }
        if (annotationsIsPresent) {
            values.add((V) annotations);
        }
        if (hostsIsPresent) {
            values.add((V) hosts);
        }
        if (gatewaysIsPresent) {
            values.add((V) gateways);
        }
        if (httpIsPresent) {
            values.add((V) http);
        }
        values.addAll(super.values());
        return values;
    }
    @Override
    public int size() {
        // Counts set flags and adds the superclass count. With name and http present and two extra
        // keys, size returns 2 + 2 = 4.
        int size = 0;
        if (nameIsPresent) {
            size++;
        }
        if (labelsIsPresent) {
            size++;
        }
        if (annotationsIsPresent) {
            size++;
        }
        if (hostsIsPresent) {
            size++;
        }
        if (gatewaysIsPresent) {
            size++;
        }
        if (httpIsPresent) {
            size++;
        }
        return super.size() + size;
    }
    @Override
    public void clear() {
           // Always throws; to empty the record, remove each key instead.
           throw new UnsupportedOperationException();
    }
    @Override
    public V remove(Object key) {
        String fieldName = (String) key;
        // The superclass freeze check runs before any field is touched, so if it throws, the
        // record is unchanged.
        super.validateFreezeStatus();
        switch (fieldName) {
            case "gateways":
                // Clearing the flag and nulling the field makes later get calls return null and
                // makes a later putValue return null as the old value. Removing an absent field
                // returns null.
                this.gatewaysIsPresent = false;
                V gatewaysVal = (V)this.gateways;
                this.gateways = null;
                return gatewaysVal;
            case "labels":
                this.labelsIsPresent = false;
                V labelsVal = (V)this.labels;
                this.labels = null;
                return labelsVal;
            case "annotations":
                this.annotationsIsPresent = false;
                V annotationsVal = (V)this.annotations;
                this.annotations = null;
                return annotationsVal;
            case "http":
                this.httpIsPresent = false;
                V httpVal = (V)this.http;
                this.http = null;
                return httpVal;
            case "name":
                this.nameIsPresent = false;
                V nameVal = (V)this.name;
                this.name = null;
                return nameVal;
            case "hosts":
                this.hostsIsPresent = false;
                V hostsVal = (V)this.hosts;
                this.hosts = null;
                return hostsVal;
        }
        return super.remove(fieldName);
    }
    public K[] getKeys() {
        // Keys follow the same fixed order as entrySet; superclass keys are appended, and the set
        // drops repeats.
        LinkedHashSet<Object> keys = new LinkedHashSet<>();
        if (nameIsPresent) {
            keys.add("name");
        }
        if (labelsIsPresent) {
            keys.add("labels");
        }
        if (annotationsIsPresent) {
            keys.add("annotations");
        }
        if (hostsIsPresent) {
            keys.add("hosts");
        }
        if (gatewaysIsPresent) {
            keys.add("gateways");
        }
        if (httpIsPresent) {
            keys.add("http");
        }
        keys.addAll(super.keySet());
        // The runtime array is a String array, whatever K stands for.
        return (K[]) keys.toArray(new String[keys.size()]);
    }

    /**
     * Each value field has meaning only while its flag is true. After construction every flag is
     * false and every field is null.
     */
    String name;
    boolean nameIsPresent;
    MapValue labels;
    boolean labelsIsPresent;
    MapValue annotations;
    boolean annotationsIsPresent;
    ArrayValue hosts;
    boolean hostsIsPresent;
    ArrayValue gateways;
    boolean gatewaysIsPresent;
    ArrayValue http;
    boolean httpIsPresent;

    public $value$VirtualServiceConfig(BType type) {
        // Sets no field, so all six stay absent until putValue or the initializer sets them.
        super(type);
    }

    public static void $init(Strand strand, MapValue $__self) {
        // Runs the initializer on the given strand and discards its result.
        VirtualServiceConfig__init_(strand, $__self);
    }

}
