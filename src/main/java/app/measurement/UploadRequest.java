package app.measurement;

import java.util.Map;

/**
 * Where a measurement batch goes and the headers it is sent with.
 */
public final class UploadRequest {
    public final String url;
    /**
     * Raw type; nothing here checks key or value types.
     */
    public final Map headers;

    public UploadRequest(String url, Map headers) {
        this.url = url;
        this.headers = headers;
    }
}
