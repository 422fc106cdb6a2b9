package authflow;

/** A second-factor sign-in result: the session, its token and the flow's MFA options. */
public final class MfaResult {
    public final MfaSession session;
    public final String token;
    public final Object options;

    public MfaResult(MfaSession session, String token, Object options) {
        this.session = session;
        this.token = token;
        this.options = options;
    }
}
