// Stand-in for Realm: a list field of a stored class; unmanaged, it is a plain list.
package io.realm;

import java.util.ArrayList;
import java.util.Collection;

public class RealmList<E> extends ArrayList<E> {
    public RealmList() {
    }

    @SafeVarargs
    public RealmList(E... items) {
        for (E e : items) {
            add(e);
        }
    }

    public RealmList(Collection<? extends E> items) {
        super(items);
    }

    public boolean isManaged() {
        return false;
    }
}
