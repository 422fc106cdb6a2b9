/*
 * Class with two unrelated uses selected by kind. Kind 1 is a process-wide singleton tied to
 * FlutterJNI: getInstance creates it once, registers one display listener, and on first use
 * derives the frame interval in nanoseconds from display 0's refresh rate and reports that rate to
 * FlutterJNI. Kind 0 holds one event's name, origin, params and time, and converts to and from
 * EventData.
 */
package app.measurement;

import android.hardware.display.DisplayManager;
import android.os.Bundle;

import io.flutter.embedding.engine.FlutterJNI;

import messaging.IndexedCallback;

public final class RefreshRateHelper {
    public static RefreshRateHelper instance = null;

    public static io.flutter.view.q_2 displayListener = null;

    // 1 for the display refresh-rate helper, 0 for an event record.
    public final int kind;
    public Object source;
    public long timeValue;
    public final Object extra;
    public final Object target;

    public RefreshRateHelper(FlutterJNI flutterJNI) {
        this.kind = 1;
        // -1 marks the frame interval as not yet measured; getInstance fills it in.
        this.timeValue = -1;
        this.source = new io.flutter.view.r_2(this, 0L);
        this.extra = new IndexedCallback(this, 16);
        this.target = flutterJNI;
    }

    /**
     * The helper and the listener are each created only once, so later calls reuse the first
     * FlutterJNI passed here; only the rate report uses the argument given on each call.
     */
    public static RefreshRateHelper getInstance(DisplayManager displayManager, FlutterJNI flutterJNI) {
        if (instance == null) {
            instance = new RefreshRateHelper(flutterJNI);
        }
        if (displayListener == null) {
            io.flutter.view.q_2 listener = new io.flutter.view.q_2(instance, displayManager);
            displayListener = listener;
            displayManager.registerDisplayListener(listener, null);
        }
        if (instance.timeValue == -1) {
            float refreshRate = displayManager.getDisplay(0).getRefreshRate();
            // Nanoseconds per frame: a 60 Hz display gives 1e9 / 60, which truncates to 16666666.
            instance.timeValue = (long) (1.0E9d / refreshRate);
            flutterJNI.setRefreshRateFPS(refreshRate);
        }
        return instance;
    }

    public RefreshRateHelper(String name, String origin, Bundle params, long time) {
        this.kind = 0;
        this.target = name;
        this.source = origin;
        this.extra = params;
        this.timeValue = time;
    }

    public static RefreshRateHelper fromEvent(EventData event) {
        String name = event.name;
        return new RefreshRateHelper(name, event.origin, event.params.toBundle(), event.timestamp);
    }

    public final EventData toEvent() {
        // Copies the bundle, so changes to the returned event's params do not affect this record.
        return new EventData((String) this.target, new EventParams(new Bundle((Bundle) this.extra)), (String) this.source, this.timeValue);
    }

    @Override
    public final String toString() {
        switch (this.kind) {
            case 0:
                return "origin=" + ((String) this.source) + ",name=" + ((String) this.target) + ",params=" + ((Bundle) this.extra);
            default:
                return super.toString();
        }
    }
}
