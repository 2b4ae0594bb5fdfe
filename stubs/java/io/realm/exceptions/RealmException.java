package io.realm.exceptions;

/**
 * Stand-in for Realm 3.5's io.realm.exceptions.RealmException: a failure of the object store.
 */
public class RealmException extends RuntimeException {
    public RealmException(String detailMessage) {
        super(detailMessage);
    }
}
