/*
 * Keeps per-app measurement data in a version-1 SQLite database, and onCreate builds its four
 * tables on first open. Every read and write goes through A(), which opens the writable database,
 * so whichever method runs first creates the file. The apps table holds one row per app and
 * user_attributes one row per app and property name, while trigger_uris and events only
 * accumulate. Single-row reads return null, and list reads an empty list, when nothing matches.
 */
package q1;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Bundle;
import android.os.Parcel;

import app.measurement.A1_2;
import app.measurement.EventData;
import app.measurement.ComponentHost;
import app.measurement.HostedComponent;
import app.measurement.AppInfo;
import app.measurement.UserProperty;

import java.util.ArrayList;
import java.util.List;

/**
 * The upload side's store: apps, their user properties, events and the trigger URIs.
 */
public final class MeasurementDatabase extends HostedComponent {
    public final SQLiteOpenHelper helper;

    public MeasurementDatabase(ComponentHost host) {
        super(host);
        helper = new SQLiteOpenHelper(host.zza(), "google_app_measurement.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE apps (app_id TEXT PRIMARY KEY, gmp_app_id TEXT, admob_app_id TEXT,"
                        + " enabled INTEGER, consent TEXT, dma TEXT, instance_id TEXT, default_params BLOB)");
                // value has no declared type, so SQLite keeps each value in its own storage class,
                // and properties() reads that class back with getType.
                db.execSQL("CREATE TABLE user_attributes (app_id TEXT, name TEXT, origin TEXT, value,"
                        + " set_timestamp INTEGER, PRIMARY KEY (app_id, name))");
                db.execSQL("CREATE TABLE trigger_uris (app_id TEXT, trigger_uri TEXT, timestamp_millis INTEGER, source INTEGER)");
                db.execSQL("CREATE TABLE events (app_id TEXT, origin TEXT, name TEXT, params BLOB, timestamp INTEGER)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    public SQLiteDatabase A() {
        return helper.getWritableDatabase();
    }

    // Opens the database at start, creating its tables the first time.
    public void F0() {
        A();
    }

    /**
     * Checks for the database file without opening it, so unlike A() it never creates the file or
     * its tables.
     */
    public boolean f0() {
        return getContext().getDatabasePath(helper.getDatabaseName()).exists();
    }

    public AppInfo app(String appId) {
        try (Cursor row = A().query("apps", new String[]{"gmp_app_id", "admob_app_id", "enabled", "consent", "dma"},
                "app_id = ?", new String[]{appId}, null, null, null)) {
            // Gives null when the app has no row. enabled is stored as 1 or 0 and read back as a
            // boolean by comparing with 0.
            return row.moveToFirst() ? new AppInfo(appId, row.getString(0), row.getString(1), row.getInt(2) != 0,
                    row.getString(3), row.getString(4)) : null;
        }
    }

    /**
     * Reads one named column of the app's row as a string, or null when the app has no row or the
     * column holds null.
     */
    public String column(String appId, String column) {
        try (Cursor row = A().query("apps", new String[]{column}, "app_id = ?", new String[]{appId}, null, null, null)) {
            return row.moveToFirst() ? row.getString(0) : null;
        }
    }

    // Stores the app's info with the given extra columns, keeping the rest of its row.
    public void putApp(AppInfo info, ContentValues values) {
        values.put("gmp_app_id", info.gmpAppId);
        values.put("admob_app_id", info.admobAppId);
        values.put("enabled", info.measurementEnabled);
        values.put("consent", info.storageConsent);
        values.put("dma", info.dmaConsent);
        // update returns the number of rows changed. A result of 0 means the app has no row yet,
        // so app_id is added and the same values are inserted. On update, columns absent from
        // values keep their old content. The caller's ContentValues is modified.
        if (A().update("apps", values, "app_id = ?", new String[]{info.appId}) == 0) {
            values.put("app_id", info.appId);
            A().insert("apps", null, values);
        }
    }

    public List<A1_2> triggerUris(String appId) {
        List<A1_2> found = new ArrayList<>();
        // Ordering by rowid returns the URIs in insertion order.
        try (Cursor row = A().query("trigger_uris", new String[]{"trigger_uri", "timestamp_millis", "source"},
                "app_id = ?", new String[]{appId}, null, null, "rowid")) {
            while (row.moveToNext()) {
                found.add(new A1_2(row.getString(0), row.getLong(1), row.getInt(2)));
            }
        }
        return found;
    }

    // An origin of null gives the properties of every origin.
    public List<UserProperty> properties(String appId, String origin) {
        List<UserProperty> found = new ArrayList<>();
        // Results come back sorted by property name.
        try (Cursor row = A().query("user_attributes", new String[]{"name", "value", "origin", "set_timestamp"},
                origin == null ? "app_id = ?" : "app_id = ? AND origin = ?",
                origin == null ? new String[]{appId} : new String[]{appId, origin}, null, null, "name")) {
            while (row.moveToNext()) {
                int type = row.getType(1);
                // The stored type picks the Java type: INTEGER gives Long, FLOAT gives Double, and
                // anything else is read as a String.
                Object value = type == Cursor.FIELD_TYPE_INTEGER ? (Object) row.getLong(1)
                        : type == Cursor.FIELD_TYPE_FLOAT ? (Object) row.getDouble(1) : row.getString(1);
                found.add(new UserProperty(row.getString(0), value, row.getString(2), row.getLong(3)));
            }
        }
        return found;
    }

    public void putProperty(String appId, UserProperty property) {
        ContentValues values = new ContentValues();
        values.put("app_id", appId);
        values.put("name", property.name);
        values.put("origin", property.origin);
        values.put("set_timestamp", property.time);
        Object value = property.value;
        // Double is tested before Number because a Double is also a Number. Other numbers are
        // stored via longValue, so an Integer 7 stores as 7.
        if (value instanceof Double) {
            values.put("value", (Double) value);
        } else if (value instanceof Number) {
            values.put("value", ((Number) value).longValue());
        } else {
            values.put("value", String.valueOf(value));
        }
        // The primary key is (app_id, name), so REPLACE overwrites the app's existing property of
        // that name whatever its origin.
        A().insertWithOnConflict("user_attributes", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public void deleteProperty(String appId, String name) {
        A().delete("user_attributes", "app_id = ? AND name = ?", new String[]{appId, name});
    }

    public void putEvent(String appId, EventData event) {
        ContentValues values = new ContentValues();
        values.put("app_id", appId);
        values.put("origin", event.origin);
        values.put("name", event.name);
        // A null params bundle stores a null BLOB; otherwise the bundle is marshalled to bytes.
        values.put("params", event.params.bundle == null ? null : bytes(event.params.bundle));
        values.put("timestamp", event.timestamp);
        A().insert("events", null, values);
    }

    public static byte[] bytes(Bundle bundle) {
        Parcel parcel = Parcel.obtain();
        parcel.writeBundle(bundle);
        byte[] bytes = parcel.marshall();
        // recycle hands the Parcel back only after marshall has copied its contents into the
        // returned array.
        parcel.recycle();
        return bytes;
    }
}
