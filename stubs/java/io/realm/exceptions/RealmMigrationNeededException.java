package io.realm.exceptions;

/**
 * Stand-in for Realm 3.5's io.realm.exceptions.RealmMigrationNeededException: stored data does not
 * match the model classes. The in-memory store keeps nothing between runs, so only the generated
 * proxy's schema checks name it.
 */
public class RealmMigrationNeededException extends RuntimeException {
    public RealmMigrationNeededException(String canonicalRealmPath, String detailMessage) {
        // The path is dropped, unlike Realm's getPath.
        super(detailMessage);
    }
}
