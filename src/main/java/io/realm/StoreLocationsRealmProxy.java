/*
 * Binds the StoreLocations model to the Realm table class_StoreLocations, which has 25 columns and
 * the integer primary key client_id. A proxy instance stands for one table row. Its getters and
 * setters read and write that row through column indices held in StoreLocationsColumnInfo, once
 * realm$injectObjectContext has pulled realm, row and column info from a per-thread context that
 * callers fill just before constructing the proxy and clear just after. Static helpers check an
 * existing table against the expected schema, create or update rows from JSON, copy plain objects
 * in (copyOrUpdate, copy, update), bulk-write them through native table calls (insert,
 * insertOrUpdate) and copy rows back out as plain objects (createDetachedCopy). Rows are matched
 * by client_id everywhere, so the key must be known before a row is created and cannot change
 * afterwards. Equality and hashing of proxies depend on realm path, table name and row index, not
 * on field values.
 */
package io.realm;

import android.annotation.TargetApi;
import android.util.JsonReader;
import android.util.JsonToken;

import io.realm.exceptions.RealmException;
import io.realm.exceptions.RealmMigrationNeededException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.SharedRealm;
import io.realm.internal.Table;
import io.realm.log.RealmLog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import store.dpos.com.model.StoreLocations;

/**
 * Subclasses the model so a proxy can be handed out wherever a StoreLocations is expected. Its
 * realmGet$ and realmSet$ methods redirect field access to the bound row. Plain StoreLocations
 * objects, which createUsingJsonStream and createDetachedCopy build, are read and written through
 * the same StoreLocationsRealmProxyInterface methods, so the static helpers can treat both kinds
 * alike.
 */
public class StoreLocationsRealmProxy extends StoreLocations
    implements RealmObjectProxy, StoreLocationsRealmProxyInterface {

    /**
     * Per-Realm map from each model field to the column index it occupies in class_StoreLocations.
     * validateTable builds one from the live table. Every proxy accessor and every native insert
     * path reads its positions from an instance of this class instead of assuming fixed positions.
     */
    static final class StoreLocationsColumnInfo extends ColumnInfo {
        /**
         * One index per persisted field, filled by name in the first constructor and copied one by
         * one in copy. A new model field needs an entry here, in that constructor and in copy.
         * Otherwise its index stays at the Java default 0 and reads and writes land on whatever
         * column sits at position 0.
         */
        long account_idIndex;
        long client_idIndex;
        long client_codeIndex;
        long client_urlIndex;
        long client_account_nameIndex;
        long client_addressIndex;
        long client_suburbIndex;
        long client_postcodeIndex;
        long client_stateIndex;
        long latIndex;
        long lngIndex;
        long client_phoneIndex;
        long timezoneIndex;
        long store_openIndex;
        long mobile_background_image_urlIndex;
        long mobile_logo_urlIndex;
        long mobile_background_colourIndex;
        long mobile_font_colourIndex;
        long mobile_header_colourIndex;
        long mobile_primary_colourIndex;
        long mobile_secondary_colourIndex;
        long mobile_label_colourIndex;
        long mobile_button_colourIndex;
        long mobile_button_text_colourIndex;
        long mobile_button_corner_radiusIndex;

        /**
         * Resolves each of the 25 column indices by looking up its name and expected field type in
         * the given table. The order matches FIELD_NAMES and the expected schema built further
         * down, which keeps the three lists easy to compare when a field is added.
         */
        StoreLocationsColumnInfo(SharedRealm realm, Table table) {
            // 25 is the number of addColumnDetails calls below. It has to change together with
            // them, with FIELD_NAMES and with the column count that validateTable demands.
            super(25);
            // addColumnDetails returns the index that the accessors use later. The type passed is
            // the type the model expects: INTEGER for the two int fields, DOUBLE for lat and lng,
            // BOOLEAN for store_open and STRING for every other field.
            this.account_idIndex = addColumnDetails(table, "account_id", RealmFieldType.INTEGER);
            this.client_idIndex = addColumnDetails(table, "client_id", RealmFieldType.INTEGER);
            this.client_codeIndex = addColumnDetails(table, "client_code", RealmFieldType.STRING);
            this.client_urlIndex = addColumnDetails(table, "client_url", RealmFieldType.STRING);
            this.client_account_nameIndex = addColumnDetails(table, "client_account_name", RealmFieldType.STRING);
            this.client_addressIndex = addColumnDetails(table, "client_address", RealmFieldType.STRING);
            this.client_suburbIndex = addColumnDetails(table, "client_suburb", RealmFieldType.STRING);
            this.client_postcodeIndex = addColumnDetails(table, "client_postcode", RealmFieldType.STRING);
            this.client_stateIndex = addColumnDetails(table, "client_state", RealmFieldType.STRING);
            this.latIndex = addColumnDetails(table, "lat", RealmFieldType.DOUBLE);
            this.lngIndex = addColumnDetails(table, "lng", RealmFieldType.DOUBLE);
            this.client_phoneIndex = addColumnDetails(table, "client_phone", RealmFieldType.STRING);
            this.timezoneIndex = addColumnDetails(table, "timezone", RealmFieldType.STRING);
            this.store_openIndex = addColumnDetails(table, "store_open", RealmFieldType.BOOLEAN);
            this.mobile_background_image_urlIndex = addColumnDetails(table, "mobile_background_image_url", RealmFieldType.STRING);
            this.mobile_logo_urlIndex = addColumnDetails(table, "mobile_logo_url", RealmFieldType.STRING);
            this.mobile_background_colourIndex = addColumnDetails(table, "mobile_background_colour", RealmFieldType.STRING);
            this.mobile_font_colourIndex = addColumnDetails(table, "mobile_font_colour", RealmFieldType.STRING);
            this.mobile_header_colourIndex = addColumnDetails(table, "mobile_header_colour", RealmFieldType.STRING);
            this.mobile_primary_colourIndex = addColumnDetails(table, "mobile_primary_colour", RealmFieldType.STRING);
            this.mobile_secondary_colourIndex = addColumnDetails(table, "mobile_secondary_colour", RealmFieldType.STRING);
            this.mobile_label_colourIndex = addColumnDetails(table, "mobile_label_colour", RealmFieldType.STRING);
            this.mobile_button_colourIndex = addColumnDetails(table, "mobile_button_colour", RealmFieldType.STRING);
            this.mobile_button_text_colourIndex = addColumnDetails(table, "mobile_button_text_colour", RealmFieldType.STRING);
            this.mobile_button_corner_radiusIndex = addColumnDetails(table, "mobile_button_corner_radius", RealmFieldType.STRING);
        }

        /**
         * Copy constructor used by copy(boolean). The base class receives src and the mutable
         * flag. copy(src, this) then moves over the 25 index fields, which exist only in this
         * subclass.
         */
        StoreLocationsColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        /**
         * Returns a new info holding the same indices as this one. The mutable flag goes through
         * to the base class, which defines what it means.
         */
        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new StoreLocationsColumnInfo(this, mutable);
        }

        /**
         * Copies all 25 indices from rawSrc to rawDst. Both must be StoreLocationsColumnInfo, or
         * the casts throw ClassCastException. Nothing is derived here, so afterwards dst resolves
         * every field to the same column as src.
         */
        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final StoreLocationsColumnInfo src = (StoreLocationsColumnInfo) rawSrc;
            final StoreLocationsColumnInfo dst = (StoreLocationsColumnInfo) rawDst;
            dst.account_idIndex = src.account_idIndex;
            dst.client_idIndex = src.client_idIndex;
            dst.client_codeIndex = src.client_codeIndex;
            dst.client_urlIndex = src.client_urlIndex;
            dst.client_account_nameIndex = src.client_account_nameIndex;
            dst.client_addressIndex = src.client_addressIndex;
            dst.client_suburbIndex = src.client_suburbIndex;
            dst.client_postcodeIndex = src.client_postcodeIndex;
            dst.client_stateIndex = src.client_stateIndex;
            dst.latIndex = src.latIndex;
            dst.lngIndex = src.lngIndex;
            dst.client_phoneIndex = src.client_phoneIndex;
            dst.timezoneIndex = src.timezoneIndex;
            dst.store_openIndex = src.store_openIndex;
            dst.mobile_background_image_urlIndex = src.mobile_background_image_urlIndex;
            dst.mobile_logo_urlIndex = src.mobile_logo_urlIndex;
            dst.mobile_background_colourIndex = src.mobile_background_colourIndex;
            dst.mobile_font_colourIndex = src.mobile_font_colourIndex;
            dst.mobile_header_colourIndex = src.mobile_header_colourIndex;
            dst.mobile_primary_colourIndex = src.mobile_primary_colourIndex;
            dst.mobile_secondary_colourIndex = src.mobile_secondary_colourIndex;
            dst.mobile_label_colourIndex = src.mobile_label_colourIndex;
            dst.mobile_button_colourIndex = src.mobile_button_colourIndex;
            dst.mobile_button_text_colourIndex = src.mobile_button_text_colourIndex;
            dst.mobile_button_corner_radiusIndex = src.mobile_button_corner_radiusIndex;
        }
    }

    /**
     * Built once, when the class loads. Static initialisers run in textual order, so this runs
     * before the FIELD_NAMES block below. That order causes no problem because
     * createExpectedObjectSchemaInfo reads no other static field.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Assigned only in realm$injectObjectContext, from the per-thread context. The getters and
     * setters look up their column positions here, so a proxy must have been given a context
     * before any field is read or written.
     */
    private StoreLocationsColumnInfo columnInfo;
    /**
     * Holds realm, row, construction flag, accept-default flag and excluded fields for this proxy.
     * It is null until realm$injectObjectContext runs. No shown code replaces it after that,
     * because that method returns early once it is set.
     */
    private ProxyState<StoreLocations> proxyState;
    /**
     * Names of the 25 persisted fields in column order, returned by getFieldNames.
     */
    private static final List<String> FIELD_NAMES;
    static {
        // Filled in the same order as the column info and the expected schema. client_id, the key,
        // is second, not first.
        List<String> fieldNames = new ArrayList<>();
        fieldNames.add("account_id");
        fieldNames.add("client_id");
        fieldNames.add("client_code");
        fieldNames.add("client_url");
        fieldNames.add("client_account_name");
        fieldNames.add("client_address");
        fieldNames.add("client_suburb");
        fieldNames.add("client_postcode");
        fieldNames.add("client_state");
        fieldNames.add("lat");
        fieldNames.add("lng");
        fieldNames.add("client_phone");
        fieldNames.add("timezone");
        fieldNames.add("store_open");
        fieldNames.add("mobile_background_image_url");
        fieldNames.add("mobile_logo_url");
        fieldNames.add("mobile_background_colour");
        fieldNames.add("mobile_font_colour");
        fieldNames.add("mobile_header_colour");
        fieldNames.add("mobile_primary_colour");
        fieldNames.add("mobile_secondary_colour");
        fieldNames.add("mobile_label_colour");
        fieldNames.add("mobile_button_colour");
        fieldNames.add("mobile_button_text_colour");
        fieldNames.add("mobile_button_corner_radius");
        // Wrapped so that callers of getFieldNames cannot add or remove names from the shared
        // list; such attempts throw UnsupportedOperationException.
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * Takes no arguments. Realm, row and column info arrive through realm$injectObjectContext
     * instead. proxyState is dereferenced here, so that method must have run before this body, and
     * in Java the superclass constructor runs first. Finishing construction moves every setter
     * from its under-construction branch to its normal write branch.
     */
    StoreLocationsRealmProxy() {
        proxyState.setConstructionFinished();
    }

    /**
     * Pulls realm, row, column info, the accept-default flag and excluded field names from
     * BaseRealm.objectContext. That per-thread slot is filled with set() right before new
     * StoreLocationsRealmProxy() and emptied with clear() in a finally block, for example in
     * copyOrUpdate and createOrUpdateUsingJsonObject. The proxy must therefore be constructed on
     * the same thread, between those two calls.
     */
    @Override
    public void realm$injectObjectContext() {
        // Makes the method idempotent. A second call keeps the first binding, so a later set() on
        // this thread cannot move an existing proxy to another row.
        if (this.proxyState != null) {
            return;
        }

        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        // The context stores a general ColumnInfo. The cast relies on the caller having passed the
        // StoreLocations info, which is what realm.schema.getColumnInfo(StoreLocations.class)
        // provides in this file.
        this.columnInfo = (StoreLocationsColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<StoreLocations>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        // Copied so setters know whether values written during construction should reach the row.
        // Every objectContext.set call in this file passes false, so a proxy bound to an existing
        // row ignores them.
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    /**
     * Reads the column as a 64-bit long and narrows it to int, so a stored 2147483648 would come
     * back as -2147483648. checkIfValid throws first if the Realm instance is closed or is used
     * from another thread.
     */
    @SuppressWarnings("cast")
    public int realmGet$account_id() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.account_idIndex);
    }

    /**
     * Has two paths. During construction the value goes straight to the table flagged as a default
     * (last argument true), or is dropped when defaults are refused. After construction the realm
     * is checked and the row is written with an ordinary set.
     */
    public void realmSet$account_id(int value) {
        if (proxyState.isUnderConstruction()) {
            // Dropping the value keeps whatever the row already holds. This is what a proxy bound
            // to an existing row needs during an update.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            // Uses the table-level setter with the row's index, because the default flag exists
            // only on that form.
            row.getTable().setLong(columnInfo.account_idIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        // Ordinary write through the row after construction. The int widens to long without loss.
        proxyState.getRow$realm().setLong(columnInfo.account_idIndex, value);
    }

    /**
     * client_id is the primary key. The int cast and its narrowing work as in realmGet$account_id.
     */
    @SuppressWarnings("cast")
    public int realmGet$client_id() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.client_idIndex);
    }

    /**
     * The key can be given only when the row is created. Values that arrive during construction
     * are ignored, because the creating call has already written the key. Any later call throws.
     */
    public void realmSet$client_id(int value) {
        if (proxyState.isUnderConstruction()) {
            return;
        }

        // The realm check runs first, so a closed or wrong-thread realm is reported by its own
        // exception before the key-change error.
        proxyState.getRealm$realm().checkIfValid();
        throw new RealmException("Primary key field 'client_id' cannot be changed after object was created.");
    }

    /**
     * client_code is a nullable String column. The getter passes the stored value through
     * unchanged, including null.
     */
    public String realmGet$client_code() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.client_codeIndex);
    }

    /**
     * Same two-path pattern as realmSet$account_id, with a null split added. A null value is
     * stored with setNull and is never passed to setString, in both the construction branch and
     * the normal branch.
     */
    public void realmSet$client_code(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                // Table-level setNull with the default flag, used only while construction accepts
                // defaults.
                row.getTable().setNull(columnInfo.client_codeIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.client_codeIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            // After construction, a null clears the cell through the row's own setNull.
            proxyState.getRow$realm().setNull(columnInfo.client_codeIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.client_codeIndex, value);
        }
    }

    /**
     * Returns client_url as stored. This class does no URL checking or conversion.
     */
    public String realmGet$client_url() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.client_urlIndex);
    }

    /**
     * Writes client_url. Example: realmSet$client_url(null) on a finished proxy calls checkIfValid
     * and then row.setNull at client_urlIndex.
     */
    public void realmSet$client_url(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.client_urlIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.client_urlIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.client_urlIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.client_urlIndex, value);
        }
    }

    /**
     * Reads client_account_name from the row at the index resolved for this Realm.
     */
    public String realmGet$client_account_name() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.client_account_nameIndex);
    }

    /**
     * During construction with defaults accepted, the write uses the table-level setString or
     * setNull with the row index and default flag true. Outside construction it uses the row's own
     * setters after the validity check.
     */
    public void realmSet$client_account_name(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.client_account_nameIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.client_account_nameIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.client_account_nameIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.client_account_nameIndex, value);
        }
    }

    /**
     * Returns client_address, or null when the cell holds null.
     */
    public String realmGet$client_address() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.client_addressIndex);
    }

    /**
     * Writes client_address. A null clears the cell and any other string replaces it. While
     * construction refuses defaults, the call has no effect.
     */
    public void realmSet$client_address(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.client_addressIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.client_addressIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.client_addressIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.client_addressIndex, value);
        }
    }

    /**
     * Returns client_suburb as stored.
     */
    public String realmGet$client_suburb() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.client_suburbIndex);
    }

    /**
     * Writes client_suburb, with the same null and construction handling as the other String
     * fields.
     */
    public void realmSet$client_suburb(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.client_suburbIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.client_suburbIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.client_suburbIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.client_suburbIndex, value);
        }
    }

    /**
     * client_postcode is a String column, so a value such as "0800" keeps its leading zero; no
     * numeric conversion happens here.
     */
    public String realmGet$client_postcode() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.client_postcodeIndex);
    }

    /**
     * Writes client_postcode as text. Null goes to setNull, and construction writes are flagged as
     * defaults or dropped.
     */
    public void realmSet$client_postcode(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.client_postcodeIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.client_postcodeIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.client_postcodeIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.client_postcodeIndex, value);
        }
    }

    /**
     * Returns client_state as stored.
     */
    public String realmGet$client_state() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.client_stateIndex);
    }

    /**
     * Writes client_state. A null clears the cell, and the expected schema marks this column as
     * nullable.
     */
    public void realmSet$client_state(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.client_stateIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.client_stateIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.client_stateIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.client_stateIndex, value);
        }
    }

    /**
     * lat is a required DOUBLE column read with getDouble. There is no null case because the
     * schema forbids null here.
     */
    public double realmGet$lat() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getDouble(columnInfo.latIndex);
    }

    /**
     * lat has no null branch: the column is required and a primitive double cannot carry null. The
     * rest follows the two-path pattern.
     */
    public void realmSet$lat(double value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setDouble(columnInfo.latIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setDouble(columnInfo.latIndex, value);
    }

    /**
     * Reads lng the same way as lat.
     */
    public double realmGet$lng() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getDouble(columnInfo.lngIndex);
    }

    /**
     * Writes lng. During construction with defaults accepted, the value goes to the table flagged
     * as a default. Otherwise it goes through the row after the validity check.
     */
    public void realmSet$lng(double value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setDouble(columnInfo.lngIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setDouble(columnInfo.lngIndex, value);
    }

    /**
     * Returns client_phone as text, or null.
     */
    public String realmGet$client_phone() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.client_phoneIndex);
    }

    /**
     * Writes client_phone. A null clears the cell with setNull, and any other string is stored as
     * given.
     */
    public void realmSet$client_phone(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.client_phoneIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.client_phoneIndex, row.getIndex(), value, true);
            }
            return;

        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.client_phoneIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.client_phoneIndex, value);
        }
    }

    /**
     * Returns timezone as stored text. This class does not parse or check it.
     */
    public String realmGet$timezone() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.timezoneIndex);
    }

    /**
     * Writes timezone, using setNull for null and setString for other values, in both construction
     * and normal branches.
     */
    public void realmSet$timezone(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.timezoneIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.timezoneIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.timezoneIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.timezoneIndex, value);
        }
    }

    /**
     * store_open is a required BOOLEAN column, so the value is always true or false.
     */
    public boolean realmGet$store_open() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getBoolean(columnInfo.store_openIndex);
    }

    /**
     * Writes store_open. There is no null branch because the column is required and the parameter
     * is primitive.
     */
    public void realmSet$store_open(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.store_openIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.store_openIndex, value);
    }

    /**
     * Returns mobile_background_image_url, or null when the cell holds null.
     */
    public String realmGet$mobile_background_image_url() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.mobile_background_image_urlIndex);
    }

    /**
     * Writes mobile_background_image_url. The value is stored as given, and null clears the cell.
     */
    public void realmSet$mobile_background_image_url(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.mobile_background_image_urlIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.mobile_background_image_urlIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.mobile_background_image_urlIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.mobile_background_image_urlIndex, value);
        }
    }

    /**
     * Returns mobile_logo_url as stored.
     */
    public String realmGet$mobile_logo_url() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.mobile_logo_urlIndex);
    }

    /**
     * Writes mobile_logo_url. During construction with defaults refused, the call returns without
     * touching the row.
     */
    public void realmSet$mobile_logo_url(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.mobile_logo_urlIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.mobile_logo_urlIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.mobile_logo_urlIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.mobile_logo_urlIndex, value);
        }
    }

    /**
     * Returns mobile_background_colour as stored text. The colour format is neither parsed nor
     * checked here.
     */
    public String realmGet$mobile_background_colour() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.mobile_background_colourIndex);
    }

    /**
     * Writes mobile_background_colour as text. Null is stored through setNull.
     */
    public void realmSet$mobile_background_colour(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.mobile_background_colourIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.mobile_background_colourIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.mobile_background_colourIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.mobile_background_colourIndex, value);
        }
    }

    /**
     * Returns mobile_font_colour as stored text.
     */
    public String realmGet$mobile_font_colour() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.mobile_font_colourIndex);
    }

    /**
     * Writes mobile_font_colour with the same default-flag and null handling as the other String
     * fields.
     */
    public void realmSet$mobile_font_colour(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.mobile_font_colourIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.mobile_font_colourIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.mobile_font_colourIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.mobile_font_colourIndex, value);
        }
    }

    /**
     * Returns mobile_header_colour as stored text.
     */
    public String realmGet$mobile_header_colour() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.mobile_header_colourIndex);
    }

    /**
     * Writes mobile_header_colour. Outside construction, checkIfValid runs before the row is
     * touched.
     */
    public void realmSet$mobile_header_colour(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.mobile_header_colourIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.mobile_header_colourIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.mobile_header_colourIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.mobile_header_colourIndex, value);
        }
    }

    /**
     * Returns mobile_primary_colour as stored text.
     */
    public String realmGet$mobile_primary_colour() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.mobile_primary_colourIndex);
    }

    /**
     * Writes mobile_primary_colour. A null clears the cell rather than storing an empty string.
     */
    public void realmSet$mobile_primary_colour(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.mobile_primary_colourIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.mobile_primary_colourIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.mobile_primary_colourIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.mobile_primary_colourIndex, value);
        }
    }

    /**
     * Returns mobile_secondary_colour as stored text.
     */
    public String realmGet$mobile_secondary_colour() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.mobile_secondary_colourIndex);
    }

    /**
     * Writes mobile_secondary_colour through the table with default flag true during construction,
     * or through the row afterwards.
     */
    public void realmSet$mobile_secondary_colour(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.mobile_secondary_colourIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.mobile_secondary_colourIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.mobile_secondary_colourIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.mobile_secondary_colourIndex, value);
        }
    }

    /**
     * Returns mobile_label_colour as stored text.
     */
    public String realmGet$mobile_label_colour() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.mobile_label_colourIndex);
    }

    /**
     * Writes mobile_label_colour. While construction refuses defaults, the value is discarded.
     */
    public void realmSet$mobile_label_colour(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.mobile_label_colourIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.mobile_label_colourIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.mobile_label_colourIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.mobile_label_colourIndex, value);
        }
    }

    /**
     * Returns mobile_button_colour as stored text.
     */
    public String realmGet$mobile_button_colour() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.mobile_button_colourIndex);
    }

    /**
     * Writes mobile_button_colour. Null goes to setNull and other strings go to setString.
     */
    public void realmSet$mobile_button_colour(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.mobile_button_colourIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.mobile_button_colourIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.mobile_button_colourIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.mobile_button_colourIndex, value);
        }
    }

    /**
     * Returns mobile_button_text_colour as stored text.
     */
    public String realmGet$mobile_button_text_colour() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.mobile_button_text_colourIndex);
    }

    /**
     * Writes mobile_button_text_colour using the same two-path pattern as the other nullable
     * strings.
     */
    public void realmSet$mobile_button_text_colour(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.mobile_button_text_colourIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.mobile_button_text_colourIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.mobile_button_text_colourIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.mobile_button_text_colourIndex, value);
        }
    }

    /**
     * mobile_button_corner_radius is stored as a String, not a number, so any text comes back
     * unchanged and no numeric parsing happens here.
     */
    public String realmGet$mobile_button_corner_radius() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.mobile_button_corner_radiusIndex);
    }

    /**
     * Writes mobile_button_corner_radius as text. Any string is accepted, including ones that are
     * not numbers, and null clears the cell.
     */
    public void realmSet$mobile_button_corner_radius(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.mobile_button_corner_radiusIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.mobile_button_corner_radiusIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.mobile_button_corner_radiusIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.mobile_button_corner_radiusIndex, value);
        }
    }

    /**
     * Describes the schema this class expects for the StoreLocations type. After name and type,
     * addProperty takes the primary-key, indexed and required flags. client_id has all three set.
     * The int, double and boolean fields are only required. Every String field has all three
     * false, so strings may be null.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        final OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("StoreLocations");
        builder.addProperty("account_id", RealmFieldType.INTEGER, false, false, true);
        // Primary key, indexed and required. validateTable checks each of these three properties
        // against the table.
        builder.addProperty("client_id", RealmFieldType.INTEGER, true, true, true);
        builder.addProperty("client_code", RealmFieldType.STRING, false, false, false);
        builder.addProperty("client_url", RealmFieldType.STRING, false, false, false);
        builder.addProperty("client_account_name", RealmFieldType.STRING, false, false, false);
        builder.addProperty("client_address", RealmFieldType.STRING, false, false, false);
        builder.addProperty("client_suburb", RealmFieldType.STRING, false, false, false);
        builder.addProperty("client_postcode", RealmFieldType.STRING, false, false, false);
        builder.addProperty("client_state", RealmFieldType.STRING, false, false, false);
        builder.addProperty("lat", RealmFieldType.DOUBLE, false, false, true);
        builder.addProperty("lng", RealmFieldType.DOUBLE, false, false, true);
        builder.addProperty("client_phone", RealmFieldType.STRING, false, false, false);
        builder.addProperty("timezone", RealmFieldType.STRING, false, false, false);
        builder.addProperty("store_open", RealmFieldType.BOOLEAN, false, false, true);
        builder.addProperty("mobile_background_image_url", RealmFieldType.STRING, false, false, false);
        builder.addProperty("mobile_logo_url", RealmFieldType.STRING, false, false, false);
        builder.addProperty("mobile_background_colour", RealmFieldType.STRING, false, false, false);
        builder.addProperty("mobile_font_colour", RealmFieldType.STRING, false, false, false);
        builder.addProperty("mobile_header_colour", RealmFieldType.STRING, false, false, false);
        builder.addProperty("mobile_primary_colour", RealmFieldType.STRING, false, false, false);
        builder.addProperty("mobile_secondary_colour", RealmFieldType.STRING, false, false, false);
        builder.addProperty("mobile_label_colour", RealmFieldType.STRING, false, false, false);
        builder.addProperty("mobile_button_colour", RealmFieldType.STRING, false, false, false);
        builder.addProperty("mobile_button_text_colour", RealmFieldType.STRING, false, false, false);
        builder.addProperty("mobile_button_corner_radius", RealmFieldType.STRING, false, false, false);
        // The result is stored in expectedObjectSchemaInfo and returned by
        // getExpectedObjectSchemaInfo.
        return builder.build();
    }

    /**
     * Returns the instance built at class load, the same object on every call.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Checks an existing class_StoreLocations table against what the accessors need, and returns
     * column indices resolved from it. Any mismatch throws RealmMigrationNeededException with the
     * Realm file path. Checks stop at the first failure, so one call reports at most one problem.
     */
    public static StoreLocationsColumnInfo validateTable(SharedRealm sharedRealm, boolean allowExtraColumns) {
        // Tables for model classes carry the class_ prefix; getTableName returns this same name.
        if (!sharedRealm.hasTable("class_StoreLocations")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "The 'StoreLocations' class is missing from the schema for this Realm.");
        }
        Table table = sharedRealm.getTable("class_StoreLocations");
        final long columnCount = table.getColumnCount();
        // Exactly 25 columns passes silently and fewer always fails. More passes only with
        // allowExtraColumns true: 27 columns then logs "expected 25 but was 27" at debug level and
        // continues, otherwise it throws with the same numbers.
        if (columnCount != 25) {
            if (columnCount < 25) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field count is less than expected - expected 25 but was " + columnCount);
            }
            if (allowExtraColumns) {
                RealmLog.debug("Field count is more than expected - expected 25 but was %1$d", columnCount);
            } else {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field count is more than expected - expected 25 but was " + columnCount);
            }
        }
        // Maps each existing column name to its stored type, so the per-field checks below can
        // test presence and type by name whatever the column order in the file.
        Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
        for (long i = 0; i < columnCount; i++) {
            columnTypes.put(table.getColumnName(i), table.getColumnType(i));
        }

        // Built before the per-field checks. Its indices feed the primary-key comparison and the
        // nullability checks below.
        final StoreLocationsColumnInfo columnInfo = new StoreLocationsColumnInfo(sharedRealm, table);

        // The table must have a primary key, and it must sit on the client_id column. Comparing
        // indices catches a file whose key is on another column, and the message names that column
        // through getColumnName.
        if (!table.hasPrimaryKey()) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Primary key not defined for field 'client_id' in existing Realm file. @PrimaryKey was added.");
        } else {
            if (table.getPrimaryKey() != columnInfo.client_idIndex) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Primary Key annotation definition was changed, from field " + table.getColumnName(table.getPrimaryKey()) + " to field client_id");
            }
        }

        // Each field goes through three checks in order: present by name, stored type, then
        // nullability. So a column of the wrong type reports the type error before any nullability
        // question.
        if (!columnTypes.containsKey("account_id")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'account_id' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("account_id") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'int' for field 'account_id' in existing Realm file.");
        }
        // int, double and boolean fields must be non-nullable, matching their primitive Java types
        // and the required flag in the expected schema.
        if (table.isColumnNullable(columnInfo.account_idIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'account_id' does support null values in the existing Realm file. Use corresponding boxed type for field 'account_id' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("client_id")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'client_id' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("client_id") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'int' for field 'client_id' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.client_idIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'client_id' does support null values in the existing Realm file. Use corresponding boxed type for field 'client_id' or migrate using RealmObjectSchema.setNullable().");
        }
        // client_id also needs a search index, matching the indexed flag in the expected schema.
        // The index is looked up by column name here.
        if (!table.hasSearchIndex(table.getColumnIndex("client_id"))) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Index not defined for field 'client_id' in existing Realm file. Either set @Index or migrate using io.realm.internal.Table.removeSearchIndex().");
        }
        // String fields are the opposite case: the column must be nullable, because the setters
        // store null through setNull.
        if (!columnTypes.containsKey("client_code")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'client_code' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("client_code") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'client_code' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.client_codeIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'client_code' is required. Either set @Required to field 'client_code' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("client_url")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'client_url' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("client_url") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'client_url' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.client_urlIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'client_url' is required. Either set @Required to field 'client_url' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("client_account_name")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'client_account_name' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("client_account_name") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'client_account_name' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.client_account_nameIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'client_account_name' is required. Either set @Required to field 'client_account_name' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("client_address")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'client_address' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("client_address") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'client_address' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.client_addressIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'client_address' is required. Either set @Required to field 'client_address' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("client_suburb")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'client_suburb' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("client_suburb") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'client_suburb' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.client_suburbIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'client_suburb' is required. Either set @Required to field 'client_suburb' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("client_postcode")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'client_postcode' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("client_postcode") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'client_postcode' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.client_postcodeIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'client_postcode' is required. Either set @Required to field 'client_postcode' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("client_state")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'client_state' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("client_state") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'client_state' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.client_stateIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'client_state' is required. Either set @Required to field 'client_state' or migrate using RealmObjectSchema.setNullable().");
        }
        // lat and lng must be DOUBLE and non-nullable. A float column or a nullable double column
        // fails here.
        if (!columnTypes.containsKey("lat")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'lat' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("lat") != RealmFieldType.DOUBLE) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'double' for field 'lat' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.latIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'lat' does support null values in the existing Realm file. Use corresponding boxed type for field 'lat' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("lng")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'lng' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("lng") != RealmFieldType.DOUBLE) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'double' for field 'lng' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.lngIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'lng' does support null values in the existing Realm file. Use corresponding boxed type for field 'lng' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("client_phone")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'client_phone' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("client_phone") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'client_phone' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.client_phoneIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'client_phone' is required. Either set @Required to field 'client_phone' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("timezone")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'timezone' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("timezone") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'timezone' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.timezoneIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'timezone' is required. Either set @Required to field 'timezone' or migrate using RealmObjectSchema.setNullable().");
        }
        // store_open must be a non-nullable BOOLEAN column.
        if (!columnTypes.containsKey("store_open")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'store_open' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("store_open") != RealmFieldType.BOOLEAN) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'boolean' for field 'store_open' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.store_openIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'store_open' does support null values in the existing Realm file. Use corresponding boxed type for field 'store_open' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("mobile_background_image_url")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'mobile_background_image_url' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("mobile_background_image_url") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'mobile_background_image_url' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.mobile_background_image_urlIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'mobile_background_image_url' is required. Either set @Required to field 'mobile_background_image_url' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("mobile_logo_url")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'mobile_logo_url' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("mobile_logo_url") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'mobile_logo_url' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.mobile_logo_urlIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'mobile_logo_url' is required. Either set @Required to field 'mobile_logo_url' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("mobile_background_colour")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'mobile_background_colour' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("mobile_background_colour") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'mobile_background_colour' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.mobile_background_colourIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'mobile_background_colour' is required. Either set @Required to field 'mobile_background_colour' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("mobile_font_colour")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'mobile_font_colour' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("mobile_font_colour") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'mobile_font_colour' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.mobile_font_colourIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'mobile_font_colour' is required. Either set @Required to field 'mobile_font_colour' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("mobile_header_colour")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'mobile_header_colour' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("mobile_header_colour") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'mobile_header_colour' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.mobile_header_colourIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'mobile_header_colour' is required. Either set @Required to field 'mobile_header_colour' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("mobile_primary_colour")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'mobile_primary_colour' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("mobile_primary_colour") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'mobile_primary_colour' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.mobile_primary_colourIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'mobile_primary_colour' is required. Either set @Required to field 'mobile_primary_colour' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("mobile_secondary_colour")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'mobile_secondary_colour' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("mobile_secondary_colour") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'mobile_secondary_colour' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.mobile_secondary_colourIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'mobile_secondary_colour' is required. Either set @Required to field 'mobile_secondary_colour' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("mobile_label_colour")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'mobile_label_colour' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("mobile_label_colour") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'mobile_label_colour' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.mobile_label_colourIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'mobile_label_colour' is required. Either set @Required to field 'mobile_label_colour' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("mobile_button_colour")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'mobile_button_colour' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("mobile_button_colour") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'mobile_button_colour' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.mobile_button_colourIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'mobile_button_colour' is required. Either set @Required to field 'mobile_button_colour' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("mobile_button_text_colour")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'mobile_button_text_colour' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("mobile_button_text_colour") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'mobile_button_text_colour' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.mobile_button_text_colourIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'mobile_button_text_colour' is required. Either set @Required to field 'mobile_button_text_colour' or migrate using RealmObjectSchema.setNullable().");
        }
        // Last of the 25 field checks. A field added to the model needs its own block here and a
        // raised column count above.
        if (!columnTypes.containsKey("mobile_button_corner_radius")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'mobile_button_corner_radius' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("mobile_button_corner_radius") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'mobile_button_corner_radius' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.mobile_button_corner_radiusIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'mobile_button_corner_radius' is required. Either set @Required to field 'mobile_button_corner_radius' or migrate using RealmObjectSchema.setNullable().");
        }

        // Reached only when every check passed. The returned info carries the indices that
        // accessors and insert paths use for this Realm.
        return columnInfo;
    }

    /**
     * validateTable uses the same literal when it looks the table up.
     */
    public static String getTableName() {
        return "class_StoreLocations";
    }

    /**
     * Returns the shared unmodifiable list, the same instance on every call.
     */
    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    /**
     * Creates a row from a JSONObject. With update true it first tries to reuse the row whose
     * client_id matches. Only keys present in the JSON are written. A missing key leaves an
     * existing row's value, or a new row's initial value, untouched. An explicit JSON null clears
     * a String field but throws IllegalArgumentException for the int, double and boolean fields.
     */
    @SuppressWarnings("cast")
    public static StoreLocations createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // No field is excluded. The list goes to createObjectInternal when a new row is made.
        final List<String> excludeFields = Collections.<String> emptyList();
        StoreLocations obj = null;
        // Update path: looks up the key column and searches it with the JSON value read as a long.
        // -1 means no row matched.
        if (update) {
            Table table = realm.getTable(StoreLocations.class);
            long pkColumnIndex = table.getPrimaryKey();
            long rowIndex = -1L;
            // JSONObject.isNull is true both for a JSON null and for a missing key. Without
            // client_id, rowIndex stays -1 and obj stays null, so control falls into the creation
            // branch, which throws.
            if (!json.isNull("client_id")) {
                rowIndex = table.findFirstLong(pkColumnIndex, json.getLong("client_id"));
            }
            if (rowIndex != -1L) {
                // Binds a proxy to the found row through the per-thread context with defaults
                // refused (false), so nothing written during construction reaches the row. clear()
                // in finally empties the slot even if construction throws.
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.schema.getColumnInfo(StoreLocations.class), false, Collections.<String> emptyList());
                    obj = new io.realm.StoreLocationsRealmProxy();
                } finally {
                    objectContext.clear();
                }
            }
        }
        // Creation path, taken when update is false or no row matched. Example: {"client_id": 12}
        // with update true and no row 12 creates a new row with key 12, with defaults accepted
        // (true).
        if (obj == null) {
            // has() is tested before isNull, so a missing key gets this message instead of falling
            // into the null branch.
            if (!json.has("client_id")) {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'client_id'.");
            }
            // An explicit JSON null for the key passes a null primary-key value to
            // createObjectInternal. This method does no further check on it.
            if (json.isNull("client_id")) {
                obj = (io.realm.StoreLocationsRealmProxy) realm.createObjectInternal(StoreLocations.class, null, true, excludeFields);
            } else {
                // The key is read with getInt here, while the update lookup above uses getLong.
                obj = (io.realm.StoreLocationsRealmProxy) realm.createObjectInternal(StoreLocations.class, json.getInt("client_id"), true, excludeFields);
            }
        }
        // client_id is not set among the fields below, because it was written when the row was
        // created or already matched. A null primitive throws. By then the row has already been
        // created or found, and this method does not remove it.
        if (json.has("account_id")) {
            if (json.isNull("account_id")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'account_id' to null.");
            } else {
                ((StoreLocationsRealmProxyInterface) obj).realmSet$account_id((int) json.getInt("account_id"));
            }
        }
        // String fields accept JSON null and store null. Any other value is read with getString.
        if (json.has("client_code")) {
            if (json.isNull("client_code")) {
                ((StoreLocationsRealmProxyInterface) obj).realmSet$client_code(null);
            } else {
                ((StoreLocationsRealmProxyInterface) obj).realmSet$client_code((String) json.getString("client_code"));
            }
        }
        if (json.has("client_url")) {
            if (json.isNull("client_url")) {
                ((StoreLocationsRealmProxyInterface) obj).realmSet$client_url(null);
            } else {
                ((StoreLocationsRealmProxyInterface) obj).realmSet$client_url((String) json.getString("client_url"));
            }
        }
        if (json.has("client_account_name")) {
            if (json.isNull("client_account_name")) {
                ((StoreLocationsRealmProxyInterface) obj).realmSet$client_account_name(null);
            } else {
                ((StoreLocationsRealmProxyInterface) obj).realmSet$client_account_name((String) json.getString("client_account_name"));
            }
        }
        if (json.has("client_address")) {
            if (json.isNull("client_address")) {
                ((StoreLocationsRealmProxyInterface) obj).realmSet$client_address(null);
            } else {
                ((StoreLocationsRealmProxyInterface) obj).realmSet$client_address((String) json.getString("client_address"));
            }
        }
        if (json.has("client_suburb")) {
            if (json.isNull("client_suburb")) {
                ((StoreLocationsRealmProxyInterface) obj).realmSet$client_suburb(null);
            } else {
                ((StoreLocationsRealmProxyInterface) obj).realmSet$client_suburb((String) json.getString("client_suburb"));
            }
        }
        if (json.has("client_postcode")) {
            if (json.isNull("client_postcode")) {
                ((StoreLocationsRealmProxyInterface) obj).realmSet$client_postcode(null);
            } else {
                ((StoreLocationsRealmProxyInterface) obj).realmSet$client_postcode((String) json.getString("client_postcode"));
            }
        }
        if (json.has("client_state")) {
            if (json.isNull("client_state")) {
                ((StoreLocationsRealmProxyInterface) obj).realmSet$client_state(null);
            } else {
                ((StoreLocationsRealmProxyInterface) obj).realmSet$client_state((String) json.getString("client_state"));
            }
        }
        // lat is read with getDouble. A JSON null throws because the column is a required double.
        if (json.has("lat")) {
            if (json.isNull("lat")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'lat' to null.");
            } else {
                ((StoreLocationsRealmProxyInterface) obj).realmSet$lat((double) json.getDouble("lat"));
            }
        }
        // lng follows the same rule as lat.
        if (json.has("lng")) {
            if (json.isNull("lng")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'lng' to null.");
            } else {
                ((StoreLocationsRealmProxyInterface) obj).realmSet$lng((double) json.getDouble("lng"));
            }
        }
        if (json.has("client_phone")) {
            if (json.isNull("client_phone")) {
                ((StoreLocationsRealmProxyInterface) obj).realmSet$client_phone(null);
            } else {
                ((StoreLocationsRealmProxyInterface) obj).realmSet$client_phone((String) json.getString("client_phone"));
            }
        }
        if (json.has("timezone")) {
            if (json.isNull("timezone")) {
                ((StoreLocationsRealmProxyInterface) obj).realmSet$timezone(null);
            } else {
                ((StoreLocationsRealmProxyInterface) obj).realmSet$timezone((String) json.getString("timezone"));
            }
        }
        // store_open is read with getBoolean. A JSON null throws because the column is required.
        if (json.has("store_open")) {
            if (json.isNull("store_open")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'store_open' to null.");
            } else {
                ((StoreLocationsRealmProxyInterface) obj).realmSet$store_open((boolean) json.getBoolean("store_open"));
            }
        }
        if (json.has("mobile_background_image_url")) {
            if (json.isNull("mobile_background_image_url")) {
                ((StoreLocationsRealmProxyInterface) obj).realmSet$mobile_background_image_url(null);
            } else {
                ((StoreLocationsRealmProxyInterface) obj).realmSet$mobile_background_image_url((String) json.getString("mobile_background_image_url"));
            }
        }
        if (json.has("mobile_logo_url")) {
            if (json.isNull("mobile_logo_url")) {
                ((StoreLocationsRealmProxyInterface) obj).realmSet$mobile_logo_url(null);
            } else {
                ((StoreLocationsRealmProxyInterface) obj).realmSet$mobile_logo_url((String) json.getString("mobile_logo_url"));
            }
        }
        if (json.has("mobile_background_colour")) {
            if (json.isNull("mobile_background_colour")) {
                ((StoreLocationsRealmProxyInterface) obj).realmSet$mobile_background_colour(null);
            } else {
                ((StoreLocationsRealmProxyInterface) obj).realmSet$mobile_background_colour((String) json.getString("mobile_background_colour"));
            }
        }
        if (json.has("mobile_font_colour")) {
            if (json.isNull("mobile_font_colour")) {
                ((StoreLocationsRealmProxyInterface) obj).realmSet$mobile_font_colour(null);
            } else {
                ((StoreLocationsRealmProxyInterface) obj).realmSet$mobile_font_colour((String) json.getString("mobile_font_colour"));
            }
        }
        if (json.has("mobile_header_colour")) {
            if (json.isNull("mobile_header_colour")) {
                ((StoreLocationsRealmProxyInterface) obj).realmSet$mobile_header_colour(null);
            } else {
                ((StoreLocationsRealmProxyInterface) obj).realmSet$mobile_header_colour((String) json.getString("mobile_header_colour"));
            }
        }
        if (json.has("mobile_primary_colour")) {
            if (json.isNull("mobile_primary_colour")) {
                ((StoreLocationsRealmProxyInterface) obj).realmSet$mobile_primary_colour(null);
            } else {
                ((StoreLocationsRealmProxyInterface) obj).realmSet$mobile_primary_colour((String) json.getString("mobile_primary_colour"));
            }
        }
        if (json.has("mobile_secondary_colour")) {
            if (json.isNull("mobile_secondary_colour")) {
                ((StoreLocationsRealmProxyInterface) obj).realmSet$mobile_secondary_colour(null);
            } else {
                ((StoreLocationsRealmProxyInterface) obj).realmSet$mobile_secondary_colour((String) json.getString("mobile_secondary_colour"));
            }
        }
        if (json.has("mobile_label_colour")) {
            if (json.isNull("mobile_label_colour")) {
                ((StoreLocationsRealmProxyInterface) obj).realmSet$mobile_label_colour(null);
            } else {
                ((StoreLocationsRealmProxyInterface) obj).realmSet$mobile_label_colour((String) json.getString("mobile_label_colour"));
            }
        }
        if (json.has("mobile_button_colour")) {
            if (json.isNull("mobile_button_colour")) {
                ((StoreLocationsRealmProxyInterface) obj).realmSet$mobile_button_colour(null);
            } else {
                ((StoreLocationsRealmProxyInterface) obj).realmSet$mobile_button_colour((String) json.getString("mobile_button_colour"));
            }
        }
        if (json.has("mobile_button_text_colour")) {
            if (json.isNull("mobile_button_text_colour")) {
                ((StoreLocationsRealmProxyInterface) obj).realmSet$mobile_button_text_colour(null);
            } else {
                ((StoreLocationsRealmProxyInterface) obj).realmSet$mobile_button_text_colour((String) json.getString("mobile_button_text_colour"));
            }
        }
        // Last field. Keys not handled in this method, if present in the JSON, are ignored.
        if (json.has("mobile_button_corner_radius")) {
            if (json.isNull("mobile_button_corner_radius")) {
                ((StoreLocationsRealmProxyInterface) obj).realmSet$mobile_button_corner_radius(null);
            } else {
                ((StoreLocationsRealmProxyInterface) obj).realmSet$mobile_button_corner_radius((String) json.getString("mobile_button_corner_radius"));
            }
        }
        // Returns the managed object: either the proxy bound to the existing row or the newly
        // created one.
        return obj;
    }

    /**
     * Reads one JSON object from a stream into a plain StoreLocations, and only afterwards copies
     * it into the Realm with copyToRealm. If the stream fails midway or the key is missing,
     * nothing has reached the Realm yet. It does not look up an existing row the way the
     * JSONObject variant does.
     */
    @TargetApi(11)
    public static StoreLocations createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        // A plain model instance. The realmSet$ calls below act on it, not on any row.
        StoreLocations obj = new StoreLocations();
        // Becomes true only after a non-null client_id has been read. It is checked once the
        // object ends.
        boolean jsonHasPrimaryKey = false;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            // Names are compared one after another. A name that appears twice is applied twice, so
            // its last value wins.
            if (name.equals("account_id")) {
                // peek looks at the next token without consuming it. A null is consumed with
                // skipValue before the exception, since the int, double and boolean fields reject
                // null.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'account_id' to null.");
                } else {
                    ((StoreLocationsRealmProxyInterface) obj).realmSet$account_id((int) reader.nextInt());
                }
            } else if (name.equals("client_id")) {
                // A null key is rejected at once, not left to the missing-key check after the
                // loop.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'client_id' to null.");
                } else {
                    ((StoreLocationsRealmProxyInterface) obj).realmSet$client_id((int) reader.nextInt());
                }
                // Reached only after a successful nextInt, because the null branch throws.
                jsonHasPrimaryKey = true;
            } else if (name.equals("client_code")) {
                // Nullable strings: a JSON null is consumed and stored as null, and any other
                // value is read with nextString.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((StoreLocationsRealmProxyInterface) obj).realmSet$client_code(null);
                } else {
                    ((StoreLocationsRealmProxyInterface) obj).realmSet$client_code((String) reader.nextString());
                }
            } else if (name.equals("client_url")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((StoreLocationsRealmProxyInterface) obj).realmSet$client_url(null);
                } else {
                    ((StoreLocationsRealmProxyInterface) obj).realmSet$client_url((String) reader.nextString());
                }
            } else if (name.equals("client_account_name")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((StoreLocationsRealmProxyInterface) obj).realmSet$client_account_name(null);
                } else {
                    ((StoreLocationsRealmProxyInterface) obj).realmSet$client_account_name((String) reader.nextString());
                }
            } else if (name.equals("client_address")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((StoreLocationsRealmProxyInterface) obj).realmSet$client_address(null);
                } else {
                    ((StoreLocationsRealmProxyInterface) obj).realmSet$client_address((String) reader.nextString());
                }
            } else if (name.equals("client_suburb")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((StoreLocationsRealmProxyInterface) obj).realmSet$client_suburb(null);
                } else {
                    ((StoreLocationsRealmProxyInterface) obj).realmSet$client_suburb((String) reader.nextString());
                }
            } else if (name.equals("client_postcode")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((StoreLocationsRealmProxyInterface) obj).realmSet$client_postcode(null);
                } else {
                    ((StoreLocationsRealmProxyInterface) obj).realmSet$client_postcode((String) reader.nextString());
                }
            } else if (name.equals("client_state")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((StoreLocationsRealmProxyInterface) obj).realmSet$client_state(null);
                } else {
                    ((StoreLocationsRealmProxyInterface) obj).realmSet$client_state((String) reader.nextString());
                }
            } else if (name.equals("lat")) {
                // lat is read with nextDouble. A null throws because the column is a required
                // double.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'lat' to null.");
                } else {
                    ((StoreLocationsRealmProxyInterface) obj).realmSet$lat((double) reader.nextDouble());
                }
            } else if (name.equals("lng")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'lng' to null.");
                } else {
                    ((StoreLocationsRealmProxyInterface) obj).realmSet$lng((double) reader.nextDouble());
                }
            } else if (name.equals("client_phone")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((StoreLocationsRealmProxyInterface) obj).realmSet$client_phone(null);
                } else {
                    ((StoreLocationsRealmProxyInterface) obj).realmSet$client_phone((String) reader.nextString());
                }
            } else if (name.equals("timezone")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((StoreLocationsRealmProxyInterface) obj).realmSet$timezone(null);
                } else {
                    ((StoreLocationsRealmProxyInterface) obj).realmSet$timezone((String) reader.nextString());
                }
            } else if (name.equals("store_open")) {
                // store_open is read with nextBoolean. A null throws because the column is
                // required.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'store_open' to null.");
                } else {
                    ((StoreLocationsRealmProxyInterface) obj).realmSet$store_open((boolean) reader.nextBoolean());
                }
            } else if (name.equals("mobile_background_image_url")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((StoreLocationsRealmProxyInterface) obj).realmSet$mobile_background_image_url(null);
                } else {
                    ((StoreLocationsRealmProxyInterface) obj).realmSet$mobile_background_image_url((String) reader.nextString());
                }
            } else if (name.equals("mobile_logo_url")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((StoreLocationsRealmProxyInterface) obj).realmSet$mobile_logo_url(null);
                } else {
                    ((StoreLocationsRealmProxyInterface) obj).realmSet$mobile_logo_url((String) reader.nextString());
                }
            } else if (name.equals("mobile_background_colour")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((StoreLocationsRealmProxyInterface) obj).realmSet$mobile_background_colour(null);
                } else {
                    ((StoreLocationsRealmProxyInterface) obj).realmSet$mobile_background_colour((String) reader.nextString());
                }
            } else if (name.equals("mobile_font_colour")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((StoreLocationsRealmProxyInterface) obj).realmSet$mobile_font_colour(null);
                } else {
                    ((StoreLocationsRealmProxyInterface) obj).realmSet$mobile_font_colour((String) reader.nextString());
                }
            } else if (name.equals("mobile_header_colour")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((StoreLocationsRealmProxyInterface) obj).realmSet$mobile_header_colour(null);
                } else {
                    ((StoreLocationsRealmProxyInterface) obj).realmSet$mobile_header_colour((String) reader.nextString());
                }
            } else if (name.equals("mobile_primary_colour")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((StoreLocationsRealmProxyInterface) obj).realmSet$mobile_primary_colour(null);
                } else {
                    ((StoreLocationsRealmProxyInterface) obj).realmSet$mobile_primary_colour((String) reader.nextString());
                }
            } else if (name.equals("mobile_secondary_colour")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((StoreLocationsRealmProxyInterface) obj).realmSet$mobile_secondary_colour(null);
                } else {
                    ((StoreLocationsRealmProxyInterface) obj).realmSet$mobile_secondary_colour((String) reader.nextString());
                }
            } else if (name.equals("mobile_label_colour")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((StoreLocationsRealmProxyInterface) obj).realmSet$mobile_label_colour(null);
                } else {
                    ((StoreLocationsRealmProxyInterface) obj).realmSet$mobile_label_colour((String) reader.nextString());
                }
            } else if (name.equals("mobile_button_colour")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((StoreLocationsRealmProxyInterface) obj).realmSet$mobile_button_colour(null);
                } else {
                    ((StoreLocationsRealmProxyInterface) obj).realmSet$mobile_button_colour((String) reader.nextString());
                }
            } else if (name.equals("mobile_button_text_colour")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((StoreLocationsRealmProxyInterface) obj).realmSet$mobile_button_text_colour(null);
                } else {
                    ((StoreLocationsRealmProxyInterface) obj).realmSet$mobile_button_text_colour((String) reader.nextString());
                }
            } else if (name.equals("mobile_button_corner_radius")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((StoreLocationsRealmProxyInterface) obj).realmSet$mobile_button_corner_radius(null);
                } else {
                    ((StoreLocationsRealmProxyInterface) obj).realmSet$mobile_button_corner_radius((String) reader.nextString());
                }
            } else {
                // Unknown names are skipped together with their whole value, including nested
                // objects or arrays, so extra keys in the input are tolerated.
                reader.skipValue();
            }
        }
        // Consumes the closing brace, leaving the reader after this object.
        reader.endObject();
        // Example: {"lat": 1.5} sets lat on the plain object, then throws here because no
        // client_id was read; the Realm is untouched.
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'client_id'.");
        }
        // copyToRealm returns the managed copy, which replaces the local reference before it is
        // returned.
        obj = realm.copyToRealm(obj);
        return obj;
    }

    /**
     * Turns an object into a managed one in realm. Order matters: objects from another thread are
     * rejected, objects already in this Realm's file are returned unchanged, then the per-call
     * cache is consulted, and only then is the Realm touched. With update true, an existing row
     * with the same client_id is overwritten through update; otherwise copy creates a new row.
     */
    public static StoreLocations copyOrUpdate(Realm realm, StoreLocations object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        // A managed object whose realm has a different threadId is rejected before any of its
        // getters run.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().threadId != realm.threadId) {
            throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
        }
        // Same file path means the object already lives in this Realm, so no copy is made and the
        // cache is left unchanged.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return object;
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache maps source objects to the proxies already produced in this operation, so a
        // source passed twice yields one row.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (StoreLocations) cachedRealmObject;
        } else {
            StoreLocations realmObject = null;
            // canUpdate starts as update and drops to false when no row matches, so update true
            // with an unknown key still ends in copy.
            boolean canUpdate = update;
            if (canUpdate) {
                Table table = realm.getTable(StoreLocations.class);
                long pkColumnIndex = table.getPrimaryKey();
                // The key is read through the interface, which works for both plain and managed
                // sources.
                long rowIndex = table.findFirstLong(pkColumnIndex, ((StoreLocationsRealmProxyInterface) object).realmGet$client_id());
                if (rowIndex != -1L) {
                    try {
                        // Binds a proxy to the matched row with defaults refused. The cache entry
                        // is added before update runs.
                        objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.schema.getColumnInfo(StoreLocations.class), false, Collections.<String> emptyList());
                        realmObject = new io.realm.StoreLocationsRealmProxy();
                        cache.put(object, (RealmObjectProxy) realmObject);
                    } finally {
                        objectContext.clear();
                    }
                } else {
                    canUpdate = false;
                }
            }

            if (canUpdate) {
                // Overwrites every non-key field of the bound row with the source's values.
                return update(realm, realmObject, object, cache);
            } else {
                // Creates a new row keyed by the source's client_id and fills it from the source.
                return copy(realm, object, update, cache);
            }
        }
    }

    /**
     * Creates a new row keyed by newObject's client_id and copies the other 24 fields into it
     * through the proxy's setters. If newObject was already handled in this operation, the cached
     * proxy is returned and no row is created.
     */
    public static StoreLocations copy(Realm realm, StoreLocations newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (StoreLocations) cachedRealmObject;
        } else {
            // Defaults refused (false) and no excluded fields. The primary key is supplied here,
            // which is why client_id is absent from the setters below.
            StoreLocations realmObject = realm.createObjectInternal(StoreLocations.class, ((StoreLocationsRealmProxyInterface) newObject).realmGet$client_id(), false, Collections.<String>emptyList());
            // Cached before the fields are copied, as copyOrUpdate also does.
            cache.put(newObject, (RealmObjectProxy) realmObject);
        StoreLocationsRealmProxyInterface realmObjectSource = (StoreLocationsRealmProxyInterface) newObject;
            StoreLocationsRealmProxyInterface realmObjectCopy = (StoreLocationsRealmProxyInterface) realmObject;
            // These setters run after construction has finished, so each one checks the realm and
            // writes through the row. The fields are independent, so their order does not matter.
            realmObjectCopy.realmSet$account_id(realmObjectSource.realmGet$account_id());
            realmObjectCopy.realmSet$client_code(realmObjectSource.realmGet$client_code());
            realmObjectCopy.realmSet$client_url(realmObjectSource.realmGet$client_url());
            realmObjectCopy.realmSet$client_account_name(realmObjectSource.realmGet$client_account_name());
            realmObjectCopy.realmSet$client_address(realmObjectSource.realmGet$client_address());
            realmObjectCopy.realmSet$client_suburb(realmObjectSource.realmGet$client_suburb());
            realmObjectCopy.realmSet$client_postcode(realmObjectSource.realmGet$client_postcode());
            realmObjectCopy.realmSet$client_state(realmObjectSource.realmGet$client_state());
            realmObjectCopy.realmSet$lat(realmObjectSource.realmGet$lat());
            realmObjectCopy.realmSet$lng(realmObjectSource.realmGet$lng());
            realmObjectCopy.realmSet$client_phone(realmObjectSource.realmGet$client_phone());
            realmObjectCopy.realmSet$timezone(realmObjectSource.realmGet$timezone());
            realmObjectCopy.realmSet$store_open(realmObjectSource.realmGet$store_open());
            realmObjectCopy.realmSet$mobile_background_image_url(realmObjectSource.realmGet$mobile_background_image_url());
            realmObjectCopy.realmSet$mobile_logo_url(realmObjectSource.realmGet$mobile_logo_url());
            realmObjectCopy.realmSet$mobile_background_colour(realmObjectSource.realmGet$mobile_background_colour());
            realmObjectCopy.realmSet$mobile_font_colour(realmObjectSource.realmGet$mobile_font_colour());
            realmObjectCopy.realmSet$mobile_header_colour(realmObjectSource.realmGet$mobile_header_colour());
            realmObjectCopy.realmSet$mobile_primary_colour(realmObjectSource.realmGet$mobile_primary_colour());
            realmObjectCopy.realmSet$mobile_secondary_colour(realmObjectSource.realmGet$mobile_secondary_colour());
            realmObjectCopy.realmSet$mobile_label_colour(realmObjectSource.realmGet$mobile_label_colour());
            realmObjectCopy.realmSet$mobile_button_colour(realmObjectSource.realmGet$mobile_button_colour());
            realmObjectCopy.realmSet$mobile_button_text_colour(realmObjectSource.realmGet$mobile_button_text_colour());
            realmObjectCopy.realmSet$mobile_button_corner_radius(realmObjectSource.realmGet$mobile_button_corner_radius());
            return realmObject;
        }
    }

    /**
     * Writes one object into a new row with native table calls, without building a proxy, and
     * returns the row index. An object already managed by this Realm is not copied; its own row
     * index is returned. If a row with the same client_id exists,
     * Table.throwDuplicatePrimaryKeyException is called.
     */
    public static long insert(Realm realm, StoreLocations object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(StoreLocations.class);
        // The native pointer, column info and key column are fetched once and reused for every set
        // call below.
        long tableNativePtr = table.getNativePtr();
        StoreLocationsColumnInfo columnInfo = (StoreLocationsColumnInfo) realm.schema.getColumnInfo(StoreLocations.class);
        long pkColumnIndex = table.getPrimaryKey();
        long rowIndex = -1L;
        // The int key is boxed here. nativeFindFirstInt returns -1 when no row holds that key.
        Integer primaryKeyValue = ((StoreLocationsRealmProxyInterface) object).realmGet$client_id();
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((StoreLocationsRealmProxyInterface) object).realmGet$client_id());
        }
        // A new key creates a row with the key already in place. An existing key is an error here,
        // because this is an insert and not an upsert.
        if (rowIndex == -1L) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, ((StoreLocationsRealmProxyInterface) object).realmGet$client_id());
        } else {
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // Records which row this object went to, for callers that share the cache.
        cache.put(object, rowIndex);
        // The trailing false marks ordinary writes, not defaults. Primitive fields are always
        // written, so a Java default such as 0 or false is stored as it is.
        Table.nativeSetLong(tableNativePtr, columnInfo.account_idIndex, rowIndex, ((StoreLocationsRealmProxyInterface) object).realmGet$account_id(), false);
        // Null strings are skipped instead of being written as null, because the row has just been
        // created and there is no earlier value to clear.
        String realmGet$client_code = ((StoreLocationsRealmProxyInterface) object).realmGet$client_code();
        if (realmGet$client_code != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.client_codeIndex, rowIndex, realmGet$client_code, false);
        }
        String realmGet$client_url = ((StoreLocationsRealmProxyInterface) object).realmGet$client_url();
        if (realmGet$client_url != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.client_urlIndex, rowIndex, realmGet$client_url, false);
        }
        String realmGet$client_account_name = ((StoreLocationsRealmProxyInterface) object).realmGet$client_account_name();
        if (realmGet$client_account_name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.client_account_nameIndex, rowIndex, realmGet$client_account_name, false);
        }
        String realmGet$client_address = ((StoreLocationsRealmProxyInterface) object).realmGet$client_address();
        if (realmGet$client_address != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.client_addressIndex, rowIndex, realmGet$client_address, false);
        }
        String realmGet$client_suburb = ((StoreLocationsRealmProxyInterface) object).realmGet$client_suburb();
        if (realmGet$client_suburb != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.client_suburbIndex, rowIndex, realmGet$client_suburb, false);
        }
        String realmGet$client_postcode = ((StoreLocationsRealmProxyInterface) object).realmGet$client_postcode();
        if (realmGet$client_postcode != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.client_postcodeIndex, rowIndex, realmGet$client_postcode, false);
        }
        String realmGet$client_state = ((StoreLocationsRealmProxyInterface) object).realmGet$client_state();
        if (realmGet$client_state != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.client_stateIndex, rowIndex, realmGet$client_state, false);
        }
        // lat and lng are written unconditionally, since primitive doubles have no null.
        Table.nativeSetDouble(tableNativePtr, columnInfo.latIndex, rowIndex, ((StoreLocationsRealmProxyInterface) object).realmGet$lat(), false);
        Table.nativeSetDouble(tableNativePtr, columnInfo.lngIndex, rowIndex, ((StoreLocationsRealmProxyInterface) object).realmGet$lng(), false);
        String realmGet$client_phone = ((StoreLocationsRealmProxyInterface) object).realmGet$client_phone();
        if (realmGet$client_phone != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.client_phoneIndex, rowIndex, realmGet$client_phone, false);
        }
        String realmGet$timezone = ((StoreLocationsRealmProxyInterface) object).realmGet$timezone();
        if (realmGet$timezone != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.timezoneIndex, rowIndex, realmGet$timezone, false);
        }
        // store_open is written unconditionally as a primitive boolean.
        Table.nativeSetBoolean(tableNativePtr, columnInfo.store_openIndex, rowIndex, ((StoreLocationsRealmProxyInterface) object).realmGet$store_open(), false);
        String realmGet$mobile_background_image_url = ((StoreLocationsRealmProxyInterface) object).realmGet$mobile_background_image_url();
        if (realmGet$mobile_background_image_url != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.mobile_background_image_urlIndex, rowIndex, realmGet$mobile_background_image_url, false);
        }
        String realmGet$mobile_logo_url = ((StoreLocationsRealmProxyInterface) object).realmGet$mobile_logo_url();
        if (realmGet$mobile_logo_url != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.mobile_logo_urlIndex, rowIndex, realmGet$mobile_logo_url, false);
        }
        String realmGet$mobile_background_colour = ((StoreLocationsRealmProxyInterface) object).realmGet$mobile_background_colour();
        if (realmGet$mobile_background_colour != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.mobile_background_colourIndex, rowIndex, realmGet$mobile_background_colour, false);
        }
        String realmGet$mobile_font_colour = ((StoreLocationsRealmProxyInterface) object).realmGet$mobile_font_colour();
        if (realmGet$mobile_font_colour != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.mobile_font_colourIndex, rowIndex, realmGet$mobile_font_colour, false);
        }
        String realmGet$mobile_header_colour = ((StoreLocationsRealmProxyInterface) object).realmGet$mobile_header_colour();
        if (realmGet$mobile_header_colour != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.mobile_header_colourIndex, rowIndex, realmGet$mobile_header_colour, false);
        }
        String realmGet$mobile_primary_colour = ((StoreLocationsRealmProxyInterface) object).realmGet$mobile_primary_colour();
        if (realmGet$mobile_primary_colour != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.mobile_primary_colourIndex, rowIndex, realmGet$mobile_primary_colour, false);
        }
        String realmGet$mobile_secondary_colour = ((StoreLocationsRealmProxyInterface) object).realmGet$mobile_secondary_colour();
        if (realmGet$mobile_secondary_colour != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.mobile_secondary_colourIndex, rowIndex, realmGet$mobile_secondary_colour, false);
        }
        String realmGet$mobile_label_colour = ((StoreLocationsRealmProxyInterface) object).realmGet$mobile_label_colour();
        if (realmGet$mobile_label_colour != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.mobile_label_colourIndex, rowIndex, realmGet$mobile_label_colour, false);
        }
        String realmGet$mobile_button_colour = ((StoreLocationsRealmProxyInterface) object).realmGet$mobile_button_colour();
        if (realmGet$mobile_button_colour != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.mobile_button_colourIndex, rowIndex, realmGet$mobile_button_colour, false);
        }
        String realmGet$mobile_button_text_colour = ((StoreLocationsRealmProxyInterface) object).realmGet$mobile_button_text_colour();
        if (realmGet$mobile_button_text_colour != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.mobile_button_text_colourIndex, rowIndex, realmGet$mobile_button_text_colour, false);
        }
        String realmGet$mobile_button_corner_radius = ((StoreLocationsRealmProxyInterface) object).realmGet$mobile_button_corner_radius();
        if (realmGet$mobile_button_corner_radius != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.mobile_button_corner_radiusIndex, rowIndex, realmGet$mobile_button_corner_radius, false);
        }
        // Index of the newly created row.
        return rowIndex;
    }

    /**
     * Bulk form of insert. Table, native pointer, column info and key column are looked up once
     * before the loop. Objects already in the cache are skipped, so an object repeated in the
     * iterator is written once. A managed object of this Realm is only recorded with its own row
     * index.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(StoreLocations.class);
        long tableNativePtr = table.getNativePtr();
        StoreLocationsColumnInfo columnInfo = (StoreLocationsColumnInfo) realm.schema.getColumnInfo(StoreLocations.class);
        long pkColumnIndex = table.getPrimaryKey();
        while (objects.hasNext()) {
            // The cast throws ClassCastException if the iterator yields another model type.
            StoreLocations object = (StoreLocations) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    // Recorded in the cache so a later occurrence of the same object is skipped as
                    // well.
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                long rowIndex = -1L;
                Integer primaryKeyValue = ((StoreLocationsRealmProxyInterface) object).realmGet$client_id();
                if (primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((StoreLocationsRealmProxyInterface) object).realmGet$client_id());
                }
                if (rowIndex == -1L) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, ((StoreLocationsRealmProxyInterface) object).realmGet$client_id());
                } else {
                    // As in the single insert, an existing key is an error. Rows already written
                    // for earlier objects in the loop are not undone by this method.
                    Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
                }
                // Cached before the field writes, as in the single-object form.
                cache.put(object, rowIndex);
                Table.nativeSetLong(tableNativePtr, columnInfo.account_idIndex, rowIndex, ((StoreLocationsRealmProxyInterface) object).realmGet$account_id(), false);
                String realmGet$client_code = ((StoreLocationsRealmProxyInterface) object).realmGet$client_code();
                if (realmGet$client_code != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.client_codeIndex, rowIndex, realmGet$client_code, false);
                }
                String realmGet$client_url = ((StoreLocationsRealmProxyInterface) object).realmGet$client_url();
                if (realmGet$client_url != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.client_urlIndex, rowIndex, realmGet$client_url, false);
                }
                String realmGet$client_account_name = ((StoreLocationsRealmProxyInterface) object).realmGet$client_account_name();
                if (realmGet$client_account_name != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.client_account_nameIndex, rowIndex, realmGet$client_account_name, false);
                }
                String realmGet$client_address = ((StoreLocationsRealmProxyInterface) object).realmGet$client_address();
                if (realmGet$client_address != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.client_addressIndex, rowIndex, realmGet$client_address, false);
                }
                String realmGet$client_suburb = ((StoreLocationsRealmProxyInterface) object).realmGet$client_suburb();
                if (realmGet$client_suburb != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.client_suburbIndex, rowIndex, realmGet$client_suburb, false);
                }
                String realmGet$client_postcode = ((StoreLocationsRealmProxyInterface) object).realmGet$client_postcode();
                if (realmGet$client_postcode != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.client_postcodeIndex, rowIndex, realmGet$client_postcode, false);
                }
                String realmGet$client_state = ((StoreLocationsRealmProxyInterface) object).realmGet$client_state();
                if (realmGet$client_state != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.client_stateIndex, rowIndex, realmGet$client_state, false);
                }
                Table.nativeSetDouble(tableNativePtr, columnInfo.latIndex, rowIndex, ((StoreLocationsRealmProxyInterface) object).realmGet$lat(), false);
                Table.nativeSetDouble(tableNativePtr, columnInfo.lngIndex, rowIndex, ((StoreLocationsRealmProxyInterface) object).realmGet$lng(), false);
                String realmGet$client_phone = ((StoreLocationsRealmProxyInterface) object).realmGet$client_phone();
                if (realmGet$client_phone != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.client_phoneIndex, rowIndex, realmGet$client_phone, false);
                }
                String realmGet$timezone = ((StoreLocationsRealmProxyInterface) object).realmGet$timezone();
                if (realmGet$timezone != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.timezoneIndex, rowIndex, realmGet$timezone, false);
                }
                Table.nativeSetBoolean(tableNativePtr, columnInfo.store_openIndex, rowIndex, ((StoreLocationsRealmProxyInterface) object).realmGet$store_open(), false);
                String realmGet$mobile_background_image_url = ((StoreLocationsRealmProxyInterface) object).realmGet$mobile_background_image_url();
                if (realmGet$mobile_background_image_url != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.mobile_background_image_urlIndex, rowIndex, realmGet$mobile_background_image_url, false);
                }
                String realmGet$mobile_logo_url = ((StoreLocationsRealmProxyInterface) object).realmGet$mobile_logo_url();
                if (realmGet$mobile_logo_url != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.mobile_logo_urlIndex, rowIndex, realmGet$mobile_logo_url, false);
                }
                String realmGet$mobile_background_colour = ((StoreLocationsRealmProxyInterface) object).realmGet$mobile_background_colour();
                if (realmGet$mobile_background_colour != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.mobile_background_colourIndex, rowIndex, realmGet$mobile_background_colour, false);
                }
                String realmGet$mobile_font_colour = ((StoreLocationsRealmProxyInterface) object).realmGet$mobile_font_colour();
                if (realmGet$mobile_font_colour != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.mobile_font_colourIndex, rowIndex, realmGet$mobile_font_colour, false);
                }
                String realmGet$mobile_header_colour = ((StoreLocationsRealmProxyInterface) object).realmGet$mobile_header_colour();
                if (realmGet$mobile_header_colour != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.mobile_header_colourIndex, rowIndex, realmGet$mobile_header_colour, false);
                }
                String realmGet$mobile_primary_colour = ((StoreLocationsRealmProxyInterface) object).realmGet$mobile_primary_colour();
                if (realmGet$mobile_primary_colour != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.mobile_primary_colourIndex, rowIndex, realmGet$mobile_primary_colour, false);
                }
                String realmGet$mobile_secondary_colour = ((StoreLocationsRealmProxyInterface) object).realmGet$mobile_secondary_colour();
                if (realmGet$mobile_secondary_colour != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.mobile_secondary_colourIndex, rowIndex, realmGet$mobile_secondary_colour, false);
                }
                String realmGet$mobile_label_colour = ((StoreLocationsRealmProxyInterface) object).realmGet$mobile_label_colour();
                if (realmGet$mobile_label_colour != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.mobile_label_colourIndex, rowIndex, realmGet$mobile_label_colour, false);
                }
                String realmGet$mobile_button_colour = ((StoreLocationsRealmProxyInterface) object).realmGet$mobile_button_colour();
                if (realmGet$mobile_button_colour != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.mobile_button_colourIndex, rowIndex, realmGet$mobile_button_colour, false);
                }
                String realmGet$mobile_button_text_colour = ((StoreLocationsRealmProxyInterface) object).realmGet$mobile_button_text_colour();
                if (realmGet$mobile_button_text_colour != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.mobile_button_text_colourIndex, rowIndex, realmGet$mobile_button_text_colour, false);
                }
                String realmGet$mobile_button_corner_radius = ((StoreLocationsRealmProxyInterface) object).realmGet$mobile_button_corner_radius();
                if (realmGet$mobile_button_corner_radius != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.mobile_button_corner_radiusIndex, rowIndex, realmGet$mobile_button_corner_radius, false);
                }
            }
        }
    }

    /**
     * Upsert form: finds the row with the same client_id or creates one, then writes the 24 other
     * fields. An existing key is reused instead of rejected. Every String field is written even
     * when null, because the row may hold an older value that has to be replaced.
     */
    public static long insertOrUpdate(Realm realm, StoreLocations object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(StoreLocations.class);
        long tableNativePtr = table.getNativePtr();
        StoreLocationsColumnInfo columnInfo = (StoreLocationsColumnInfo) realm.schema.getColumnInfo(StoreLocations.class);
        long pkColumnIndex = table.getPrimaryKey();
        long rowIndex = -1L;
        Integer primaryKeyValue = ((StoreLocationsRealmProxyInterface) object).realmGet$client_id();
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((StoreLocationsRealmProxyInterface) object).realmGet$client_id());
        }
        // No duplicate check here: a matching row is simply reused and overwritten.
        if (rowIndex == -1L) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, ((StoreLocationsRealmProxyInterface) object).realmGet$client_id());
        }
        cache.put(object, rowIndex);
        Table.nativeSetLong(tableNativePtr, columnInfo.account_idIndex, rowIndex, ((StoreLocationsRealmProxyInterface) object).realmGet$account_id(), false);
        String realmGet$client_code = ((StoreLocationsRealmProxyInterface) object).realmGet$client_code();
        if (realmGet$client_code != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.client_codeIndex, rowIndex, realmGet$client_code, false);
        } else {
            // Example: row 5 holds client_code "A". Upserting an object with key 5 and a null
            // client_code reaches this branch and clears the cell.
            Table.nativeSetNull(tableNativePtr, columnInfo.client_codeIndex, rowIndex, false);
        }
        String realmGet$client_url = ((StoreLocationsRealmProxyInterface) object).realmGet$client_url();
        if (realmGet$client_url != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.client_urlIndex, rowIndex, realmGet$client_url, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.client_urlIndex, rowIndex, false);
        }
        String realmGet$client_account_name = ((StoreLocationsRealmProxyInterface) object).realmGet$client_account_name();
        if (realmGet$client_account_name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.client_account_nameIndex, rowIndex, realmGet$client_account_name, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.client_account_nameIndex, rowIndex, false);
        }
        String realmGet$client_address = ((StoreLocationsRealmProxyInterface) object).realmGet$client_address();
        if (realmGet$client_address != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.client_addressIndex, rowIndex, realmGet$client_address, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.client_addressIndex, rowIndex, false);
        }
        String realmGet$client_suburb = ((StoreLocationsRealmProxyInterface) object).realmGet$client_suburb();
        if (realmGet$client_suburb != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.client_suburbIndex, rowIndex, realmGet$client_suburb, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.client_suburbIndex, rowIndex, false);
        }
        String realmGet$client_postcode = ((StoreLocationsRealmProxyInterface) object).realmGet$client_postcode();
        if (realmGet$client_postcode != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.client_postcodeIndex, rowIndex, realmGet$client_postcode, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.client_postcodeIndex, rowIndex, false);
        }
        String realmGet$client_state = ((StoreLocationsRealmProxyInterface) object).realmGet$client_state();
        if (realmGet$client_state != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.client_stateIndex, rowIndex, realmGet$client_state, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.client_stateIndex, rowIndex, false);
        }
        Table.nativeSetDouble(tableNativePtr, columnInfo.latIndex, rowIndex, ((StoreLocationsRealmProxyInterface) object).realmGet$lat(), false);
        Table.nativeSetDouble(tableNativePtr, columnInfo.lngIndex, rowIndex, ((StoreLocationsRealmProxyInterface) object).realmGet$lng(), false);
        String realmGet$client_phone = ((StoreLocationsRealmProxyInterface) object).realmGet$client_phone();
        if (realmGet$client_phone != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.client_phoneIndex, rowIndex, realmGet$client_phone, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.client_phoneIndex, rowIndex, false);
        }
        String realmGet$timezone = ((StoreLocationsRealmProxyInterface) object).realmGet$timezone();
        if (realmGet$timezone != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.timezoneIndex, rowIndex, realmGet$timezone, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.timezoneIndex, rowIndex, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.store_openIndex, rowIndex, ((StoreLocationsRealmProxyInterface) object).realmGet$store_open(), false);
        String realmGet$mobile_background_image_url = ((StoreLocationsRealmProxyInterface) object).realmGet$mobile_background_image_url();
        if (realmGet$mobile_background_image_url != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.mobile_background_image_urlIndex, rowIndex, realmGet$mobile_background_image_url, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.mobile_background_image_urlIndex, rowIndex, false);
        }
        String realmGet$mobile_logo_url = ((StoreLocationsRealmProxyInterface) object).realmGet$mobile_logo_url();
        if (realmGet$mobile_logo_url != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.mobile_logo_urlIndex, rowIndex, realmGet$mobile_logo_url, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.mobile_logo_urlIndex, rowIndex, false);
        }
        String realmGet$mobile_background_colour = ((StoreLocationsRealmProxyInterface) object).realmGet$mobile_background_colour();
        if (realmGet$mobile_background_colour != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.mobile_background_colourIndex, rowIndex, realmGet$mobile_background_colour, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.mobile_background_colourIndex, rowIndex, false);
        }
        String realmGet$mobile_font_colour = ((StoreLocationsRealmProxyInterface) object).realmGet$mobile_font_colour();
        if (realmGet$mobile_font_colour != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.mobile_font_colourIndex, rowIndex, realmGet$mobile_font_colour, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.mobile_font_colourIndex, rowIndex, false);
        }
        String realmGet$mobile_header_colour = ((StoreLocationsRealmProxyInterface) object).realmGet$mobile_header_colour();
        if (realmGet$mobile_header_colour != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.mobile_header_colourIndex, rowIndex, realmGet$mobile_header_colour, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.mobile_header_colourIndex, rowIndex, false);
        }
        String realmGet$mobile_primary_colour = ((StoreLocationsRealmProxyInterface) object).realmGet$mobile_primary_colour();
        if (realmGet$mobile_primary_colour != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.mobile_primary_colourIndex, rowIndex, realmGet$mobile_primary_colour, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.mobile_primary_colourIndex, rowIndex, false);
        }
        String realmGet$mobile_secondary_colour = ((StoreLocationsRealmProxyInterface) object).realmGet$mobile_secondary_colour();
        if (realmGet$mobile_secondary_colour != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.mobile_secondary_colourIndex, rowIndex, realmGet$mobile_secondary_colour, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.mobile_secondary_colourIndex, rowIndex, false);
        }
        String realmGet$mobile_label_colour = ((StoreLocationsRealmProxyInterface) object).realmGet$mobile_label_colour();
        if (realmGet$mobile_label_colour != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.mobile_label_colourIndex, rowIndex, realmGet$mobile_label_colour, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.mobile_label_colourIndex, rowIndex, false);
        }
        String realmGet$mobile_button_colour = ((StoreLocationsRealmProxyInterface) object).realmGet$mobile_button_colour();
        if (realmGet$mobile_button_colour != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.mobile_button_colourIndex, rowIndex, realmGet$mobile_button_colour, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.mobile_button_colourIndex, rowIndex, false);
        }
        String realmGet$mobile_button_text_colour = ((StoreLocationsRealmProxyInterface) object).realmGet$mobile_button_text_colour();
        if (realmGet$mobile_button_text_colour != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.mobile_button_text_colourIndex, rowIndex, realmGet$mobile_button_text_colour, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.mobile_button_text_colourIndex, rowIndex, false);
        }
        String realmGet$mobile_button_corner_radius = ((StoreLocationsRealmProxyInterface) object).realmGet$mobile_button_corner_radius();
        if (realmGet$mobile_button_corner_radius != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.mobile_button_corner_radiusIndex, rowIndex, realmGet$mobile_button_corner_radius, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.mobile_button_corner_radiusIndex, rowIndex, false);
        }
        // Index of the row written, either reused or newly created.
        return rowIndex;
    }

    /**
     * Bulk upsert. It combines the loop and cache handling of the bulk insert with the per-field
     * writes of the single upsert, including explicit nulls for String fields.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(StoreLocations.class);
        long tableNativePtr = table.getNativePtr();
        StoreLocationsColumnInfo columnInfo = (StoreLocationsColumnInfo) realm.schema.getColumnInfo(StoreLocations.class);
        long pkColumnIndex = table.getPrimaryKey();
        while (objects.hasNext()) {
            StoreLocations object = (StoreLocations) objects.next();
            // Skips objects already handled in this call or in an earlier call that shared the
            // cache.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                long rowIndex = -1L;
                Integer primaryKeyValue = ((StoreLocationsRealmProxyInterface) object).realmGet$client_id();
                if (primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((StoreLocationsRealmProxyInterface) object).realmGet$client_id());
                }
                if (rowIndex == -1L) {
                    // Only an unknown key creates a row. A known key reuses its row, and all
                    // fields are rewritten below.
                    rowIndex = OsObject.createRowWithPrimaryKey(table, ((StoreLocationsRealmProxyInterface) object).realmGet$client_id());
                }
                cache.put(object, rowIndex);
                Table.nativeSetLong(tableNativePtr, columnInfo.account_idIndex, rowIndex, ((StoreLocationsRealmProxyInterface) object).realmGet$account_id(), false);
                String realmGet$client_code = ((StoreLocationsRealmProxyInterface) object).realmGet$client_code();
                if (realmGet$client_code != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.client_codeIndex, rowIndex, realmGet$client_code, false);
                } else {
                    // Nulls are written out so that an older value on a reused row does not
                    // survive.
                    Table.nativeSetNull(tableNativePtr, columnInfo.client_codeIndex, rowIndex, false);
                }
                String realmGet$client_url = ((StoreLocationsRealmProxyInterface) object).realmGet$client_url();
                if (realmGet$client_url != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.client_urlIndex, rowIndex, realmGet$client_url, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.client_urlIndex, rowIndex, false);
                }
                String realmGet$client_account_name = ((StoreLocationsRealmProxyInterface) object).realmGet$client_account_name();
                if (realmGet$client_account_name != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.client_account_nameIndex, rowIndex, realmGet$client_account_name, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.client_account_nameIndex, rowIndex, false);
                }
                String realmGet$client_address = ((StoreLocationsRealmProxyInterface) object).realmGet$client_address();
                if (realmGet$client_address != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.client_addressIndex, rowIndex, realmGet$client_address, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.client_addressIndex, rowIndex, false);
                }
                String realmGet$client_suburb = ((StoreLocationsRealmProxyInterface) object).realmGet$client_suburb();
                if (realmGet$client_suburb != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.client_suburbIndex, rowIndex, realmGet$client_suburb, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.client_suburbIndex, rowIndex, false);
                }
                String realmGet$client_postcode = ((StoreLocationsRealmProxyInterface) object).realmGet$client_postcode();
                if (realmGet$client_postcode != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.client_postcodeIndex, rowIndex, realmGet$client_postcode, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.client_postcodeIndex, rowIndex, false);
                }
                String realmGet$client_state = ((StoreLocationsRealmProxyInterface) object).realmGet$client_state();
                if (realmGet$client_state != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.client_stateIndex, rowIndex, realmGet$client_state, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.client_stateIndex, rowIndex, false);
                }
                Table.nativeSetDouble(tableNativePtr, columnInfo.latIndex, rowIndex, ((StoreLocationsRealmProxyInterface) object).realmGet$lat(), false);
                Table.nativeSetDouble(tableNativePtr, columnInfo.lngIndex, rowIndex, ((StoreLocationsRealmProxyInterface) object).realmGet$lng(), false);
                String realmGet$client_phone = ((StoreLocationsRealmProxyInterface) object).realmGet$client_phone();
                if (realmGet$client_phone != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.client_phoneIndex, rowIndex, realmGet$client_phone, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.client_phoneIndex, rowIndex, false);
                }
                String realmGet$timezone = ((StoreLocationsRealmProxyInterface) object).realmGet$timezone();
                if (realmGet$timezone != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.timezoneIndex, rowIndex, realmGet$timezone, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.timezoneIndex, rowIndex, false);
                }
                Table.nativeSetBoolean(tableNativePtr, columnInfo.store_openIndex, rowIndex, ((StoreLocationsRealmProxyInterface) object).realmGet$store_open(), false);
                String realmGet$mobile_background_image_url = ((StoreLocationsRealmProxyInterface) object).realmGet$mobile_background_image_url();
                if (realmGet$mobile_background_image_url != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.mobile_background_image_urlIndex, rowIndex, realmGet$mobile_background_image_url, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.mobile_background_image_urlIndex, rowIndex, false);
                }
                String realmGet$mobile_logo_url = ((StoreLocationsRealmProxyInterface) object).realmGet$mobile_logo_url();
                if (realmGet$mobile_logo_url != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.mobile_logo_urlIndex, rowIndex, realmGet$mobile_logo_url, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.mobile_logo_urlIndex, rowIndex, false);
                }
                String realmGet$mobile_background_colour = ((StoreLocationsRealmProxyInterface) object).realmGet$mobile_background_colour();
                if (realmGet$mobile_background_colour != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.mobile_background_colourIndex, rowIndex, realmGet$mobile_background_colour, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.mobile_background_colourIndex, rowIndex, false);
                }
                String realmGet$mobile_font_colour = ((StoreLocationsRealmProxyInterface) object).realmGet$mobile_font_colour();
                if (realmGet$mobile_font_colour != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.mobile_font_colourIndex, rowIndex, realmGet$mobile_font_colour, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.mobile_font_colourIndex, rowIndex, false);
                }
                String realmGet$mobile_header_colour = ((StoreLocationsRealmProxyInterface) object).realmGet$mobile_header_colour();
                if (realmGet$mobile_header_colour != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.mobile_header_colourIndex, rowIndex, realmGet$mobile_header_colour, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.mobile_header_colourIndex, rowIndex, false);
                }
                String realmGet$mobile_primary_colour = ((StoreLocationsRealmProxyInterface) object).realmGet$mobile_primary_colour();
                if (realmGet$mobile_primary_colour != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.mobile_primary_colourIndex, rowIndex, realmGet$mobile_primary_colour, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.mobile_primary_colourIndex, rowIndex, false);
                }
                String realmGet$mobile_secondary_colour = ((StoreLocationsRealmProxyInterface) object).realmGet$mobile_secondary_colour();
                if (realmGet$mobile_secondary_colour != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.mobile_secondary_colourIndex, rowIndex, realmGet$mobile_secondary_colour, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.mobile_secondary_colourIndex, rowIndex, false);
                }
                String realmGet$mobile_label_colour = ((StoreLocationsRealmProxyInterface) object).realmGet$mobile_label_colour();
                if (realmGet$mobile_label_colour != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.mobile_label_colourIndex, rowIndex, realmGet$mobile_label_colour, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.mobile_label_colourIndex, rowIndex, false);
                }
                String realmGet$mobile_button_colour = ((StoreLocationsRealmProxyInterface) object).realmGet$mobile_button_colour();
                if (realmGet$mobile_button_colour != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.mobile_button_colourIndex, rowIndex, realmGet$mobile_button_colour, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.mobile_button_colourIndex, rowIndex, false);
                }
                String realmGet$mobile_button_text_colour = ((StoreLocationsRealmProxyInterface) object).realmGet$mobile_button_text_colour();
                if (realmGet$mobile_button_text_colour != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.mobile_button_text_colourIndex, rowIndex, realmGet$mobile_button_text_colour, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.mobile_button_text_colourIndex, rowIndex, false);
                }
                String realmGet$mobile_button_corner_radius = ((StoreLocationsRealmProxyInterface) object).realmGet$mobile_button_corner_radius();
                if (realmGet$mobile_button_corner_radius != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.mobile_button_corner_radiusIndex, rowIndex, realmGet$mobile_button_corner_radius, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.mobile_button_corner_radiusIndex, rowIndex, false);
                }
            }
        }
    }

    /**
     * Builds a plain StoreLocations holding the row's current values, for use outside the Realm.
     * currentDepth and maxDepth limit how deep copying goes. The cache keeps one plain copy per
     * source object, together with the shallowest depth at which that source was reached.
     */
    public static StoreLocations createDetachedCopy(StoreLocations realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // Past the depth limit, or for a null source, the result is null. For example, maxDepth 0
        // with currentDepth 1 gives null.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        StoreLocations unmanagedObject;
        // First visit: a fresh instance is cached with the current depth before its fields are
        // filled.
        if (cachedObject == null) {
            unmanagedObject = new StoreLocations();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                // Example: a source cached at depth 2 and met again at depth 3 returns the cached
                // copy unchanged.
                return (StoreLocations)cachedObject.object;
            }
            // Met at a shallower depth, say 1 after 2: the same instance is reused, its minDepth
            // is lowered to 1 and its fields are written again below.
            unmanagedObject = (StoreLocations)cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        StoreLocationsRealmProxyInterface unmanagedCopy = (StoreLocationsRealmProxyInterface) unmanagedObject;
        StoreLocationsRealmProxyInterface realmSource = (StoreLocationsRealmProxyInterface) realmObject;
        unmanagedCopy.realmSet$account_id(realmSource.realmGet$account_id());
        // Unlike copy and update, client_id is set here, because the plain object has no row that
        // holds the key.
        unmanagedCopy.realmSet$client_id(realmSource.realmGet$client_id());
        unmanagedCopy.realmSet$client_code(realmSource.realmGet$client_code());
        unmanagedCopy.realmSet$client_url(realmSource.realmGet$client_url());
        unmanagedCopy.realmSet$client_account_name(realmSource.realmGet$client_account_name());
        unmanagedCopy.realmSet$client_address(realmSource.realmGet$client_address());
        unmanagedCopy.realmSet$client_suburb(realmSource.realmGet$client_suburb());
        unmanagedCopy.realmSet$client_postcode(realmSource.realmGet$client_postcode());
        unmanagedCopy.realmSet$client_state(realmSource.realmGet$client_state());
        unmanagedCopy.realmSet$lat(realmSource.realmGet$lat());
        unmanagedCopy.realmSet$lng(realmSource.realmGet$lng());
        unmanagedCopy.realmSet$client_phone(realmSource.realmGet$client_phone());
        unmanagedCopy.realmSet$timezone(realmSource.realmGet$timezone());
        unmanagedCopy.realmSet$store_open(realmSource.realmGet$store_open());
        unmanagedCopy.realmSet$mobile_background_image_url(realmSource.realmGet$mobile_background_image_url());
        unmanagedCopy.realmSet$mobile_logo_url(realmSource.realmGet$mobile_logo_url());
        unmanagedCopy.realmSet$mobile_background_colour(realmSource.realmGet$mobile_background_colour());
        unmanagedCopy.realmSet$mobile_font_colour(realmSource.realmGet$mobile_font_colour());
        unmanagedCopy.realmSet$mobile_header_colour(realmSource.realmGet$mobile_header_colour());
        unmanagedCopy.realmSet$mobile_primary_colour(realmSource.realmGet$mobile_primary_colour());
        unmanagedCopy.realmSet$mobile_secondary_colour(realmSource.realmGet$mobile_secondary_colour());
        unmanagedCopy.realmSet$mobile_label_colour(realmSource.realmGet$mobile_label_colour());
        unmanagedCopy.realmSet$mobile_button_colour(realmSource.realmGet$mobile_button_colour());
        unmanagedCopy.realmSet$mobile_button_text_colour(realmSource.realmGet$mobile_button_text_colour());
        unmanagedCopy.realmSet$mobile_button_corner_radius(realmSource.realmGet$mobile_button_corner_radius());
        // Returns the plain copy. Later changes to the row do not reach it.
        return unmanagedObject;
    }

    /**
     * Overwrites realmObject, a proxy bound to an existing row, with newObject's values for every
     * field except client_id, which already matched in copyOrUpdate. Returns that same proxy.
     */
    static StoreLocations update(Realm realm, StoreLocations realmObject, StoreLocations newObject, Map<RealmModel, RealmObjectProxy> cache) {
        StoreLocationsRealmProxyInterface realmObjectTarget = (StoreLocationsRealmProxyInterface) realmObject;
        StoreLocationsRealmProxyInterface realmObjectSource = (StoreLocationsRealmProxyInterface) newObject;
        // Construction has finished, so each setter checks the realm and writes through the row.
        // Primitive fields always take the source's value, including 0 or false.
        realmObjectTarget.realmSet$account_id(realmObjectSource.realmGet$account_id());
        realmObjectTarget.realmSet$client_code(realmObjectSource.realmGet$client_code());
        realmObjectTarget.realmSet$client_url(realmObjectSource.realmGet$client_url());
        realmObjectTarget.realmSet$client_account_name(realmObjectSource.realmGet$client_account_name());
        realmObjectTarget.realmSet$client_address(realmObjectSource.realmGet$client_address());
        realmObjectTarget.realmSet$client_suburb(realmObjectSource.realmGet$client_suburb());
        realmObjectTarget.realmSet$client_postcode(realmObjectSource.realmGet$client_postcode());
        realmObjectTarget.realmSet$client_state(realmObjectSource.realmGet$client_state());
        realmObjectTarget.realmSet$lat(realmObjectSource.realmGet$lat());
        realmObjectTarget.realmSet$lng(realmObjectSource.realmGet$lng());
        realmObjectTarget.realmSet$client_phone(realmObjectSource.realmGet$client_phone());
        realmObjectTarget.realmSet$timezone(realmObjectSource.realmGet$timezone());
        realmObjectTarget.realmSet$store_open(realmObjectSource.realmGet$store_open());
        realmObjectTarget.realmSet$mobile_background_image_url(realmObjectSource.realmGet$mobile_background_image_url());
        realmObjectTarget.realmSet$mobile_logo_url(realmObjectSource.realmGet$mobile_logo_url());
        realmObjectTarget.realmSet$mobile_background_colour(realmObjectSource.realmGet$mobile_background_colour());
        realmObjectTarget.realmSet$mobile_font_colour(realmObjectSource.realmGet$mobile_font_colour());
        realmObjectTarget.realmSet$mobile_header_colour(realmObjectSource.realmGet$mobile_header_colour());
        realmObjectTarget.realmSet$mobile_primary_colour(realmObjectSource.realmGet$mobile_primary_colour());
        realmObjectTarget.realmSet$mobile_secondary_colour(realmObjectSource.realmGet$mobile_secondary_colour());
        realmObjectTarget.realmSet$mobile_label_colour(realmObjectSource.realmGet$mobile_label_colour());
        realmObjectTarget.realmSet$mobile_button_colour(realmObjectSource.realmGet$mobile_button_colour());
        realmObjectTarget.realmSet$mobile_button_text_colour(realmObjectSource.realmGet$mobile_button_text_colour());
        realmObjectTarget.realmSet$mobile_button_corner_radius(realmObjectSource.realmGet$mobile_button_corner_radius());
        return realmObject;
    }

    /**
     * Lists every field as {name:value} inside "StoreLocations = proxy[...]", for example
     * StoreLocations = proxy[{account_id:3},{client_id:12},{client_code:null},...]. An object for
     * which RealmObject.isValid is false gives "Invalid object" and no fields are read.
     */
    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        // Checked first, because the getters below would otherwise throw on a closed realm or a
        // removed row.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("StoreLocations = proxy[");
        stringBuilder.append("{account_id:");
        stringBuilder.append(realmGet$account_id());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{client_id:");
        stringBuilder.append(realmGet$client_id());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{client_code:");
        // Nullable strings print as the text null. Each of these getters is called twice, once for
        // the test and once for the value.
        stringBuilder.append(realmGet$client_code() != null ? realmGet$client_code() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{client_url:");
        stringBuilder.append(realmGet$client_url() != null ? realmGet$client_url() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{client_account_name:");
        stringBuilder.append(realmGet$client_account_name() != null ? realmGet$client_account_name() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{client_address:");
        stringBuilder.append(realmGet$client_address() != null ? realmGet$client_address() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{client_suburb:");
        stringBuilder.append(realmGet$client_suburb() != null ? realmGet$client_suburb() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{client_postcode:");
        stringBuilder.append(realmGet$client_postcode() != null ? realmGet$client_postcode() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{client_state:");
        stringBuilder.append(realmGet$client_state() != null ? realmGet$client_state() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{lat:");
        stringBuilder.append(realmGet$lat());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{lng:");
        stringBuilder.append(realmGet$lng());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{client_phone:");
        stringBuilder.append(realmGet$client_phone() != null ? realmGet$client_phone() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{timezone:");
        stringBuilder.append(realmGet$timezone() != null ? realmGet$timezone() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{store_open:");
        stringBuilder.append(realmGet$store_open());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{mobile_background_image_url:");
        stringBuilder.append(realmGet$mobile_background_image_url() != null ? realmGet$mobile_background_image_url() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{mobile_logo_url:");
        stringBuilder.append(realmGet$mobile_logo_url() != null ? realmGet$mobile_logo_url() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{mobile_background_colour:");
        stringBuilder.append(realmGet$mobile_background_colour() != null ? realmGet$mobile_background_colour() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{mobile_font_colour:");
        stringBuilder.append(realmGet$mobile_font_colour() != null ? realmGet$mobile_font_colour() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{mobile_header_colour:");
        stringBuilder.append(realmGet$mobile_header_colour() != null ? realmGet$mobile_header_colour() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{mobile_primary_colour:");
        stringBuilder.append(realmGet$mobile_primary_colour() != null ? realmGet$mobile_primary_colour() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{mobile_secondary_colour:");
        stringBuilder.append(realmGet$mobile_secondary_colour() != null ? realmGet$mobile_secondary_colour() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{mobile_label_colour:");
        stringBuilder.append(realmGet$mobile_label_colour() != null ? realmGet$mobile_label_colour() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{mobile_button_colour:");
        stringBuilder.append(realmGet$mobile_button_colour() != null ? realmGet$mobile_button_colour() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{mobile_button_text_colour:");
        stringBuilder.append(realmGet$mobile_button_text_colour() != null ? realmGet$mobile_button_text_colour() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{mobile_button_corner_radius:");
        stringBuilder.append(realmGet$mobile_button_corner_radius() != null ? realmGet$mobile_button_corner_radius() : "null");
        stringBuilder.append("}");
        // Closes the list with no trailing comma, since each field except the last is followed by
        // ",".
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Gives the static helpers access to this proxy's state. They compare its realm's path and
     * thread to decide whether an object is already managed by the target Realm.
     */
    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Hashes where the object lives, not what it holds: realm path, table name and row index,
     * combined with the common 17 and 31 multipliers. Changing a field does not change the hash,
     * and two proxies for the same row hash alike, as equals requires.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();

        int result = 17;
        // A null path or table name adds 0 instead of throwing.
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit index into 32 bits by XOR of its two halves. For index 5 the high half
        // is 0, so the term is 5.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Matches hashCode: two proxies are equal when realm path, table name and row index all match.
     * getClass must match exactly, so a plain StoreLocations never equals a proxy, even with
     * identical values.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        StoreLocationsRealmProxy aStoreLocations = (StoreLocationsRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aStoreLocations.proxyState.getRealm$realm().getPath();
        // Null-aware comparison: two null paths count as equal, and one null path against a
        // non-null one does not.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aStoreLocations.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Same row index in the same table of the same file means the same stored object.
        if (proxyState.getRow$realm().getIndex() != aStoreLocations.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }

}
