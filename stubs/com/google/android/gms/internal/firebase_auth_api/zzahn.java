// Stand-in for the Firebase Auth API's StartTotpMfaEnrollmentResponse: the values the server sent.
package com.google.android.gms.internal.firebase_auth_api;

public final class zzahn extends zzahh {
    private final String session, algorithm, secret;
    private final int interval, digits;
    private final long deadline;

    public zzahn(String session, int interval, int digits, long deadline, String algorithm, String secret) {
        this.session = session;
        this.interval = interval;
        this.digits = digits;
        this.deadline = deadline;
        this.algorithm = algorithm;
        this.secret = secret;
    }

    public String zza() {
        return session;
    }

    public int zzb() {
        return interval;
    }

    public int zzc() {
        return digits;
    }

    public long zzd() {
        return deadline;
    }

    public String zze() {
        return algorithm;
    }

    public String zzf() {
        return secret;
    }
}
