// Stand-in for the measurement batch protocol buffers: a batch that serializes to the bytes it holds.
package com.google.android.gms.internal.measurement;

public final class zzfy {
    public static final class zzj {
        public final byte[] a;

        public zzj(byte[] a) {
            this.a = a;
        }

        public byte[] zzca() {
            return a.clone();
        }
    }
}
