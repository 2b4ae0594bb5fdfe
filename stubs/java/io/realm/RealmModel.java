package io.realm;

/**
 * Stand-in for Realm 3.5's io.realm.RealmModel: the marker interface of classes the store keeps.
 */
public interface RealmModel {
}
