/*
 * Boots the real App under Robolectric and checks that startup stores the measurement app id in
 * preferences. The Application shadow runs first, and the test then drains the measurement
 * worker's looper before it reads the value.
 */
package app;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.*;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
@Config(application = App.class, shadows = AppStartTest.Installer.class)
public class AppStartTest {
    // As App.onCreate begins, before its worker runs: the installer grants the requested permissions; FA logs all levels.
    @Implements(Application.class)
    public static class Installer extends ShadowApplication {
        @RealObject Application app;

        @Implementation
        protected void onCreate() throws Exception {
            ShadowLog.setLoggable("FA", android.util.Log.VERBOSE);
            // requestedPermissions comes from the package's manifest info, so every permission the
            // app asks for is granted before any startup work is queued.
            grantPermissions(app.getPackageManager().getPackageInfo(app.getPackageName(), android.content.pm.PackageManager.GET_PERMISSIONS).requestedPermissions);
        }
    }

    @Test
    public void startInitialisesMeasurement() {
        App app = (App) RuntimeEnvironment.getApplication();
        // Runs the start work that App.onCreate queued on the measurement worker, so the
        // preference is written before it is read.
        Shadows.shadowOf(app.measurement.scheduler.thread.getLooper()).idle();
        assertEquals("1:1:android:1", app.getSharedPreferences("measurement.prefs", 0).getString("gmp_app_id", null));
    }
}
