package app.measurement;

/**
 * A screen: its name, class and id.
 */
public final class e1_2 {
    public final String a;
    public final String b;
    public final long c;

    /**
     * Nothing here checks for null; the values are stored as given.
     */
    public e1_2(String a, String b, long c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }
}
