/*
 * Stores a record with a required port map, a required hosts array and an optional tls map in
 * fields; other keys use the inherited map storage. Because tls is optional, a presence flag
 * decides whether it appears in get, containsKey, entrySet, values, getKeys and size, while port
 * and hosts always count. putValue sets the flag, and remove clears it. The init routine, run
 * through $init, is a resumable state machine over the strand's frame stack that stores nothing.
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

public class $value$ServerConfig<K, V> extends MapValueImpl<K, V> implements MapValue<K, V> {

    MapValue port;

    ArrayValue hosts;

    MapValue tls;

    /**
     * Separates an absent tls from one present with a null value. Putting null sets this flag, so
     * containsKey returns true even though get returns null.
     */
    boolean tls$isPresent;

    public static Object ServerConfig__init_(Strand $strand, MapValue $self) {
        if ($strand.cancel) {
            throw BallerinaErrors.createCancelledFutureError();
        }
        Object $result = null;
        int $state = 0;
        // When resuming, the topmost saved frame is popped by pre-decrementing resumeIndex, and
        // the result, record and state are restored from it.
        if ($strand.resumeIndex > 0) {
            ServerConfig__init_Frame frame = (ServerConfig__init_Frame) $strand.frames[--$strand.resumeIndex];
            $result = frame._ret;
            $self = frame.$__self;
            $state = frame.state;
        }
        // The cases fall through without break, so states 0 to 3 all return the null result. Any
        // other state pushes a frame and advances resumeIndex for a later resume.
        switch ($state) {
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
                ServerConfig__init_Frame $frame =
                        new ServerConfig__init_Frame();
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
        switch ((String)key) {
            case "tls":
                // An absent tls reads as null without consulting the parent, so a tls entry can
                // never come from the parent map.
                if (!this.tls$isPresent) {
                    return null;
                }
                return (V) tls;
            case "port":
                return (V) port;
            case "hosts":
                return (V) hosts;
        }
        return super.get(key);
    }

    @Override
    protected V putValue(K key, V value) {
        switch ((String)key) {
            case "tls":
                MapValue tlsOldValue = tls;
                // The cast requires a MapValue (or null) and throws ClassCastException otherwise,
                // before the presence flag is set.
                tls = (MapValue) value;
                tls$isPresent = true;
                return (V) tlsOldValue;
            case "port":
                MapValue portOldValue = port;
                port = (MapValue) value;
                return (V) portOldValue;
            case "hosts":
                ArrayValue hostsOldValue = hosts;
                hosts = (ArrayValue) value;
                return (V) hostsOldValue;
        }
        return super.putValue(key, value);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Set<Map.Entry<K, V>> entrySet() {
        Set entries = new LinkedHashSet<>();
        entries.add(new AbstractMap.SimpleEntry<>("port", (V) this.port));
        entries.add(new AbstractMap.SimpleEntry<>("hosts", (V) this.hosts));
        // Order is port, hosts, then tls only when present, then the parent's entries. The same
        // order is used by values and getKeys.
        if (this.tls$isPresent) {
            entries.add(new AbstractMap.SimpleEntry<>("tls", (V) this.tls));
        }
        entries.addAll(super.entrySet());
        return entries;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean containsKey(Object key) {
        switch ((String)key) {
            case "tls":
                return this.tls$isPresent;
            case "port":
                return true;
            case "hosts":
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
        values.add((V) this.port);
        values.add((V) this.hosts);
        if (this.tls$isPresent) {
            values.add((V)this.tls);
        }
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
        if (this.tls$isPresent) {
            size++;
        }
        // The two required keys are always counted. For example, with tls present and one parent
        // key, the size is 1 + 1 + 2 = 4.
        size += 2;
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
        // The freeze check runs before any key is examined, so a frozen record cannot lose tls.
        super.validateFreezeStatus();
        switch ((String)key) {
            case "tls":
                // Clearing the flag and nulling the field returns the record to the absent state,
                // and the old value is returned as the previous value.
                tls$isPresent = false;
                MapValue tlsOldValue = this.tls;
                this.tls = null;
                return (V) tlsOldValue;
            case "port":
                // Required keys cannot be removed, and neither can tls while the record is frozen.
                throw new UnsupportedOperationException();
            case "hosts":
                throw new UnsupportedOperationException();
        }
        return super.remove(key);
    }

    public K[] getKeys() {
        Set keySet = new LinkedHashSet<>();
        keySet.add("port");
        keySet.add("hosts");
        if (this.tls$isPresent) {
            keySet.add("tls");
        }
        keySet.addAll(super.keySet());
        // Only String keys fit the String[] passed to toArray, so K must be String at runtime.
        return (K[]) keySet.toArray(new String[keySet.size()]);
    }

    public $value$ServerConfig(BType type) {
        super(type);
    }

    public static void $init(Strand $strand, MapValue $self) {
        ServerConfig__init_($strand, $self);
    }
}
