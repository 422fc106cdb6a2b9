// Stand-in for Flutter's frame callback: holds its refresh-rate helper and cookie.
package io.flutter.view;

import app.measurement.RefreshRateHelper;

public final class r_2 {
    public final RefreshRateHelper a;
    public final long b;

    public r_2(RefreshRateHelper helper, long cookie) {
        this.a = helper;
        this.b = cookie;
    }
}
