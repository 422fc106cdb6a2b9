package app;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class AppStartTest {
    @Test
    public void startInitialisesMeasurement() {
        App app = (App) RuntimeEnvironment.getApplication();
        shadowOf(app.measurement.o.thread.getLooper()).idle();
        assertTrue(app.measurement.C);
        assertTrue(ShadowLog.getLogsForTag("FA").stream().anyMatch(l -> l.msg.equals("App measurement initialized, version: 106000")));
    }
}
