package callbacks;

import calls.CallParams;
import common.StateListener;
import info.Info;

/** The calls a service host hands on to its current delegate. */
public interface Callbacks {
    Info getServiceInfo(int id);

    void cancelRequest(int id);

    void addListener(StateListener listener);

    void removeListener(StateListener listener);

    void forwardStart(int id, CallParams params);

    void forwardStop(int id, CallParams params);
}
