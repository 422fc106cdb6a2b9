package tasks;

import android.os.RemoteException;

/** A failed binder call, unchecked. */
public final class RemoteFailure extends RuntimeException {
    public RemoteFailure(RemoteException cause) {
        // Keeps the RemoteException as cause, so callers can still tell a DeadObjectException
        // apart.
        super(cause);
    }
}
