// Stand-in for a long-keyed sparse array.
package androidx.collection;

import java.util.HashMap;

public class f_2 {
    private final HashMap<Long, Object> values = new HashMap<>();

    public void put(long key, Object value) {
        values.put(key, value);
    }

    /** The value of the key, or null. */
    public Object j(long key) {
        return values.get(key);
    }
}
