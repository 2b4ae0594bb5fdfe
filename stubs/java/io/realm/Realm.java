package io.realm;

import android.content.Context;

import io.realm.internal.Table;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

/**
 * Stand-in for Realm 3.5's io.realm.Realm: an in-memory object store with Realm's API, for model
 * classes that extend RealmObject and stay plain Java objects (no generated proxies).
 *
 * Every instance opened with one RealmConfiguration shares that configuration's store (see
 * ObjectStore), whatever its thread. Writes happen in transactions, one writer at a time; other
 * threads see them once committed. Objects are stored as copies: later changes to the object
 * handed in don't reach the store, and the objects that queries return are copies too, refreshed
 * after commits on the looper of the thread that queried (see LiveResult). Setting fields on them
 * is allowed anywhere and changes only that copy, until it is refreshed or written back with
 * copyToRealmOrUpdate.
 */
public final class Realm extends BaseRealm {
    static volatile Context applicationContext;

    /**
     * This instance's copy of the stored lists while it is in a write transaction, else null.
     */
    private Map<Class<?>, List<RealmModel>> writing;
    private final Set<Class<?>> written = new HashSet<>();

    private Realm(RealmConfiguration configuration) {
        super(configuration);
    }

    public static void init(Context context) {
        applicationContext = context;
    }

    /**
     * A new instance on each call: closing it leaves the others open.
     */
    public static Realm getInstance(RealmConfiguration configuration) {
        // Realm hands back the thread's cached, reference-counted instance; this always makes a
        // new one.
        return new Realm(configuration);
    }

    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        checkIfValid();
        return new RealmQuery<>(this, clazz);
    }

    /**
     * Waits while another instance, on any thread, is in a write transaction.
     */
    public void beginTransaction() {
        checkIfValid();
        writing = configuration.store.beginWrite();
    }

    public void commitTransaction() {
        checkInTransaction();
        configuration.store.commitWrite(writing, written);
        writing = null;
        written.clear();
    }

    /**
     * Runs the block in a transaction and commits it; if the block throws, its writes are undone
     * and the exception is thrown on.
     */
    public void executeTransaction(Transaction transaction) {
        beginTransaction();
        try {
            transaction.execute(this);
            commitTransaction();
        } catch (Throwable e) {
            if (writing != null) {
                writing = null;
                written.clear();
                configuration.store.cancelWrite();
            }
            throw e;
        }
    }

    public <E extends RealmModel> E copyToRealm(E object) {
        return store(object, false);
    }

    /**
     * Stores a copy, replacing the stored object with the same primary key. A class without a
     * @PrimaryKey is refused with IllegalArgumentException.
     */
    public <E extends RealmModel> E copyToRealmOrUpdate(E object) {
        if (object != null && ObjectStore.primaryKey(object.getClass()) == null) {
            throw new IllegalArgumentException("A RealmObject with no @PrimaryKey cannot be updated: " + object.getClass());
        }
        return store(object, true);
    }

    /**
     * Stores a copy of each object as copyToRealmOrUpdate(E) does, except that, as in Realm 3.5,
     * the objects of a class without a @PrimaryKey are not refused: each is added as a new object.
     */
    public <E extends RealmModel> List<E> copyToRealmOrUpdate(Iterable<E> objects) {
        List<E> stored = new ArrayList<>();
        if (objects != null) {
            for (E object : objects) {
                stored.add(store(object, true));
            }
        }
        return stored;
    }

    /**
     * A copy that belongs to no Realm and is never refreshed.
     */
    public <E extends RealmModel> E copyFromRealm(E realmObject) {
        // Realm refuses null or unmanaged objects with IllegalArgumentException; this copies
        // whatever it gets.
        return ObjectStore.copy(realmObject);
    }

    /**
     * Generated proxies reach native tables and create proxy objects through these two; the
     * in-memory store has neither.
     */
    Table getTable(Class<? extends RealmModel> clazz) {
        throw new UnsupportedOperationException("The in-memory object store has no native tables");
    }

    <E extends RealmModel> E createObjectInternal(Class<E> clazz, Object primaryKeyValue, boolean acceptDefaultValue, List<String> excludeFields) {
        throw new UnsupportedOperationException("The in-memory object store makes no proxy objects");
    }

    private void checkInTransaction() {
        if (writing == null) {
            throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
        }
    }

    private <E extends RealmModel> E store(E object, boolean update) {
        if (object == null) {
            throw new IllegalArgumentException("Null objects cannot be copied into Realm.");
        }
        checkInTransaction();
        Class<?> type = object.getClass();
        List<RealmModel> rows = writing.get(type);
        if (rows == null) {
            rows = new ArrayList<>();
            writing.put(type, rows);
        }
        RealmModel row = ObjectStore.copy(object);
        int index = -1;
        Field key = ObjectStore.primaryKey(type);
        if (key != null) {
            Object value = ObjectStore.get(key, row);
            for (int i = 0; i < rows.size() && index < 0; i++) {
                if (Objects.equals(ObjectStore.get(key, rows.get(i)), value)) {
                    index = i;
                }
            }
            if (index >= 0 && !update) {
                Table.throwDuplicatePrimaryKeyException(value);
            }
        }
        if (index >= 0) {
            rows.set(index, row);
        } else {
            rows.add(row);
        }
        written.add(type);
        // The caller gets a copy, unlike Realm's managed object, which reads the stored row live.
        return managed(row);
    }

    /**
     * The stored objects of a class as this instance sees them: its own uncommitted writes while
     * it is in a transaction, else the committed ones.
     */
    List<RealmModel> rows(Class<?> clazz) {
        Map<Class<?>, List<RealmModel>> tables = writing != null ? writing : configuration.store.committed();
        List<RealmModel> rows = tables.get(clazz);
        return rows != null ? rows : Collections.<RealmModel>emptyList();
    }

    /**
     * A copy of a stored object to hand out, bound to this instance.
     */
    @SuppressWarnings("unchecked")
    <E extends RealmModel> E managed(RealmModel row) {
        E object = (E) ObjectStore.copy(row);
        ((RealmObject) object).realm = this;
        return object;
    }

    public interface Transaction {
        void execute(Realm realm);
    }
}
