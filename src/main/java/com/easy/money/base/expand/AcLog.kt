package com.easy.money.base.expand

/** The log under the name the view models use (the app's logger is coil.network.a). */
object AcLog {
    fun d(msg: String?) = coil.network.a.m(msg)

    fun e(msg: String?) = coil.network.a.n(msg)
}
