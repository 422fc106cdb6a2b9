/*
 * Runs on the network queue: POSTs payload to url with the given headers as a fixed-length body,
 * reads the status, headers and body, then posts the outcome to the uploader's scheduler so
 * callback.onResult runs there. An IOException at any step is captured rather than thrown, and the
 * connection is disconnected in every case once opened.
 */
package app.measurement;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

/**
 * POSTs a batch on the network queue and reports the outcome on the worker.
 */
public final class UploadTask implements Runnable {
    public final NetworkUploader uploader;
    public final String appId;
    public final URL url;
    public final byte[] payload;
    public final Map headers;
    public final UploadCallback callback;

    public UploadTask(NetworkUploader uploader, String appId, URL url, byte[] payload, Map headers, UploadCallback callback) {
        this.uploader = uploader;
        this.appId = appId;
        this.url = url;
        this.payload = payload;
        this.headers = headers;
        this.callback = callback;
    }

    @Override
    public void run() {
        // These defaults survive a failed request: code 0, null body and headers, with error set.
        int code = 0;
        Throwable error = null;
        byte[] body = null;
        Map responseHeaders = null;
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) url.openConnection();
            connection.setDoOutput(true);
            connection.setRequestMethod("POST");
            // The map is raw, so keys and values are cast to String; addRequestProperty keeps
            // repeated header names instead of replacing them.
            for (Object header : headers.entrySet()) {
                Map.Entry entry = (Map.Entry) header;
                connection.addRequestProperty((String) entry.getKey(), (String) entry.getValue());
            }
            // Fixed-length streaming declares the body size up front so the connection streams the
            // payload instead of buffering it all.
            connection.setFixedLengthStreamingMode(payload.length);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(payload);
            }
            // If a later read throws, code may already hold the status while body stays null, and
            // the error is reported together with that status.
            code = connection.getResponseCode();
            responseHeaders = connection.getHeaderFields();
            body = NetworkUploader.readStream(connection);
        } catch (IOException e) {
            error = e;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
        // The lambda may capture only effectively final locals, hence these copies.
        int resultCode = code;
        Throwable resultError = error;
        byte[] resultBody = body;
        Map resultHeaders = responseHeaders;
        uploader.getScheduler().post(() -> callback.onResult(appId, resultCode, resultError, resultBody, resultHeaders));
    }
}
