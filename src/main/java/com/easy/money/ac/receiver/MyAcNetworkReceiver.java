/*
 * Holds the process-wide network state that the network callbacks share: the ConnectivityManager,
 * the forwarding callback, a listener and the vpnActive flag written by NetworkStateCallback.
 * CallbackForwarder relays onAvailable and onCapabilitiesChanged to a wrapped
 * NetworkStateCallback, and it relays no other callback. onReceive only looks up the active
 * network and reads its type when the network is present but unavailable, without storing
 * anything.
 */
package com.easy.money.ac.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;

import androidx.annotation.RequiresApi;

/**
 * 监听网络是否可用
 */
public class MyAcNetworkReceiver extends BroadcastReceiver {
    public static ConnectivityManager connectivityManager = null; // 系统网络服务
    public static CallbackForwarder forwardingCallback = null; // 转发网络回调
    public static MyAcNetworkReceiver.NetworkListener listener = null; // 网络状态的监听者
    /**
     * Volatile, so a write from the network callback thread is visible to any thread reading it.
     * It reflects only the most recent onCapabilitiesChanged.
     */
    public static volatile boolean vpnActive = false; // 当前网络是否为VPN

    @Override
    public final void onReceive(Context receiverContext, Intent intent) {
        ConnectivityManager manager = (ConnectivityManager) receiverContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = manager.getActiveNetworkInfo();

        // Null means there is no active network, so the check is skipped. The type is read only
        // for a network that is present but unavailable.
        if (networkInfo != null && !networkInfo.isAvailable()) {
            networkInfo.getType();
            networkInfo.getType();
        }
    }

    public interface NetworkListener {

    }


    // 把网络回调转发给被包装的回调
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public static final class CallbackForwarder extends ConnectivityManager.NetworkCallback {
        /**
         * Stored as the base NetworkCallback type, though the constructor only accepts a
         * NetworkStateCallback. The null checks below tolerate a null delegate.
         */
        public final ConnectivityManager.NetworkCallback delegate;

        public CallbackForwarder(NetworkStateCallback networkCallback) {
            this.delegate = networkCallback;
        }

        @Override
        public final void onAvailable(Network network) {
            // super runs before the delegate in both overrides, so the base class handling always
            // comes before the wrapped callback's.
            super.onAvailable(network);
            if (delegate != null) {
                delegate.onAvailable(network);
            }
        }

        @Override
        public final void onCapabilitiesChanged(Network network, NetworkCapabilities networkCapabilities) {
            super.onCapabilitiesChanged(network, networkCapabilities);
            if (delegate != null) {
                delegate.onCapabilitiesChanged(network, networkCapabilities);
            }
        }
    }

}
