package app.measurement;

/**
 * The measurement's local data store.
 */
public final class I_2 extends ManagedComponent {
    public static final String DATABASE = "measurement_local.db";

    public I_2(q1.MeasurementService host) {
        super(host);
    }

    public boolean E() {
        return zza().deleteDatabase(DATABASE);
    }
}
