// Stand-in for androidx.collection.LongSparseArray (collection): values keyed by long.
package androidx.collection;

import java.util.TreeMap;

public class LongSparseArray<E> implements Cloneable {
    private final TreeMap<Long, E> map = new TreeMap<>();

    public LongSparseArray() {
    }

    public LongSparseArray(int initialCapacity) {
    }

    public E get(long key) {
        return map.get(key);
    }

    public E get(long key, E valueIfKeyNotFound) {
        E v = map.get(key);
        return v == null ? valueIfKeyNotFound : v;
    }

    public void put(long key, E value) {
        map.put(key, value);
    }

    public void remove(long key) {
        map.remove(key);
    }

    public void delete(long key) {
        map.remove(key);
    }

    public int size() {
        return map.size();
    }

    public boolean isEmpty() {
        return map.isEmpty();
    }

    public boolean containsKey(long key) {
        return map.containsKey(key);
    }

    public void clear() {
        map.clear();
    }
}
