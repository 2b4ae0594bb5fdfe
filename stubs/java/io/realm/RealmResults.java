package io.realm;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for Realm 3.5's io.realm.RealmResults: the objects a query matched, as a read-only
 * List. On a thread with a Looper it is refreshed there after every commit that writes its class,
 * and its listeners are called then (and when an async query first loads); see LiveResult.
 */
public class RealmResults<E extends RealmModel> extends AbstractList<E> {
    private final Realm realm;
    private final LiveResult<RealmResults<E>> live;
    private List<E> objects = Collections.emptyList();

    RealmResults(RealmQuery<E> query, boolean async) {
        realm = query.realm;
        live = new LiveResult<RealmResults<E>>(query, this) {
            @Override
            void load(List<RealmModel> found) {
                List<E> copies = new ArrayList<>();
                for (RealmModel row : found) {
                    copies.add(realm.<E>managed(row));
                }
                objects = copies;
            }
        };
        live.start(async);
    }

    @Override
    public E get(int location) {
        // Still answers after close, unlike Realm, which throws IllegalStateException.
        return objects.get(location);
    }

    @Override
    public int size() {
        return objects.size();
    }

    /**
     * Throws IndexOutOfBoundsException when there are no results.
     */
    public E first() {
        if (objects.isEmpty()) {
            throw new IndexOutOfBoundsException("No results were found.");
        }
        return objects.get(0);
    }

    /**
     * Throws IndexOutOfBoundsException when there are no results.
     */
    public E last() {
        if (objects.isEmpty()) {
            throw new IndexOutOfBoundsException("No results were found.");
        }
        return objects.get(objects.size() - 1);
    }

    public boolean isLoaded() {
        return live.loaded;
    }

    public boolean isValid() {
        return !realm.closed;
    }

    public void addChangeListener(RealmChangeListener<RealmResults<E>> listener) {
        // A null listener is added, unlike Realm, which throws IllegalArgumentException.
        live.listeners.add(listener);
    }

    public void removeChangeListener(RealmChangeListener<RealmResults<E>> listener) {
        live.listeners.remove(listener);
    }

    public void removeAllChangeListeners() {
        live.listeners.clear();
    }
}
