package com.easy.money.base.expand

/** The log under the name the view models use (the app's logger is coil.network.LogNotifyHelper). */
object AcLog {
    fun d(msg: String?) = coil.network.LogNotifyHelper.debug(msg)

    fun e(msg: String?) = coil.network.LogNotifyHelper.error(msg)
}
