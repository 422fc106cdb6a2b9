package clock;

/** The app's wall clock. */
public final class Host implements timing.TimeSource {
}
