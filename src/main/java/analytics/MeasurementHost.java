package analytics;

import android.os.Looper;

import clock.Host;

/** The measurement side that owns the session: its worker looper, state, tracker, log and events. */
public final class MeasurementHost {
    public final Object host;
    public final Looper worker;
    public boolean initialized;
    final SessionState state = new SessionState();
    final EventLogger logger = new EventLogger();
    final SessionTracker tracker;
    final EventRecorder events;

    public MeasurementHost(EventRecorder events, SessionTracker tracker, Looper worker) {
        this.events = events;
        this.host = events.host;
        this.tracker = tracker;
        this.worker = worker;
    }

    public void checkOnWorkerThread() {
        if (Looper.myLooper() != worker) {
            throw new IllegalStateException("Call expected from worker thread");
        }
    }

    public void checkInitialized() {
        if (!initialized) {
            throw new IllegalStateException("Not initialized");
        }
    }

    public SessionState sessionState() {
        return state;
    }

    public SessionTracker tracker() {
        return tracker;
    }

    public EventLogger logger() {
        return logger;
    }

    public EventRecorder events() {
        return events;
    }

    public Host clock() {
        return events.clock();
    }
}
