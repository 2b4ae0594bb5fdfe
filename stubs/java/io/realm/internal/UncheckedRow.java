package io.realm.internal;

/**
 * Stand-in for Realm 3.5's io.realm.internal.UncheckedRow: a Row of a native table. The in-memory
 * store has no native tables, so no instance is ever made.
 */
public abstract class UncheckedRow implements Row {
    private UncheckedRow() {
    }
}
