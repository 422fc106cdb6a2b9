package tokens;

/** An App Check token; error is set when it is a placeholder. */
public final class AppCheckResult {
    public final String token;
    /**
     * Null for a real token; when set, token still holds the placeholder.
     */
    public final Exception error;

    public AppCheckResult(String token, Exception error) {
        this.token = token;
        this.error = error;
    }
}
