package app.measurement;

/**
 * A task of the event manager run on its host's worker; kind 1 applies the TCF data again.
 */
public final class R0_2 implements Runnable {
    public final L0_2 a;
    public final q1.q0_2 b;
    public final int c;

    public R0_2(L0_2 a, q1.q0_2 b, int c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }

    @Override
    public void run() {
        a.U();
    }
}
