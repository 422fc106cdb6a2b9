package r4;

/** An element handed over a channel. */
public class A_2 {
}
