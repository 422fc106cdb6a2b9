// Stand-in for the Flutter engine's JNI bridge: records the refresh rate it is given.
package io.flutter.embedding.engine;

public final class FlutterJNI {
    public float refreshRateFPS;

    public void setRefreshRateFPS(float refreshRateFPS) {
        this.refreshRateFPS = refreshRateFPS;
    }
}
