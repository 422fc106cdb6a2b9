package app.measurement;

import com.google.android.gms.internal.measurement.zzdw;

/**
 * The measurement's init config: the identity's start value and the init parameters.
 */
public final class J0_2 {
    public final long f;
    /**
     * May be null, as App passes.
     */
    public final zzdw g;

    public J0_2(long f, zzdw g) {
        this.f = f;
        this.g = g;
    }
}
