/*
 * Receives an upload's app id, response code, error, body and headers.
 */
package app.measurement;

import java.util.Map;

public interface UploadCallback {
    void onResult(String appId, int responseCode, Throwable error, byte[] response, Map headers);
}
