package io.realm.internal;

import io.realm.RealmFieldType;

/**
 * Stand-in for Realm 3.5's io.realm.internal.OsObjectSchemaInfo: the schema a generated proxy
 * expects for its class. The in-memory store checks no schema, so it keeps nothing of it.
 */
public final class OsObjectSchemaInfo {
    private OsObjectSchemaInfo() {
    }

    public static final class Builder {
        public Builder(String className) {
        }

        public Builder addProperty(String name, RealmFieldType type, boolean isPrimaryKey, boolean isIndexed, boolean isRequired) {
            return this;
        }

        public OsObjectSchemaInfo build() {
            return new OsObjectSchemaInfo();
        }
    }
}
