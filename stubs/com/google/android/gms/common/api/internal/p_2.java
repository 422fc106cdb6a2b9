// Stand-in for Play services' api-level connection-failed listener: told the failed connection's status.
package com.google.android.gms.common.api.internal;

import connection.ConnectionStatus;

public interface p_2 {
    void j(ConnectionStatus status);
}
