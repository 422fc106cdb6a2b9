// Stand-in for Play services' client connection-failed listener: told the failed connection's status.
package com.google.android.gms.common.internal;

import connection.ConnectionStatus;

public interface c_2 {
    void j(ConnectionStatus status);
}
