package io.realm;

import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Part of the Realm 3.5 stand-in (no Realm class): keeps a query result (RealmResults, or an
 * object found by findFirst or findFirstAsync) up to date. A result made on a thread with a Looper
 * is followed by the store: after every commit that writes its class, on any thread, it reloads
 * and calls its listeners on that Looper. An async result loads there first, so it stays "not
 * loaded" until the Looper runs. A result made on a thread without a Looper is loaded once.
 */
abstract class LiveResult<T> {
    private final RealmQuery<?> query;
    private final T result;
    private final Handler handler;
    private final AtomicBoolean scheduled = new AtomicBoolean();
    /**
     * Called with the result each time it loads or reloads on its Looper.
     */
    final List<RealmChangeListener<T>> listeners = new CopyOnWriteArrayList<>();
    boolean loaded;

    LiveResult(RealmQuery<?> query, T result) {
        this.query = query;
        this.result = result;
        Looper looper = Looper.myLooper();
        handler = looper == null ? null : new Handler(looper);
    }

    /**
     * Takes the stored objects the query now matches.
     */
    abstract void load(List<RealmModel> found);

    final void start(boolean async) {
        if (async) {
            if (handler == null) {
                throw new IllegalStateException("Async queries need a thread with a Looper.");
            }
            refreshLater();
        } else {
            load(query.find());
            loaded = true;
        }
        if (handler != null) {
            query.realm.configuration.store.follow(this);
        }
    }

    Class<?> type() {
        return query.clazz;
    }

    boolean isClosed() {
        return query.realm.closed;
    }

    /**
     * Posts one reload to the result's Looper; commits made before it runs share it.
     */
    final void refreshLater() {
        if (scheduled.compareAndSet(false, true)) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    scheduled.set(false);
                    if (isClosed()) {
                        return;
                    }
                    load(query.find());
                    loaded = true;
                    for (RealmChangeListener<T> listener : listeners) {
                        listener.onChange(result);
                    }
                }
            });
        }
    }
}
