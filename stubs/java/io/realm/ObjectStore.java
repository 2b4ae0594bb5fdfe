package io.realm;

import io.realm.annotations.PrimaryKey;

import java.lang.ref.WeakReference;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Part of the Realm 3.5 stand-in (no Realm class): the in-memory data of one RealmConfiguration,
 * shared by all its Realm instances and threads.
 *
 * The committed data maps each model class to its stored objects ("rows"): private copies, made
 * field by field, that nothing changes once stored. A write transaction holds the write lock (one
 * writer at a time, as in Realm), works on its own copy of the lists and publishes them whole on
 * commit, so readers on other threads see either the old or the new committed data. After a
 * commit, the query results that follow a written class are refreshed on their own loopers.
 */
final class ObjectStore {
    private static final Map<Class<?>, List<Field>> FIELDS = new ConcurrentHashMap<>();

    private final ReentrantLock writeLock = new ReentrantLock();
    private volatile Map<Class<?>, List<RealmModel>> committed = new HashMap<>();
    private final List<WeakReference<LiveResult>> followers = new ArrayList<>();

    Map<Class<?>, List<RealmModel>> committed() {
        return committed;
    }

    /**
     * Waits for the write lock, then gives a copy of the committed lists to write in.
     */
    Map<Class<?>, List<RealmModel>> beginWrite() {
        writeLock.lock();
        Map<Class<?>, List<RealmModel>> tables = new HashMap<>();
        for (Map.Entry<Class<?>, List<RealmModel>> table : committed.entrySet()) {
            tables.put(table.getKey(), new ArrayList<>(table.getValue()));
        }
        return tables;
    }

    void commitWrite(Map<Class<?>, List<RealmModel>> tables, Set<Class<?>> written) {
        committed = tables;
        synchronized (followers) {
            for (Iterator<WeakReference<LiveResult>> it = followers.iterator(); it.hasNext(); ) {
                LiveResult result = it.next().get();
                if (result == null || result.isClosed()) {
                    it.remove();
                } else if (written.contains(result.type())) {
                    result.refreshLater();
                }
            }
        }
        writeLock.unlock();
    }

    void cancelWrite() {
        writeLock.unlock();
    }

    /**
     * Held weakly: a result the app no longer holds stops being refreshed, as in Realm.
     */
    void follow(LiveResult result) {
        synchronized (followers) {
            followers.add(new WeakReference<>(result));
        }
    }

    /**
     * The stored fields of a model class: its own and those of its superclasses below
     * RealmObject, except static and transient ones.
     */
    static List<Field> fields(Class<?> type) {
        List<Field> fields = FIELDS.get(type);
        if (fields == null) {
            fields = new ArrayList<>();
            for (Class<?> c = type; c != RealmObject.class && c != Object.class; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    // @Ignore fields are stored too, unlike in Realm.
                    if (!field.isSynthetic() && (field.getModifiers() & (Modifier.STATIC | Modifier.TRANSIENT)) == 0) {
                        field.setAccessible(true);
                        fields.add(field);
                    }
                }
            }
            FIELDS.put(type, fields);
        }
        return fields;
    }

    static Field field(Class<?> type, String name) {
        for (Field field : fields(type)) {
            if (field.getName().equals(name)) {
                return field;
            }
        }
        throw new IllegalArgumentException("Field '" + name + "' does not exist.");
    }

    /**
     * The field marked @PrimaryKey, or null.
     */
    static Field primaryKey(Class<?> type) {
        for (Field field : fields(type)) {
            if (field.isAnnotationPresent(PrimaryKey.class)) {
                return field;
            }
        }
        return null;
    }

    static Object get(Field field, Object object) {
        try {
            return field.get(object);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    static <E> E newObject(Class<E> type) {
        try {
            Constructor<E> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create a " + type.getName(), e);
        }
    }

    static void copyFields(Object from, Object to) {
        try {
            for (Field field : fields(from.getClass())) {
                field.set(to, field.get(from));
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * A new object of the same class with the same stored field values, not bound to any Realm.
     */
    @SuppressWarnings("unchecked")
    static <E> E copy(E object) {
        E copy = newObject((Class<E>) object.getClass());
        copyFields(object, copy);
        return copy;
    }
}
