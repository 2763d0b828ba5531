package com.easy.money.base.connect.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import androidx.activity.ComponentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.easy.money.ac.receiver.MyAcNetworkReceiver
import com.easy.money.app.utils.LiveDataUtils

/**
 * The main screen's view of the network: losing it posts LiveDataUtils.networkErrorMain (the
 * screen then shows its network error dialog).
 */
object ConnectUtils {

    /** Watches the default network while the activity lives. */
    @JvmStatic
    fun registerNetwork(activity: ComponentActivity) {
        val manager = activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager? ?: return
        val callback = object : ConnectivityManager.NetworkCallback() {
            override fun onLost(network: Network) {
                LiveDataUtils.networkErrorMain.postValue(true)
            }
        }
        try {
            manager.registerDefaultNetworkCallback(callback)
        } catch (e: Exception) {
            e.printStackTrace()
            return
        }
        activity.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                try {
                    manager.unregisterNetworkCallback(callback)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        })
    }

    /**
     * Shares the connectivity manager with the network receivers and reports a missing network at
     * once.
     */
    @JvmStatic
    fun initConnect(activity: ComponentActivity) {
        val manager = activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager? ?: return
        if (MyAcNetworkReceiver.connectivityManager == null) {
            MyAcNetworkReceiver.connectivityManager = manager
        }
        if (manager.activeNetwork == null) {
            LiveDataUtils.networkErrorMain.postValue(true)
        }
    }
}
