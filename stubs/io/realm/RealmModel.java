// Stand-in for Realm: the marker of a class Realm can store.
package io.realm;

public interface RealmModel {
}
