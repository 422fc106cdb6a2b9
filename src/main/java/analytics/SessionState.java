package analytics;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

public final class SessionState {
    public final AtomicLong lastActivityTime = new AtomicLong();
    public final AtomicLong sessionId = new AtomicLong();
    public final AtomicLong sessionTimeout = new AtomicLong(1800000L);
    public final AtomicBoolean newSessionFlag = new AtomicBoolean();
    public final AtomicReference<String> featureRollouts = new AtomicReference<>();

    public boolean isSessionTimedOut(long now) {
        return now - lastActivityTime.get() > sessionTimeout.get();
    }
}
