package profiling;

/** Hears the outcome of a profile install. */
public interface Listener {
    /**
     * Receives the result code and whatever arg the caller attaches.
     */
    void onInstallResult(int code, Object arg);

    void logCompressedDiagnostic();
}
