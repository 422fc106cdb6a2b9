package support;

/** The store used below API 30. */
public final class OldStore {
}
