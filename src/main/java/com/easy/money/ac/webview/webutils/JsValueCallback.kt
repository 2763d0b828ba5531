package com.easy.money.ac.webview.webutils

import android.webkit.ValueCallback

/**
 * Receives what a JS call made through registerJsHandler returned; it is only logged.
 */
class JsValueCallback : ValueCallback<String> {
    override fun onReceiveValue(value: String?) {
        coil.network.LogNotifyHelper.debug("webview-js-result:$value")
    }
}
