/*
 * Unlike Realm's Table, whose instance methods read and write a native table, every instance
 * method here throws UnsupportedOperationException, and so do the static native calls; the one
 * member that works is throwDuplicatePrimaryKeyException, which Realm.store calls when copyToRealm
 * meets a primary key already stored.
 */
package io.realm.internal;

import io.realm.RealmFieldType;

/**
 * Stand-in for Realm 3.5's io.realm.internal.Table: a native table. The in-memory store keeps
 * plain objects instead of native tables, so no instance is ever made and the static calls on a
 * native table pointer fail with UnsupportedOperationException. Only the generated proxy, which
 * nothing calls here, uses this class, and Realm its duplicate primary key error.
 */
public final class Table {
    private Table() {
    }

    private static UnsupportedOperationException noNativeTables() {
        return new UnsupportedOperationException("The in-memory object store has no native tables");
    }

    public long getColumnCount() {
        throw noNativeTables();
    }

    public String getColumnName(long columnIndex) {
        throw noNativeTables();
    }

    public RealmFieldType getColumnType(long columnIndex) {
        throw noNativeTables();
    }

    public long getColumnIndex(String columnName) {
        throw noNativeTables();
    }

    public boolean hasPrimaryKey() {
        throw noNativeTables();
    }

    public long getPrimaryKey() {
        throw noNativeTables();
    }

    public boolean isColumnNullable(long columnIndex) {
        throw noNativeTables();
    }

    public boolean hasSearchIndex(long columnIndex) {
        throw noNativeTables();
    }

    public long findFirstLong(long columnIndex, long value) {
        throw noNativeTables();
    }

    public UncheckedRow getUncheckedRow(long rowIndex) {
        throw noNativeTables();
    }

    public long getNativePtr() {
        throw noNativeTables();
    }

    public String getName() {
        throw noNativeTables();
    }

    public void setLong(long columnIndex, long rowIndex, long value, boolean isDefault) {
        throw noNativeTables();
    }

    public void setNull(long columnIndex, long rowIndex, boolean isDefault) {
        throw noNativeTables();
    }

    public void setString(long columnIndex, long rowIndex, String value, boolean isDefault) {
        throw noNativeTables();
    }

    public void setDouble(long columnIndex, long rowIndex, double value, boolean isDefault) {
        throw noNativeTables();
    }

    public void setBoolean(long columnIndex, long rowIndex, boolean value, boolean isDefault) {
        throw noNativeTables();
    }

    public static long nativeFindFirstInt(long nativeTablePtr, long columnIndex, long value) {
        throw noNativeTables();
    }

    public static void throwDuplicatePrimaryKeyException(Object value) {
        throw new IllegalArgumentException("Primary key value already exists: " + value);
    }

    public static void nativeSetLong(long nativeTablePtr, long columnIndex, long rowIndex, long value, boolean isDefault) {
        throw noNativeTables();
    }

    public static void nativeSetString(long nativeTablePtr, long columnIndex, long rowIndex, String value, boolean isDefault) {
        throw noNativeTables();
    }

    public static void nativeSetDouble(long nativeTablePtr, long columnIndex, long rowIndex, double value, boolean isDefault) {
        throw noNativeTables();
    }

    public static void nativeSetBoolean(long nativeTablePtr, long columnIndex, long rowIndex, boolean value, boolean isDefault) {
        throw noNativeTables();
    }

    public static void nativeSetNull(long nativeTablePtr, long columnIndex, long rowIndex, boolean isDefault) {
        throw noNativeTables();
    }
}
