package app.measurement;

/**
 * The app info sent with service requests: package, GMP and AdMob app ids, whether measurement is enabled, and the
 * stored storage and DMA consent.
 */
public final class AppInfo {
    public final String a;
    public final String b;
    public final String c;
    public final boolean d;
    public final String e;
    public final String f;

    public AppInfo(String a, String b, String c, boolean d, String e, String f) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
    }
}
