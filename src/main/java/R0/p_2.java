package R0;

import android.os.Bundle;

import java.util.concurrent.CompletableFuture;

/** A messenger request (id a, what b, data c); completes with the reply's data. */
public final class p_2 extends CompletableFuture<Bundle> {
    public final int a;
    public final int b;
    public final Bundle c;

    public p_2(int a, int b, Bundle c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }

    public void a(c0.k_2 e) {
        completeExceptionally(e);
    }
}
