package calls;

/** The parameters of a forwarded call. */
public final class CallParams {
}
