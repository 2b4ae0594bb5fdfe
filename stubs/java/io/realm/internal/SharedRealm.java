package io.realm.internal;

/**
 * Stand-in for Realm 3.5's io.realm.internal.SharedRealm: the native handle of an open file. The
 * in-memory store has none, so no instance is ever made; only the generated proxy's schema check,
 * which nothing calls here, names it.
 */
public final class SharedRealm {
    private SharedRealm() {
    }

    private static UnsupportedOperationException noNativeFile() {
        return new UnsupportedOperationException("The in-memory object store has no native file");
    }

    public boolean hasTable(String name) {
        throw noNativeFile();
    }

    public Table getTable(String name) {
        throw noNativeFile();
    }

    public String getPath() {
        throw noNativeFile();
    }
}
