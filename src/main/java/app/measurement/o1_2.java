/*
 * Passes ServiceConnection callbacks to the ServiceConnector's worker through zzl().post, so
 * connection state changes are applied on the worker thread.
 */
package app.measurement;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import tasks.TaskRunnable;

/**
 * The connection's callbacks: each is handled on the worker.
 */
public final class o1_2 implements ServiceConnection {
    public final ServiceConnector c;

    public o1_2(ServiceConnector c) {
        this.c = c;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder binder) {
        // The cast to RemoteService happens inside the posted task, so a binder of another type
        // fails there, on the worker.
        c.zzl().post(() -> c.onConnected((RemoteService) binder));
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        c.zzl().post(new TaskRunnable(name, this, 13));
    }
}
