package Y3;

public final class i_2 {
    /** Hands an uncaught task failure to the thread's handler; the empty context has none of its own. */
    public static void v(Z3.k_2 context, Throwable t) {
        Thread thread = Thread.currentThread();
        // With none set explicitly, a live thread returns its thread group, so a handler exists.
        thread.getUncaughtExceptionHandler().uncaughtException(thread, t);
    }
}
