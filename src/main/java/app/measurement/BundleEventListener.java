/*
 * Callback contract that receives an event's origin, name and parameter bundle.
 */
package app.measurement;

import android.os.Bundle;

public interface BundleEventListener {
    void onEvent(String origin, String name, Bundle params);
}
