// Stand-in for Realm: the base of stored classes; an object is managed once stored in a Realm.
package io.realm;

public abstract class RealmObject implements RealmModel {
    transient Realm realm;

    public boolean isManaged() {
        return realm != null;
    }

    public boolean isValid() {
        return realm == null || realm.contains(this);
    }

    /** Removes this stored object from its Realm, inside a write transaction. */
    public void deleteFromRealm() {
        if (realm == null) {
            throw new IllegalStateException("Object not managed by Realm, so it cannot be removed.");
        }
        realm.remove(this);
        realm = null;
    }
}
