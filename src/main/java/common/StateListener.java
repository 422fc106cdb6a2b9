package common;

/** Listens to a service's state. */
public interface StateListener {
}
