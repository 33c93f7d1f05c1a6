// Stand-in for Realm: the type of the generated managed proxies; this in-memory Realm stores plain objects and makes none.
package io.realm.internal;

public interface RealmObjectProxy {
    void realm$injectObjectContext();
}
