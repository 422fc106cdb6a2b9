package q1;

/**
 * The upload side's source of per-app config, handed to the measurement config.
 */
public final class i0_2 {
}
