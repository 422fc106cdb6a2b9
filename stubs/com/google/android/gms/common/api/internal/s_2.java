// Stand-in for Play services' remote call: runs against a connected client and completes a TaskCompletionSource.
package com.google.android.gms.common.api.internal;

public interface s_2 {
    void accept(Object client, Object completion);
}
