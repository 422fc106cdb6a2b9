package q1;

import app.measurement.C0_2;

/**
 * Checks whether the deferred attribution cache must go: analytics storage is denied and a cache is stored.
 */
public final class t0_2 {
    public final q0_2 a;

    public t0_2(q0_2 a) {
        this.a = a;
    }

    public boolean b() {
        return !a.m.D().i(C0_2.ANALYTICS_STORAGE);
    }

    public boolean c() {
        return a.m.C.c() != null;
    }
}
