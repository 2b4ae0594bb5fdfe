package io.realm;

/**
 * Stand-in for Realm 3.5's io.realm.RealmChangeListener: told on its thread's looper that a query
 * result (RealmResults or a RealmObject) has loaded or changed.
 */
public interface RealmChangeListener<T> {
    void onChange(T result);
}
