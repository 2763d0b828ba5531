/*
 * Fills the caller's reference with the device info JSON as a string, instead of returning it.
 */
package com.easy.money.ac.webview

import com.easy.money.ac.managers.AppManager
import com.easy.money.ac.utils.devices.DeviceManager
import kotlin.jvm.internal.Ref

suspend fun loadHelloData(string: Ref.ObjectRef<String>) {
    string.element =
        DeviceManager.getInstance().toJson(AppManager.getAppContext()).toString()
}
