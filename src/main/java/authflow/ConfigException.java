package authflow;

/** The reCAPTCHA config could not be fetched. */
public final class ConfigException extends Exception {
    /**
     * Holds only a message; no cause is kept.
     */
    public ConfigException(String message) {
        super(message);
    }
}
