// Stand-in for Realm: a query over one stored class, filtered by field values read through reflection.
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.function.Predicate;

/**
 * findAll filters the stored rows once into a fixed list, so later writes never change results
 * already returned, unlike Realm's live, auto-updating results.
 */
public class RealmQuery<E> {
    private final Realm realm;
    private final Class<E> clazz;
    private final List<Predicate<Object>> filters = new ArrayList<>();

    RealmQuery(Realm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        return equal(fieldName, value);
    }

    public RealmQuery<E> equalTo(String fieldName, Long value) {
        return equal(fieldName, value);
    }

    public RealmQuery<E> equalTo(String fieldName, Integer value) {
        return equal(fieldName, value);
    }

    public RealmQuery<E> equalTo(String fieldName, Boolean value) {
        return equal(fieldName, value);
    }

    private RealmQuery<E> equal(String fieldName, Object value) {
        Field f = Realm.field(clazz, fieldName);
        filters.add(row -> {
            Object v = Realm.read(f, row);
            if (v instanceof Number && value instanceof Number) {
                return ((Number) v).longValue() == ((Number) value).longValue();
            }
            return Objects.equals(v, value);
        });
        return this;
    }

    public RealmResults<E> findAll() {
        List<E> out = new ArrayList<>();
        for (E row : realm.rows(clazz)) {
            boolean ok = true;
            for (Predicate<Object> p : filters) {
                ok &= p.test(row);
            }
            if (ok) {
                out.add(row);
            }
        }
        return new RealmResults<>(realm, out);
    }

    public E findFirst() {
        return findAll().first();
    }

    public long count() {
        return findAll().size();
    }
}
