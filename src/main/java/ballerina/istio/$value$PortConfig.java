/*
 * Stores a record with three fixed keys, number, protocol and name, in Java fields, while any
 * other key uses the inherited map storage. get, putValue, containsKey and remove check the three
 * names first and fall back to the parent. entrySet, values, getKeys and size place the fixed
 * fields ahead of the parent's contents. The init routine, reached through $init, is a resumable
 * state machine over the strand's frame stack and sets no fields.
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

public class $value$PortConfig<K, V> extends MapValueImpl<K, V> implements MapValue<K, V> {

    /**
     * Held as a primitive long, so it reads as 0 until first stored; get boxes it, and putValue
     * converts the incoming value with TypeChecker.anyToInt.
     */
    long number;

    Object protocol;

    String name;

    public static Object PortConfig__init_(Strand $strand, MapValue $self) {
        if ($strand.cancel) {
            throw BallerinaErrors.createCancelledFutureError();
        }
        Object $result = null;
        int $state = 0;
        // When resuming, the pre-decrement pops the topmost saved frame. For example, with
        // resumeIndex 2 it reads frames[1] and leaves the index at 1, then restores the result,
        // the record and the state.
        if ($strand.resumeIndex > 0) {
            PortConfig__init_Frame frame = (PortConfig__init_Frame) $strand.frames[--$strand.resumeIndex];
            $result = frame._ret;
            $self = frame.$__self;
            $state = frame.state;
        }
        switch ($state) {
            // There is no break, so state 0 clears the result and falls through to case 3, which
            // returns it; any state from 0 to 3 returns null.
            case 0:
                $state = 0;
                $result = null;
            case 1:
                $state = 1;
            case 2:
                $state = 2;
            case 3:
                $state = 3;
                return $result;
            default:
                // Any other state stores the result, record and state in a new frame at
                // frames[resumeIndex] and advances the index, so the next call on this strand
                // restores them.
                PortConfig__init_Frame $frame =
                        new PortConfig__init_Frame();
                $frame._ret = $result;
                $frame.$__self = $self;
                $frame.state = $state;
                $strand.frames[$strand.resumeIndex++] = $frame;
                return $result;
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    @SuppressWarnings("unchecked")
    public V get(Object key) {
        // The key is cast to String, so a non-String key throws ClassCastException and a null key
        // throws NullPointerException before the parent is consulted.
        switch ((String)key) {
            case "number":
                return (V) Long.valueOf(number);
            case "protocol":
                return (V) protocol;
            case "name":
                return (V) name;
        }
        return super.get(key);
    }

    @Override
    protected V putValue(K key, V value) {
        switch ((String)key) {
            case "number":
                // Autoboxing captures the old primitive so it can be returned as the previous
                // value, as Map.put does.
                Long numberOldValue = number;
                number = TypeChecker.anyToInt(value);
                return (V) numberOldValue;
            case "protocol":
                Object protocolOldValue = protocol;
                protocol = value;
                return (V) protocolOldValue;
            case "name":
                String nameOldValue = name;
                name = (String) value;
                return (V) nameOldValue;
        }
        return super.putValue(key, value);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Set<Map.Entry<K, V>> entrySet() {
        // The LinkedHashSet keeps the order number, protocol, name, then the parent's entries.
        // Each entry is a detached SimpleEntry, so setValue on it does not change this record.
        Set entries = new LinkedHashSet<>();
        entries.add(new AbstractMap.SimpleEntry<>("number", (V) Long.valueOf(this.number)));
        entries.add(new AbstractMap.SimpleEntry<>("protocol", (V) this.protocol));
        entries.add(new AbstractMap.SimpleEntry<>("name", (V) this.name));
        entries.addAll(super.entrySet());
        return entries;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean containsKey(Object key) {
        switch ((String)key) {
            case "number":
                return true;
            case "protocol":
                return true;
            case "name":
                return true;
        }
        return super.containsKey(key);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    @SuppressWarnings("unchecked")
    public Collection<V> values() {
        List<V> values = new ArrayList<>();
        values.add((V) Long.valueOf(this.number));
        values.add((V) this.protocol);
        values.add((V) this.name);
        values.addAll(super.values());
        return values;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int size() {
        int size = 0;
        size += super.size();
        // Because putValue keeps the fixed keys in fields, they never reach the parent's storage
        // and are counted as a constant. With two extra keys in the parent, size is 5.
        size += 3;
        return size;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void clear() {
        throw new UnsupportedOperationException();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public V remove(Object key) {
        // The freeze check runs first, so a frozen record fails here even for keys that would then
        // be rejected or delegated.
        super.validateFreezeStatus();
        switch ((String)key) {
            case "number":
                throw new UnsupportedOperationException();
            case "protocol":
                throw new UnsupportedOperationException();
            case "name":
                throw new UnsupportedOperationException();
        }
        return super.remove(key);
    }

    public K[] getKeys() {
        Set keySet = new LinkedHashSet<>();
        keySet.add("number");
        keySet.add("protocol");
        keySet.add("name");
        keySet.addAll(super.keySet());
        // The keys follow the same order as entrySet; toArray fills a String[], so the K[] cast
        // holds only when K is String.
        return (K[]) keySet.toArray(new String[keySet.size()]);
    }

    public $value$PortConfig(BType type) {
        super(type);
    }

    /**
     * Runs the init state machine and discards its result.
     */
    public static void $init(Strand $strand, MapValue $self) {
        PortConfig__init_($strand, $self);
    }
}
