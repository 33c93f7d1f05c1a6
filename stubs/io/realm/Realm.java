// Stand-in for Realm: an in-memory object store per configuration name, with write transactions that can be cancelled.
package io.realm;

import android.content.Context;
import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class Realm implements java.io.Closeable {
    public static final String DEFAULT_REALM_NAME = "default.realm";

    public interface Transaction {
        void execute(Realm realm);
    }

    /** The rows of every stored class of one configuration. */
    private static final class Store {
        final Map<Class<?>, List<Object>> tables = new LinkedHashMap<>();
        /** The instance holding the write transaction, and the rows as they were when it began. */
        Realm writer;
        Map<Class<?>, List<Object>> snapshot;
    }

    /**
     * Rows live only in this static map, keyed by the configuration's file name, so they are lost
     * when the process ends; Realm keeps them in a file on disk.
     */
    private static final Map<String, Store> stores = new HashMap<>();
    private static Context appContext;
    private static RealmConfiguration defaultConfiguration;

    private final RealmConfiguration configuration;
    private final Store store;
    private boolean closed;

    private Realm(RealmConfiguration configuration) {
        this.configuration = configuration;
        synchronized (stores) {
            Store s = stores.get(configuration.getRealmFileName());
            if (s == null) {
                s = new Store();
                stores.put(configuration.getRealmFileName(), s);
            }
            this.store = s;
        }
    }

    public static synchronized void init(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("Non-null context required.");
        }
        appContext = context.getApplicationContext() == null ? context : context.getApplicationContext();
        if (defaultConfiguration == null) {
            defaultConfiguration = new RealmConfiguration.Builder().build();
        }
    }

    public static synchronized void setDefaultConfiguration(RealmConfiguration configuration) {
        if (configuration == null) {
            throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        }
        defaultConfiguration = configuration;
    }

    public static synchronized Realm getDefaultInstance() {
        if (defaultConfiguration == null) {
            throw new IllegalStateException("Call `Realm.init(Context)` before calling this method.");
        }
        // Each call builds a new instance that shares the named store, with no thread checks;
        // Realm returns a cached, reference-counted instance per thread.
        return new Realm(defaultConfiguration);
    }

    public static Realm getInstance(RealmConfiguration configuration) {
        // A null configuration fails in the constructor with a NullPointerException from
        // getRealmFileName; Realm throws IllegalArgumentException instead.
        return new Realm(configuration);
    }

    public RealmConfiguration getConfiguration() {
        return configuration;
    }

    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        checkOpen();
        return new RealmQuery<>(this, clazz);
    }

    public boolean isInTransaction() {
        synchronized (store) {
            return store.writer == this;
        }
    }

    public void beginTransaction() {
        checkOpen();
        synchronized (store) {
            // A write transaction held by any other instance of the same store makes this throw;
            // Realm blocks until a write transaction on another thread ends.
            if (store.writer != null) {
                throw new IllegalStateException("The Realm is already in a write transaction.");
            }
            store.writer = this;
            store.snapshot = new LinkedHashMap<>();
            for (Map.Entry<Class<?>, List<Object>> e : store.tables.entrySet()) {
                store.snapshot.put(e.getKey(), new ArrayList<>(e.getValue()));
            }
        }
    }

    public void commitTransaction() {
        checkWrite();
        synchronized (store) {
            store.writer = null;
            store.snapshot = null;
        }
    }

    /** Undoes the rows added and removed since beginTransaction. */
    public void cancelTransaction() {
        // Field values changed on rows that existed before the transaction stay changed, because
        // the snapshot holds the same objects; Realm rolls back every change.
        checkWrite();
        synchronized (store) {
            Map<Class<?>, List<Object>> snapshot = store.snapshot;
            IdentityHashMap<Object, Boolean> kept = new IdentityHashMap<>();
            for (List<Object> rows : snapshot.values()) {
                for (Object o : rows) {
                    kept.put(o, true);
                }
            }
            for (List<Object> rows : store.tables.values()) {
                for (Object o : rows) {
                    if (!kept.containsKey(o) && o instanceof RealmObject) {
                        ((RealmObject) o).realm = null;
                    }
                }
            }
            for (List<Object> rows : snapshot.values()) {
                for (Object o : rows) {
                    if (o instanceof RealmObject) {
                        ((RealmObject) o).realm = this;
                    }
                }
            }
            store.tables.clear();
            store.tables.putAll(snapshot);
            store.writer = null;
            store.snapshot = null;
        }
    }

    /** Runs the transaction and commits it, or cancels it and rethrows when it fails. */
    public void executeTransaction(Transaction transaction) {
        if (transaction == null) {
            throw new IllegalArgumentException("Transaction should not be null");
        }
        beginTransaction();
        try {
            transaction.execute(this);
            commitTransaction();
        } catch (RuntimeException e) {
            if (isInTransaction()) {
                cancelTransaction();
            }
            throw e;
        }
    }

    /** Stores a copy of the object and returns the stored copy. */
    public <E extends RealmModel> E copyToRealm(E object) {
        checkWrite();
        // No check is made for a stored row with the same primary key, so a duplicate row is
        // added; Realm throws RealmPrimaryKeyConstraintException.
        E copy = copyOf(object);
        synchronized (store) {
            table(object.getClass()).add(copy);
        }
        manage(copy);
        return copy;
    }

    /** Stores a copy of the object, or overwrites the stored row with the same primary key. */
    public <E extends RealmModel> E copyToRealmOrUpdate(E object) {
        checkWrite();
        Field key = primaryKey(object.getClass());
        if (key == null) {
            throw new IllegalArgumentException("A RealmObject with no @PrimaryKey cannot be updated: " + object.getClass());
        }
        Object id = read(key, object);
        synchronized (store) {
            for (Object row : table(object.getClass())) {
                if (Objects.equals(read(key, row), id)) {
                    copyFields(object, row);
                    @SuppressWarnings("unchecked")
                    E e = (E) row;
                    return e;
                }
            }
        }
        return copyToRealm(object);
    }

    public void insert(RealmModel object) {
        copyToRealm(object);
    }

    public void delete(Class<? extends RealmModel> clazz) {
        checkWrite();
        synchronized (store) {
            List<Object> rows = store.tables.remove(clazz);
            if (rows != null) {
                for (Object o : rows) {
                    if (o instanceof RealmObject) {
                        ((RealmObject) o).realm = null;
                    }
                }
            }
        }
    }

    public boolean isClosed() {
        return closed;
    }

    @Override
    public void close() {
        if (isInTransaction()) {
            cancelTransaction();
        }
        closed = true;
    }

    // ---------------------------------------------------------------- store internals

    boolean contains(Object row) {
        synchronized (store) {
            List<Object> rows = store.tables.get(row.getClass());
            if (rows == null) {
                return false;
            }
            for (Object o : rows) {
                if (o == row) {
                    return true;
                }
            }
            return false;
        }
    }

    void remove(Object row) {
        synchronized (store) {
            if (store.writer == null) {
                throw new IllegalStateException("Cannot modify managed objects outside of a write transaction.");
            }
            List<Object> rows = store.tables.get(row.getClass());
            if (rows != null) {
                rows.removeIf(o -> o == row);
            }
        }
        if (row instanceof RealmObject) {
            ((RealmObject) row).realm = null;
        }
    }

    @SuppressWarnings("unchecked")
    <E> List<E> rows(Class<E> clazz) {
        synchronized (store) {
            return new ArrayList<>((List<E>) table(clazz));
        }
    }

    private List<Object> table(Class<?> clazz) {
        List<Object> rows = store.tables.get(clazz);
        if (rows == null) {
            rows = new ArrayList<>();
            store.tables.put(clazz, rows);
        }
        return rows;
    }

    private void manage(Object row) {
        if (row instanceof RealmObject) {
            ((RealmObject) row).realm = this;
        }
    }

    private void checkOpen() {
        if (closed) {
            throw new IllegalStateException("This Realm instance has already been closed, making it unusable.");
        }
    }

    private void checkWrite() {
        checkOpen();
        if (!isInTransaction()) {
            throw new IllegalStateException("Cannot modify managed objects outside of a write transaction.");
        }
    }

    private static <E> E copyOf(E object) {
        try {
            @SuppressWarnings("unchecked")
            Constructor<E> c = (Constructor<E>) object.getClass().getDeclaredConstructor();
            c.setAccessible(true);
            E copy = c.newInstance();
            copyFields(object, copy);
            return copy;
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Realm needs a no-argument constructor in " + object.getClass(), e);
        }
    }

    private static void copyFields(Object from, Object to) {
        for (Class<?> c = from.getClass(); c != null && c != RealmObject.class && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                int mod = f.getModifiers();
                if (Modifier.isStatic(mod) || Modifier.isTransient(mod) || f.isAnnotationPresent(Ignore.class)) {
                    continue;
                }
                f.setAccessible(true);
                try {
                    // Values are copied by reference, so linked objects and lists are shared with
                    // the source object; Realm copies the whole object graph into the store.
                    f.set(to, f.get(from));
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
    }

    private static Field primaryKey(Class<?> clazz) {
        for (Class<?> c = clazz; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (f.isAnnotationPresent(PrimaryKey.class)) {
                    f.setAccessible(true);
                    return f;
                }
            }
        }
        return null;
    }

    static Field field(Class<?> clazz, String name) {
        for (Class<?> c = clazz; c != null && c != Object.class; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f;
            } catch (NoSuchFieldException ignored) {
                // look in the superclass
            }
        }
        throw new IllegalArgumentException("Field '" + name + "' does not exist in " + clazz.getSimpleName());
    }

    static Object read(Field f, Object row) {
        try {
            return f.get(row);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
