/*
 * Reacts to connectivity changes. When a network becomes available and a MyAcNetworkReceiver
 * listener is set, it restarts the app-info upload through UpDataManager if needed and refreshes
 * banner and user data through AcService. On capability changes it recomputes
 * MyAcNetworkReceiver.vpnActive from scratch, setting it only for a validated network with VPN
 * transport, and logs each transport the network uses.
 */
package com.easy.money.ac.receiver;

import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

import com.easy.money.ac.managers.UpDataManager;
import com.easy.money.ac.service.AcService;

public final class NetworkStateCallback extends ConnectivityManager.NetworkCallback {

    // 网络可用时，如上报任务未在运行则重新启动，并刷新服务数据
    @Override
    public final void onAvailable(Network network) {
        super.onAvailable(network);
        coil.network.LogNotifyHelper.info("onCapabilitiesChanged: onAvailable-链接可用");
        // Without a listener nothing below runs, so no restart or refresh happens on reconnect.
        if (MyAcNetworkReceiver.listener != null) {
            kotlinx.coroutines.Job job = UpDataManager.INSTANCE.getStartJob();
            // A job that was never started (null) counts as inactive, just like one that has
            // finished or been cancelled.
            boolean isInactive = job == null || !job.isActive();
            // The double negation reduces to isInactive, so the upload restarts only when no job
            // is running and initialisation has not yet succeeded. For example, a null job with
            // init false restarts, while an active job or init true skips the restart.
            if (!(!isInactive) && !UpDataManager.INSTANCE.getInitSucceeded()) {
                UpDataManager.INSTANCE.startServiceAppInfo(null);
            }
            // These two refresh calls run on every available event while a listener is set,
            // whether or not the upload restarted.
            AcService.loadBannerData();
            AcService.startServiceUpdateUserInfo();
        }
    }

    @Override
    public final void onCapabilitiesChanged(Network network, NetworkCapabilities networkCapabilities) {
        super.onCapabilitiesChanged(network, networkCapabilities);
        // Reset first so the flag describes only this latest capability set; a network that loses
        // validation or its VPN transport turns it back off.
        MyAcNetworkReceiver.vpnActive = false;
        // 网络已通过验证
        if (networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)) {
            // The transport checks are independent, so a VPN over Wi-Fi logs both the Wi-Fi line
            // and the VPN line.
            if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                coil.network.LogNotifyHelper.info("onCapabilitiesChanged: 网络类型为wifi");
            }
            if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_BLUETOOTH)) {
                coil.network.LogNotifyHelper.info("onCapabilitiesChanged: 网络类型为蓝牙");
            }
            if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) {
                coil.network.LogNotifyHelper.info("onCapabilitiesChanged: 网络类型为以太网网线");
            }
            if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                coil.network.LogNotifyHelper.info("onCapabilitiesChanged: 蜂窝网络");
            }
            if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN)) {
                coil.network.LogNotifyHelper.info("onCapabilitiesChanged: VPN");
                MyAcNetworkReceiver.vpnActive = true;
            }
        }
    }
}
