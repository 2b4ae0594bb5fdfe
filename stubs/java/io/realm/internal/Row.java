package io.realm.internal;

/**
 * Stand-in for Realm 3.5's io.realm.internal.Row: one row of a native table, read and written by
 * column index. The in-memory store has no native tables, so nothing implements it.
 */
public interface Row {
    long getLong(long columnIndex);

    String getString(long columnIndex);

    double getDouble(long columnIndex);

    boolean getBoolean(long columnIndex);

    void setLong(long columnIndex, long value);

    void setString(long columnIndex, String value);

    void setNull(long columnIndex);

    void setDouble(long columnIndex, double value);

    void setBoolean(long columnIndex, boolean value);

    Table getTable();

    long getIndex();
}
