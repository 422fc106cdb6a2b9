package authflow;

/** The MFA options of a sign-in flow; null when the flow has none. */
public final class MfaHolder {
    public final Object options;

    public MfaHolder(Object options) {
        this.options = options;
    }
}
