/*
 * Owns the measurement's local database file. E deletes it through the context and returns whether
 * the deletion succeeded.
 */
package app.measurement;

import q1.MeasurementService;

/**
 * The measurement's local data store.
 */
public final class LocalDataStore extends ManagedComponent {
    public static final String DATABASE = "measurement_local.db";

    public LocalDataStore(MeasurementService host) {
        super(host);
    }

    public boolean E() {
        return zza().deleteDatabase(DATABASE);
    }
}
