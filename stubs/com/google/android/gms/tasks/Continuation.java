// Stand-in for the Play services Task API: a step that turns a finished task into the next result.
package com.google.android.gms.tasks;

public interface Continuation {
    Object then(Task task);
}
