/*
 * Hosted component that checks network connectivity and sends measurement batches. uploadBatch
 * parses the request URL, serializes the batch and hands an UploadTask, carrying the headers and
 * the caller's UploadCallback, to the scheduler's network queue. readStream is a helper that
 * drains a connection's response body into a byte array.
 */
package app.measurement;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.google.android.gms.internal.measurement.zzfy;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.Collections;
import java.util.Map;

import q1.TaskScheduler;

public final class NetworkUploader extends HostedComponent {
    public NetworkUploader(ComponentHost host) {
        super(host);
    }

    /**
     * Reads in 1024-byte chunks and closes the stream on both success and failure, rethrowing any
     * error after closing.
     */
    public static byte[] readStream(HttpURLConnection httpURLConnection) throws IOException {
        InputStream inputStream = null;
        try {
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            inputStream = httpURLConnection.getInputStream();
            byte[] buffer = new byte[1024];
            while (true) {
                int read = inputStream.read(buffer);
                // Stops on 0 as well as on -1, the end-of-stream value.
                if (read <= 0) {
                    break;
                }
                byteArrayOutputStream.write(buffer, 0, read);
            }
            byte[] bytes = byteArrayOutputStream.toByteArray();
            if (inputStream != null) {
                inputStream.close();
            }
            return bytes;
        } catch (Throwable e) {
            if (inputStream != null) {
                inputStream.close();
            }
            throw e;
        }
    }

    /**
     * Returns true only for a connected active network; a missing ConnectivityManager, no active
     * network, or a SecurityException (such as a missing network-state permission) all give false.
     */
    public final boolean isNetworkAvailable() {
        w();
        ConnectivityManager connectivityManager = (ConnectivityManager) getContext().getSystemService("connectivity");
        NetworkInfo activeNetworkInfo = null;
        if (connectivityManager != null) {
            try {
                activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            } catch (SecurityException e) {
                return false;
            }
        }
        if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean isSupported() {
        return false;
    }

    /**
     * A malformed or unparsable URL is logged with the wrapped app id and the URL, and the batch
     * is dropped without calling uploadCallback.
     */
    public final void uploadBatch(String appId, UploadRequest request, zzfy.zzj batch, UploadCallback uploadCallback) {
        s();
        w();
        try {
            URL url = new URI(request.url).toURL();
            checkReady();
            byte[] payload = batch.zzca();
            TaskScheduler scheduler = getScheduler();
            Map map = request.headers;
            // Null headers become an empty map, so UploadTask never receives null.
            if (map == null) {
                map = Collections.emptyMap();
            }
            UploadTask uploadTask = new UploadTask(this, appId, url, payload, map, uploadCallback);
            scheduler.enqueueNetworkTask(uploadTask);
        } catch (IllegalArgumentException | MalformedURLException | URISyntaxException e) {
            zzj().f.c("Failed to parse URL. Not uploading MeasurementBatch. appId", MeasurementLogger.wrapAppId(appId), request.url);
        }
    }
}
