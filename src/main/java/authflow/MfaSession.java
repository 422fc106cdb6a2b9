package authflow;

/** The server's handle on a second-factor sign-in. */
public final class MfaSession {
}
