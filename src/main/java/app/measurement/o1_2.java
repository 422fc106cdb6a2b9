package app.measurement;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import tasks.TaskRunnable;

/**
 * The connection's callbacks: each is handled on the worker.
 */
public final class o1_2 implements ServiceConnection {
    public final h1_2 c;

    public o1_2(h1_2 c) {
        this.c = c;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder binder) {
        c.zzl().B(() -> c.M((G_2) binder));
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        c.zzl().B(new TaskRunnable(name, this, 13));
    }
}
