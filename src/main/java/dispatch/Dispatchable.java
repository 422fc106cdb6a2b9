package dispatch;

/** A callback that handles dispatched events. */
public interface Dispatchable {
    void handle(Object event);
}
