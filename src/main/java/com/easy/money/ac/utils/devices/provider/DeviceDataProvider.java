/*
 * Contract for a device data source. It takes lazy suppliers for device info and for extra string
 * pairs, and it exposes a ratio, a millisecond time, a refresh hook and a JSON form.
 */
package com.easy.money.ac.utils.devices.provider;

import java.util.Map;

import org.json.JSONObject;

import com.easy.money.ac.utils.devices.DeviceInfo;

import kotlin.jvm.functions.Function0;

public interface DeviceDataProvider {

    Function0<DeviceInfo> getDeviceInfo();

    void setDeviceInfoProvider(Function0<DeviceInfo> deviceInfoProvider);

    void setExtrasProvider(Function0<? extends Map<String, String>> extrasProvider);

    double getRatio();

    long getTimeMillis();

    void refresh();

    JSONObject toJson();
}
