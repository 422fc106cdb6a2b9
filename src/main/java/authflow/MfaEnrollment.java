/*
 * Holds what an authenticator app and the later enrollment step need: the shared secret, the hash
 * algorithm, the code length, the step interval, the deadline to finish, the server session and
 * the FirebaseAuth instance that started it.
 */
package authflow;

import com.google.firebase.auth.FirebaseAuth;

/** A started TOTP enrollment: what an authenticator app needs. */
public final class MfaEnrollment {
    public final String secret;
    public final String algorithm;
    public final int digits;
    public final int interval;
    public final long deadline;
    public final String session;
    public final FirebaseAuth auth;

    public MfaEnrollment(String secret, String algorithm, int digits, int interval, long deadline, String session, FirebaseAuth auth) {
        this.secret = secret;
        this.algorithm = algorithm;
        this.digits = digits;
        this.interval = interval;
        this.deadline = deadline;
        this.session = session;
        this.auth = auth;
    }
}
