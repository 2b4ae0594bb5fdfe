package io.realm.internal;

import io.realm.RealmFieldType;

/**
 * Stand-in for Realm 3.5's io.realm.internal.ColumnInfo: the base of a generated proxy's table of
 * column indices. Each index comes from a native Table, which the in-memory store does not have.
 */
public abstract class ColumnInfo {
    protected ColumnInfo(int mapSize) {
    }

    protected ColumnInfo(ColumnInfo src, boolean mutable) {
    }

    protected final long addColumnDetails(Table table, String columnName, RealmFieldType columnType) {
        return table.getColumnIndex(columnName);
    }

    protected abstract ColumnInfo copy(boolean mutable);

    protected abstract void copy(ColumnInfo src, ColumnInfo dst);
}
