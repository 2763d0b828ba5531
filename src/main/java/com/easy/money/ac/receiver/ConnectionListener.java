/*
 * Three no-argument callbacks. ScreenStateMonitor calls them for screen-on, screen-off and
 * user-unlock broadcasts, in that order.
 */
package com.easy.money.ac.receiver;

public interface ConnectionListener {
    void onNetworkChanged();

    void onConnected();

    void onDisconnected();
}
