package analytics;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

/** Takes upload results: a 2xx with no error is a success, anything else a failure, which is logged. */
public final class EventSink {
    // Response bodies of successful uploads, by app id.
    public final Map<String, byte[]> delivered = new HashMap<>();

    public void handleUploadResult(String appId, int code, Throwable error, byte[] body, Map headers) {
        // Only 200 to 299 with no error counts. A 304 or a redirect is a failure.
        if (code >= 200 && code < 300 && error == null) {
            // A later success for the same app id replaces the earlier body.
            delivered.put(appId, body);
        } else {
            Log.w("FA", "Network upload failed. code, error: " + code + ", " + error);
        }
    }
}
