package io.realm;

/**
 * Stand-in for Realm 3.5's io.realm.RealmFieldType: the column types the generated proxy names.
 */
public enum RealmFieldType {
    INTEGER,
    BOOLEAN,
    STRING,
    DOUBLE
}
