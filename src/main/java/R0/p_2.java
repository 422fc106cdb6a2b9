package R0;

import android.os.Bundle;

import java.util.concurrent.CompletableFuture;

/** A messenger request (id a, what, data); completes with the reply's data. */
public final class p_2 extends CompletableFuture<Bundle> {
    public final int a;
    public final int what;
    public final Bundle data;

    public p_2(int a, int what, Bundle data) {
        this.a = a;
        this.what = what;
        this.data = data;
    }

    /**
     * A future completes once, so a later completion or failure of the same request is ignored.
     */
    public void a(c0.k_2 e) {
        completeExceptionally(e);
    }
}
