// Stand-in for Play services' connection-result callback of a client: told each connection's status.
package com.google.android.gms.common.internal;

import connection.ConnectionStatus;

public interface b_2 {
    void d(ConnectionStatus status);
}
