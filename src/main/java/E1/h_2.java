package E1;

import android.content.Context;

/** An app handle: its context, usable until deleted (b). */
public final class h_2 {
    public final Context a;
    /**
     * Nothing here clears b, so a deleted handle stays deleted.
     */
    public boolean b;

    public h_2(Context a) {
        this.a = a;
    }

    /**
     * Call before each use of a; it throws once b is set.
     */
    public void a() {
        if (b) {
            throw new IllegalStateException("App was deleted");
        }
    }
}
