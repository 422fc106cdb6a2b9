package app.measurement;

/**
 * The app info sent with service requests: package, GMP and AdMob app ids, whether measurement is enabled, and the
 * stored storage and DMA consent.
 */
public final class AppInfo {
    public final String appId;
    public final String gmpAppId;
    public final String admobAppId;
    /**
     * Fixed at construction. The controller builds a new one for each request, so settings changes
     * show in the next request.
     */
    public final boolean measurementEnabled;
    public final String storageConsent;
    public final String dmaConsent;

    public AppInfo(String appId, String gmpAppId, String admobAppId, boolean measurementEnabled, String storageConsent,
            String dmaConsent) {
        this.appId = appId;
        this.gmpAppId = gmpAppId;
        this.admobAppId = admobAppId;
        this.measurementEnabled = measurementEnabled;
        this.storageConsent = storageConsent;
        this.dmaConsent = dmaConsent;
    }
}
