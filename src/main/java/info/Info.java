package info;

/** What a service reports about itself. */
public final class Info {
}
