/*
 * One shared Defaults instance, DEFAULT, with no state of its own.
 */
package defaults;

public final class Defaults {
    public static final Defaults DEFAULT = new Defaults();
}
