// Stand-in for the Play services Task API: a task that completes with a result or an exception.
package com.google.android.gms.tasks;

public final class Task {
    boolean complete;
    Object result;
    Exception exception;

    public boolean isSuccessful() {
        return complete && exception == null;
    }

    public Object getResult() {
        if (exception != null) {
            throw new RuntimeException(exception);
        }
        return result;
    }

    public Exception getException() {
        return exception;
    }
}
