package com.easy.money.ac.managers.wall

import kotlinx.coroutines.CoroutineScope

// Coroutine body run when an AdGem offer is opened; it does nothing.
internal class AdGemManagerOpenOffer1 {
    suspend operator fun invoke(scope: CoroutineScope) {
    }
}
