// Stand-in for the runtime that this module was written against (no registry serves it).
package org.ballerinalang.jvm.values;

import java.util.AbstractMap;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import org.ballerinalang.jvm.types.BType;

/**
 * A map value that keeps its entries in insertion order. Every store goes through put, which
 * checks that the value is not frozen, then putValue, which a record overrides to keep its fields.
 */
public class MapValueImpl<K, V> extends AbstractMap<K, V> implements MapValue<K, V> {

    private final LinkedHashMap<K, V> entries = new LinkedHashMap<>();

    private boolean frozen;

    /**
     * The stand-in checks no types, so the value's type is not kept.
     */
    public MapValueImpl(BType type) {
    }

    /**
     * Makes the value read-only: every later change is refused.
     */
    public void freeze() {
        frozen = true;
    }

    protected void validateFreezeStatus() {
        if (frozen) {
            throw new UnsupportedOperationException("modification not allowed on a frozen value");
        }
    }

    @Override
    public V put(K key, V value) {
        validateFreezeStatus();
        return putValue(key, value);
    }

    protected V putValue(K key, V value) {
        return entries.put(key, value);
    }

    @Override
    public V get(Object key) {
        return entries.get(key);
    }

    @Override
    public boolean containsKey(Object key) {
        return entries.containsKey(key);
    }

    @Override
    public V remove(Object key) {
        validateFreezeStatus();
        return entries.remove(key);
    }

    @Override
    public void clear() {
        validateFreezeStatus();
        entries.clear();
    }

    @Override
    public int size() {
        return entries.size();
    }

    @Override
    public Set<Map.Entry<K, V>> entrySet() {
        return entries.entrySet();
    }

    @Override
    public Set<K> keySet() {
        return entries.keySet();
    }

    @Override
    public Collection<V> values() {
        return entries.values();
    }

    @SuppressWarnings("unchecked")
    public K[] getKeys() {
        return (K[]) entries.keySet().toArray();
    }
}
