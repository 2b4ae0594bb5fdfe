package io.realm;

/**
 * Stand-in for Realm 3.5's io.realm.RealmObject: the base class of the model classes, which stay
 * plain Java objects. Its state is set only on objects that a Realm hands out; an object made with
 * new keeps the defaults (unmanaged, loaded and valid). The fields are transient so that Gson and
 * the store's field copies leave them out.
 */
public abstract class RealmObject implements RealmModel {
    /**
     * The instance that handed this object out, or null.
     */
    transient Realm realm;
    /**
     * Set on objects found by findFirst or findFirstAsync, which follow their query.
     */
    transient LiveResult<RealmModel> live;
    /**
     * True while no stored object backs this one: an async query that has not loaded or found
     * nothing.
     */
    transient boolean missing;

    public static <E extends RealmModel> boolean isValid(E object) {
        return !(object instanceof RealmObject) || ((RealmObject) object).isValid();
    }

    public final boolean isLoaded() {
        return live == null || live.loaded;
    }

    public final boolean isValid() {
        return realm == null || !realm.closed && !missing;
    }

    /**
     * Called on this thread's Looper when an object found by findFirst or findFirstAsync loads or
     * is refreshed after a commit that writes its class. Other objects are not refreshed, so a
     * listener added to them is never called and is not kept.
     */
    @SuppressWarnings("unchecked")
    public final <E extends RealmModel> void addChangeListener(RealmChangeListener<E> listener) {
        // Unlike Realm, which throws for an unmanaged object, this ignores the listener when live
        // is null.
        if (live != null) {
            live.listeners.add((RealmChangeListener<RealmModel>) listener);
        }
    }

    public final void removeChangeListener(RealmChangeListener listener) {
        if (live != null) {
            live.listeners.remove(listener);
        }
    }
}
