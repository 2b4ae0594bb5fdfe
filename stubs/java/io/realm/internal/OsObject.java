package io.realm.internal;

/**
 * Stand-in for Realm 3.5's io.realm.internal.OsObject: creates rows in a native table. The
 * in-memory store has no native tables (see Table), so this always fails.
 */
public final class OsObject {
    private OsObject() {
    }

    public static long createRowWithPrimaryKey(Table table, Object primaryKeyValue) {
        throw new UnsupportedOperationException("The in-memory object store has no native tables");
    }
}
