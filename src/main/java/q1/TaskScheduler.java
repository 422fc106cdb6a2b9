/*
 * Runs measurement work on one HandlerThread and network requests on a separate single-thread
 * executor, so each kind runs one task at a time in submission order. onInit starts the thread and
 * builds the handler that post uses, so post must not run before onInit.
 */
package q1;

import android.os.Handler;
import android.os.HandlerThread;

import app.measurement.ManagedComponent;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The measurement worker: one thread for the measurement's work and one executor for its network requests.
 */
public final class TaskScheduler extends ManagedComponent {
    public final HandlerThread thread = new HandlerThread("Measurement Worker");
    public final ExecutorService network = Executors.newSingleThreadExecutor();
    public Handler handler;

    public TaskScheduler(MeasurementService host) {
        super(host);
    }

    @Override
    protected void onInit() {
        thread.start();
        handler = new Handler(thread.getLooper());
    }

    @Override
    public void s() {
        // HandlerThread is a Thread, so the identity check compares the caller directly against
        // the worker.
        if (Thread.currentThread() != thread) {
            throw new IllegalStateException("Call expected from worker thread");
        }
    }

    public void post(Runnable runnable) {
        handler.post(runnable);
    }

    public void enqueueNetworkTask(Runnable runnable) {
        network.execute(runnable);
    }
}
