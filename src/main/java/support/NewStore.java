package support;

/** The store used on API 30 and above. */
public final class NewStore {
}
