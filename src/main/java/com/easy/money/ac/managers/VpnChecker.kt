/*
 * Throttles VPN detection. checkVpn starts checkVpnStatus on the IO dispatcher at most once per 30
 * seconds of elapsed realtime, and only when no earlier check is still active. checkVpnStatus
 * writes its result into MyAcNetworkReceiver.vpnActive.
 */
package com.easy.money.ac.managers

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.SystemClock
import com.easy.money.ac.receiver.MyAcNetworkReceiver
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

object VpnChecker {
    @Volatile
    var lastCheckTime: Long = 0L
    private val scope = MainScope()
    @Volatile
    var checkJob: Job? = null
    fun checkVpn() {
        try {
            val currentTimeMillis = SystemClock.elapsedRealtime()
            // Example: the last check was at 10,000 ms. At 35,000 ms the gap is 25,000, so nothing
            // runs; at 40,000 ms a check starts.
            if (currentTimeMillis - lastCheckTime >= 30 * 1000) {
                // The timestamp advances even when a job is still running, so the skipped check
                // waits another 30 seconds.
                lastCheckTime = currentTimeMillis
                //未有检测请求则进行检测，先判断status
                if (checkJob?.isActive != true) {
                    checkJob = scope.launch(Dispatchers.IO) {
                        checkVpnStatus()
                    }
                }
            }
            // A stored time ahead of now would block checks until the clock caught up, so it is
            // pulled back.
            if (lastCheckTime > currentTimeMillis) {
                lastCheckTime = currentTimeMillis
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}

/** Sets the VPN flag from the active network's transports. */
fun checkVpnStatus() {
    val manager = AppManager.getAppContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    val capabilities = manager.getNetworkCapabilities(manager.activeNetwork)
    // No active network or no capabilities yields false.
    MyAcNetworkReceiver.vpnActive = capabilities?.hasTransport(NetworkCapabilities.TRANSPORT_VPN) == true
}
