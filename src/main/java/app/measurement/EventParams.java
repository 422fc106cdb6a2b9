package app.measurement;

import android.os.Bundle;

/** An event's parameters; toBundle hands out a copy. */
public final class EventParams {
    public final Bundle bundle;

    public EventParams(Bundle bundle) {
        // Stored without copying. Only toBundle copies.
        this.bundle = bundle;
    }

    public Bundle toBundle() {
        return new Bundle(bundle);
    }
}
