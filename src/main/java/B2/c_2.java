package B2;

import android.content.Context;

/** Receives a storage task's report: the app's context, the task's path and detail. */
public interface c_2 {
    /**
     * Path and detail arrive already formatted as strings, so implementations need no storage or
     * exception types.
     */
    void n(Context context, String path, String detail);
}
