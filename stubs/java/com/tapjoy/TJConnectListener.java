// Stand-in for the Tapjoy connect listener (not served).
package com.tapjoy;

public interface TJConnectListener {
    void onConnectSuccess();

    void onConnectFailure();
}
