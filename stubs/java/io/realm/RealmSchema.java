package io.realm;

import io.realm.internal.ColumnInfo;

/**
 * Stand-in for Realm 3.5's io.realm.RealmSchema, reduced to what the generated proxy uses: the
 * column indices of a class. Those come from native tables and generated proxies, which the
 * in-memory store does not have, so asking for them fails.
 */
public final class RealmSchema {
    RealmSchema() {
    }

    final ColumnInfo getColumnInfo(Class<? extends RealmModel> clazz) {
        throw new UnsupportedOperationException("The in-memory object store has no column indices");
    }
}
