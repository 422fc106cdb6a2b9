package C4;

import android.net.Uri;

public final class a_2 {
    /** A storage location's path: bucket and object, gs://b/x/y -> b/x/y. */
    public static String u(Uri location) {
        return location.getAuthority() + location.getPath();
    }

    /** A task's error as "Type: message", empty when none. */
    public static String t(Exception error) {
        // A null message prints as "null" after the type name.
        return error == null ? "" : error.getClass().getSimpleName() + ": " + error.getMessage();
    }

    /**
     * Only the simple class name is passed, so same-named classes from different packages look
     * alike.
     */
    public static z1.g_2 W(Object o) {
        return new z1.g_2(o.getClass().getSimpleName());
    }
}
