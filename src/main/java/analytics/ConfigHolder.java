package analytics;

/** The configuration a kind-15 adapter holds. */
public final class ConfigHolder {
}
