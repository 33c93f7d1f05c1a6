// Stand-in for Realm: names the store a Realm opens.
package io.realm;

/**
 * Builder.name accepts a null or empty name here, unlike Realm, which throws on either.
 */
public class RealmConfiguration {
    private final String name;
    private final boolean deleteIfMigrationNeeded;

    RealmConfiguration(String name, boolean deleteIfMigrationNeeded) {
        this.name = name;
        this.deleteIfMigrationNeeded = deleteIfMigrationNeeded;
    }

    public String getRealmFileName() {
        return name;
    }

    public static class Builder {
        private String name = Realm.DEFAULT_REALM_NAME;
        private boolean deleteIfMigrationNeeded;

        public Builder() {
        }

        public Builder name(String filename) {
            this.name = filename;
            return this;
        }

        public Builder deleteRealmIfMigrationNeeded() {
            this.deleteIfMigrationNeeded = true;
            return this;
        }

        public RealmConfiguration build() {
            return new RealmConfiguration(name, deleteIfMigrationNeeded);
        }
    }
}
