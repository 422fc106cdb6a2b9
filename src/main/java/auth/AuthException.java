package auth;

/** A sign-in failure; options are the failed flow's MFA options. */
public final class AuthException extends Exception {
    /**
     * Null until a caller sets it.
     */
    public Object options;

    public AuthException(String message) {
        super(message);
    }
}
