package app.measurement;

import android.content.Context;

/**
 * A measurement component: it reaches its host and the host's other components.
 */
public abstract class A_2 {
    public final A0_2 a;
    // Set once the host has initialised this component.
    public boolean b;

    public A_2(A0_2 host) {
        this.a = host;
        // Every component built on the measurement is one more that its start expects to initialise.
        if (host instanceof q1.q0_2) {
            ((q1.q0_2) host).J++;
        }
    }

    public boolean initialized() {
        return b;
    }

    public final Context zza() {
        return a.zza();
    }

    public final clock.Host zzd() {
        return a.zzd();
    }

    public final O_2 zzj() {
        return a.zzj();
    }

    public final q1.n0_2 zzl() {
        return a.zzl();
    }

    public void s() {
        a.zzl().s();
    }

    public final void z() {
        if (!initialized()) {
            throw new IllegalStateException("Not initialized");
        }
    }

    public final q1.e_2 o() {
        return ((q1.q0_2) a).l;
    }

    public final q1.a0_2 q() {
        return ((q1.q0_2) a).m;
    }

    public final T1_2 r() {
        return ((q1.q0_2) a).q;
    }

    public final J_2 t() {
        return ((q1.q0_2) a).j();
    }

    public final h1_2 x() {
        return ((q1.q0_2) a).z;
    }
}
