/*
 * Stores a TLS option record in fields: two required keys, httpsRedirect and mode, and four
 * optional string or array keys. Each optional key has a presence flag that putValue sets and
 * remove clears. Any other key uses the inherited map storage. get, containsKey and remove check
 * the six names before delegating. entrySet, values, getKeys and size list httpsRedirect and mode
 * first, then only the optional fields that are present, then the parent's contents. The init
 * routine, run through $init, writes the defaults for httpsRedirect and mode through
 * MapUtils.handleMapStore before returning, and can save its frame on the strand to resume later.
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
import org.ballerinalang.jvm.MapUtils;
import org.ballerinalang.jvm.TypeChecker;
import org.ballerinalang.jvm.scheduling.Strand;
import org.ballerinalang.jvm.types.BFiniteType;
import org.ballerinalang.jvm.types.BType;
import org.ballerinalang.jvm.values.ArrayValue;
import org.ballerinalang.jvm.values.MapValue;
import org.ballerinalang.jvm.values.MapValueImpl;

public class $value$TLSOptionConfig<K, V> extends MapValueImpl<K, V> implements MapValue<K, V> {

    /**
     * Held as a primitive boolean and boxed on read. init stores false, so before init it reads as
     * the Java default, also false.
     */
    boolean httpsRedirect;

    /**
     * Typed as Object because it holds one member of the finite mode type rather than a plain
     * string field.
     */
    Object mode;

    String serverCertificate;

    /**
     * Each $isPresent flag separates an absent key from one stored with a null value. Putting null
     * sets the flag, so containsKey is true while get returns null.
     */
    boolean serverCertificate$isPresent;

    String privateKey;

    boolean privateKey$isPresent;

    String caCertificates;

    boolean caCertificates$isPresent;

    ArrayValue subjectAltNames;

    boolean subjectAltNames$isPresent;

    /**
     * Init state machine that also stores the field defaults; the record, the result and the
     * state are saved and restored through the frame so a resumed strand keeps them.
     */
    public static Object TLSOptionConfig__init_(Strand $strand, MapValue $self) {
        if ($strand.cancel) {
            throw BallerinaErrors.createCancelledFutureError();
        }
        Object $result = null;
        int $state = 0;
        // When resuming, the topmost frame is popped by pre-decrementing resumeIndex, and the
        // record, result and state are restored. For example, resumeIndex 1 reads frames[0] and
        // leaves 0.
        if ($strand.resumeIndex > 0) {
            TLSOptionConfig__init_Frame frame = (TLSOptionConfig__init_Frame) $strand.frames[--$strand.resumeIndex];
            $result = frame._ret;
            $self = frame.$__self;
            $state = frame.state;
        }
        switch ($state) {
            case 0:
                $state = 0;
                // The defaults are written through the map store call rather than straight into
                // the fields, so they take the same path as any other stored value.
                MapUtils.handleMapStore($self, "httpsRedirect", false);
                String modeDefault = "PASSTHROUGH";
                // members of the TLSOptionMode finite type
                Set<Object> modeValues = new LinkedHashSet<>();
                modeValues.add("PASSTHROUGH");
                modeValues.add("SIMPLE");
                modeValues.add("MUTUAL");
                // checkCast confirms that the default is a member of the finite type before it is
                // stored as mode.
                MapUtils.handleMapStore($self, "mode",
                        TypeChecker.checkCast(modeDefault, new BFiniteType("TLSOptionMode", modeValues, 6)));
                $result = null;
            // Without break, case 0 falls through to case 3, so states 0 to 3 return null; only
            // state 0 stores the defaults.
            case 1:
                $state = 1;
            case 2:
                $state = 2;
            case 3:
                $state = 3;
                return $result;
            default:
                // Any state outside 0 to 3 saves result, record and state in a new frame at
                // frames[resumeIndex] and advances the index.
                TLSOptionConfig__init_Frame $frame =
                        new TLSOptionConfig__init_Frame();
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
        // The key is cast to String, so a null key throws NullPointerException and a non-String
        // key throws ClassCastException before the parent is consulted.
        switch ((String)key) {
            case "privateKey":
                // An absent optional key reads as null here and is never looked up in the parent
                // map.
                if (!this.privateKey$isPresent) {
                    return null;
                }
                return (V) privateKey;
            case "serverCertificate":
                if (!this.serverCertificate$isPresent) {
                    return null;
                }
                return (V) serverCertificate;
            case "caCertificates":
                if (!this.caCertificates$isPresent) {
                    return null;
                }
                return (V) caCertificates;
            case "subjectAltNames":
                if (!this.subjectAltNames$isPresent) {
                    return null;
                }
                return (V) subjectAltNames;
            case "mode":
                return (V) mode;
            case "httpsRedirect":
                return (V) Boolean.valueOf(httpsRedirect);
        }
        return super.get(key);
    }

    @Override
    protected V putValue(K key, V value) {
        switch ((String)key) {
            case "privateKey":
                String privateKeyOldValue = privateKey;
                // The cast requires a String or null and throws ClassCastException otherwise,
                // before the presence flag is set. The other string and array keys follow the same
                // pattern.
                privateKey = (String) value;
                privateKey$isPresent = true;
                return (V) privateKeyOldValue;
            case "serverCertificate":
                String serverCertificateOldValue = serverCertificate;
                serverCertificate = (String) value;
                serverCertificate$isPresent = true;
                return (V) serverCertificateOldValue;
            case "caCertificates":
                String caCertificatesOldValue = caCertificates;
                caCertificates = (String) value;
                caCertificates$isPresent = true;
                return (V) caCertificatesOldValue;
            case "subjectAltNames":
                ArrayValue subjectAltNamesOldValue = subjectAltNames;
                subjectAltNames = (ArrayValue) value;
                subjectAltNames$isPresent = true;
                return (V) subjectAltNamesOldValue;
            case "mode":
                Object modeOldValue = mode;
                mode = value;
                return (V) modeOldValue;
            case "httpsRedirect":
                // The old value is boxed before the field changes so it can be returned as the
                // previous value.
                Boolean httpsRedirectOldValue = Boolean.valueOf(httpsRedirect);
                // The value must be a non-null Boolean: unboxing null throws NullPointerException,
                // and a non-Boolean throws ClassCastException.
                httpsRedirect = (Boolean) value;
                return (V) httpsRedirectOldValue;
        }
        return super.putValue(key, value);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Set<Map.Entry<K, V>> entrySet() {
        Set entries = new LinkedHashSet<>();
        entries.add(new AbstractMap.SimpleEntry<>("httpsRedirect", (V) Boolean.valueOf(this.httpsRedirect)));
        entries.add(new AbstractMap.SimpleEntry<>("mode", (V) this.mode));
        // Optional entries follow in the order serverCertificate, privateKey, caCertificates,
        // subjectAltNames, each added only when present. values and getKeys use the same order.
        if (this.serverCertificate$isPresent) {
            entries.add(new AbstractMap.SimpleEntry<>("serverCertificate", (V) this.serverCertificate));
        }
        if (this.privateKey$isPresent) {
            entries.add(new AbstractMap.SimpleEntry<>("privateKey", (V) this.privateKey));
        }
        if (this.caCertificates$isPresent) {
            entries.add(new AbstractMap.SimpleEntry<>("caCertificates", (V) this.caCertificates));
        }
        if (this.subjectAltNames$isPresent) {
            entries.add(new AbstractMap.SimpleEntry<>("subjectAltNames", (V) this.subjectAltNames));
        }
        entries.addAll(super.entrySet());
        return entries;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean containsKey(Object key) {
        // Optional keys report their flag, and the two required keys always report true, even
        // before init stores their defaults.
        switch ((String)key) {
            case "privateKey":
                return this.privateKey$isPresent;
            case "serverCertificate":
                return this.serverCertificate$isPresent;
            case "caCertificates":
                return this.caCertificates$isPresent;
            case "subjectAltNames":
                return this.subjectAltNames$isPresent;
            case "mode":
                return true;
            case "httpsRedirect":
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
        values.add((V) Boolean.valueOf(this.httpsRedirect));
        values.add((V) this.mode);
        if (this.serverCertificate$isPresent) {
            values.add((V) this.serverCertificate);
        }
        if (this.privateKey$isPresent) {
            values.add((V) this.privateKey);
        }
        if (this.caCertificates$isPresent) {
            values.add((V) this.caCertificates);
        }
        if (this.subjectAltNames$isPresent) {
            values.add((V) this.subjectAltNames);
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
        if (this.serverCertificate$isPresent) {
            size++;
        }
        if (this.privateKey$isPresent) {
            size++;
        }
        if (this.caCertificates$isPresent) {
            size++;
        }
        if (this.subjectAltNames$isPresent) {
            size++;
        }
        // The two required keys are always counted. For example, with serverCertificate and
        // privateKey present and one parent key, the size is 1 + 2 + 2 = 5.
        size += 2;
        return size;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void clear() {
        // Clearing is refused for every key, including the optional and parent ones.
        throw new UnsupportedOperationException();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public V remove(Object key) {
        // The freeze check runs before any key is examined, so a frozen record cannot lose an
        // optional key.
        super.validateFreezeStatus();
        switch ((String)key) {
            case "privateKey":
                // Clearing the flag and nulling the field return privateKey to the absent state,
                // and the old value is returned. The other optional keys below do the same.
                privateKey$isPresent = false;
                String privateKeyOldValue = this.privateKey;
                this.privateKey = null;
                return (V) privateKeyOldValue;
            case "serverCertificate":
                serverCertificate$isPresent = false;
                String serverCertificateOldValue = this.serverCertificate;
                this.serverCertificate = null;
                return (V) serverCertificateOldValue;
            case "caCertificates":
                caCertificates$isPresent = false;
                String caCertificatesOldValue = this.caCertificates;
                this.caCertificates = null;
                return (V) caCertificatesOldValue;
            case "subjectAltNames":
                subjectAltNames$isPresent = false;
                ArrayValue subjectAltNamesOldValue = this.subjectAltNames;
                this.subjectAltNames = null;
                return (V) subjectAltNamesOldValue;
            case "mode":
                // The required keys cannot be removed and stay present for the record's lifetime.
                throw new UnsupportedOperationException();
            case "httpsRedirect":
                throw new UnsupportedOperationException();
        }
        return super.remove(key);
    }

    public K[] getKeys() {
        Set keySet = new LinkedHashSet<>();
        keySet.add("httpsRedirect");
        keySet.add("mode");
        if (this.serverCertificate$isPresent) {
            keySet.add("serverCertificate");
        }
        if (this.privateKey$isPresent) {
            keySet.add("privateKey");
        }
        if (this.caCertificates$isPresent) {
            keySet.add("caCertificates");
        }
        if (this.subjectAltNames$isPresent) {
            keySet.add("subjectAltNames");
        }
        keySet.addAll(super.keySet());
        // toArray fills a String[], so the K[] cast holds only when K is String at runtime.
        return (K[]) keySet.toArray(new String[keySet.size()]);
    }

    public $value$TLSOptionConfig(BType type) {
        // Fields keep their Java defaults, with all optional keys absent, until init or putValue
        // changes them.
        super(type);
    }

    public static void $init(Strand $strand, MapValue $self) {
        // Runs the init state machine, which stores the defaults, and discards its result.
        TLSOptionConfig__init_($strand, $self);
    }
}
