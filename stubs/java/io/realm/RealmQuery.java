package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Realm 3.5's io.realm.RealmQuery: selects stored objects of one model class by
 * equality on integer fields, read by reflection from the model field of that name.
 */
public class RealmQuery<E extends RealmModel> {
    final Realm realm;
    final Class<E> clazz;
    private final List<Field> fields = new ArrayList<>();
    private final List<Integer> values = new ArrayList<>();

    RealmQuery(Realm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
    }

    public RealmQuery<E> equalTo(String fieldName, Integer value) {
        fields.add(ObjectStore.field(clazz, fieldName));
        values.add(value);
        return this;
    }

    public long count() {
        return find().size();
    }

    public RealmResults<E> findAll() {
        return new RealmResults<>(this, false);
    }

    /**
     * Empty and not loaded until this thread's Looper runs the query.
     */
    public RealmResults<E> findAllAsync() {
        return new RealmResults<>(this, true);
    }

    /**
     * The first match, or null.
     */
    public E findFirst() {
        E object = first(false);
        return ((RealmObject) object).missing ? null : object;
    }

    /**
     * At once an object that is not loaded (and not valid); this thread's Looper fills it in. It
     * stays invalid while nothing matches, until a commit adds a match.
     */
    public E findFirstAsync() {
        return first(true);
    }

    private E first(boolean async) {
        final E object = ObjectStore.newObject(clazz);
        final RealmObject state = (RealmObject) object;
        state.realm = realm;
        state.missing = true;
        state.live = new LiveResult<RealmModel>(this, object) {
            @Override
            void load(List<RealmModel> found) {
                state.missing = found.isEmpty();
                if (!state.missing) {
                    ObjectStore.copyFields(found.get(0), object);
                }
            }
        };
        state.live.start(async);
        return object;
    }

    /**
     * The stored objects that match, in stored order.
     */
    List<RealmModel> find() {
        List<RealmModel> found = new ArrayList<>();
        for (RealmModel row : realm.rows(clazz)) {
            if (matches(row)) {
                found.add(row);
            }
        }
        return found;
    }

    private boolean matches(RealmModel row) {
        for (int i = 0; i < fields.size(); i++) {
            Object value = ObjectStore.get(fields.get(i), row);
            Integer wanted = values.get(i);
            if (value == null || wanted == null ? value != wanted : ((Number) value).longValue() != wanted.longValue()) {
                return false;
            }
        }
        return true;
    }
}
