package timing;

/** The clock the transport scheduler runs on; only passed through here. */
public interface TimeSource {
}
