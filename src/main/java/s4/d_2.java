package s4;

/** A channel element of its own kind. */
public final class d_2 extends r4.A_2 {
}
