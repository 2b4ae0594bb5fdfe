package io.realm;

import java.io.File;

/**
 * Stand-in for Realm 3.5's io.realm.RealmConfiguration: names one Realm. Here each configuration
 * owns one in-memory object store, shared by every Realm instance opened with it on any thread;
 * nothing is written to the file its path names.
 */
public final class RealmConfiguration {
    private final String path;
    /**
     * Realm shares data by file path; here same-path configurations get separate stores.
     */
    final ObjectStore store = new ObjectStore();

    private RealmConfiguration(String path) {
        this.path = path;
    }

    String getPath() {
        return path;
    }

    public static class Builder {
        private final File directory;

        public Builder() {
            if (Realm.applicationContext == null) {
                throw new IllegalStateException("Call `Realm.init(Context)` before creating a RealmConfiguration");
            }
            directory = Realm.applicationContext.getFilesDir();
        }

        /**
         * The store starts empty in every run, so there is never a stored schema to migrate and
         * this changes nothing.
         */
        public Builder deleteRealmIfMigrationNeeded() {
            return this;
        }

        public RealmConfiguration build() {
            return new RealmConfiguration(new File(directory, "default.realm").getAbsolutePath());
        }
    }
}
