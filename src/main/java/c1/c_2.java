package c1;

import android.content.Context;
import android.os.Build;

/**
 * The app's package as the package manager sees it.
 */
public final class c_2 {
    public final Context context;

    public c_2(Context context) {
        this.context = context;
    }

    public static c_2 a(Context context) {
        return new c_2(context);
    }

    public boolean d() {
        // isInstantApp exists only from API 26, so older releases always give false.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && context.getPackageManager().isInstantApp();
    }
}
