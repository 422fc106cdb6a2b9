package X3;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

public final class f_2 {
    /** The future's result, waiting through interrupts, which are restored afterwards. */
    public static Object F(Future f) throws ExecutionException {
        boolean interrupted = false;
        try {
            while (true) {
                try {
                    return f.get();
                } catch (InterruptedException e) {
                    interrupted = true;
                }
            }
        } finally {
            if (interrupted) {
                Thread.currentThread().interrupt();
            }
        }
    }
}
