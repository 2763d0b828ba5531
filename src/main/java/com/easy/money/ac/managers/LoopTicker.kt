package com.easy.money.ac.managers

/** The timing service's 10 s loop ticks here: the checks that run on their own throttle (VPN state). */
object LoopTicker {
    fun tick() {
        VpnChecker.checkVpn()
    }
}
