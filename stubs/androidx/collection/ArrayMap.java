// Stand-in for androidx.collection.ArrayMap (collection): a Map keeping insertion order.
package androidx.collection;

import java.util.LinkedHashMap;

public class ArrayMap<K, V> extends LinkedHashMap<K, V> {
    public ArrayMap() {
        super();
    }

    public ArrayMap(int capacity) {
        super(capacity);
    }

    public K keyAt(int index) {
        int i = 0;
        for (K k : keySet()) if (i++ == index) return k;
        throw new IndexOutOfBoundsException(String.valueOf(index));
    }

    public V valueAt(int index) {
        return get(keyAt(index));
    }
}
