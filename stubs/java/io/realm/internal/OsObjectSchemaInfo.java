package io.realm.internal;

import io.realm.RealmFieldType;

/**
 * Stand-in for Realm 3.5's io.realm.internal.OsObjectSchemaInfo: the schema a generated proxy
 * expects for its class. The in-memory store checks no schema, so it keeps only the class name.
 */
public final class OsObjectSchemaInfo {
    private final String className;

    private OsObjectSchemaInfo(String className) {
        this.className = className;
    }

    public static final class Builder {
        private final String className;

        public Builder(String className) {
            this.className = className;
        }

        public Builder addProperty(String name, RealmFieldType type, boolean isPrimaryKey, boolean isIndexed, boolean isRequired) {
            return this;
        }

        public OsObjectSchemaInfo build() {
            return new OsObjectSchemaInfo(className);
        }
    }
}
