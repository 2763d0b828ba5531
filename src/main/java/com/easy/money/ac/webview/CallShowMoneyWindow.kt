/*
 * Waits three seconds, then shows the full-screen gold window with the given amount and a fixed
 * image URL, using the application context.
 */
package com.easy.money.ac.webview

import com.easy.money.ac.managers.AppManager
import com.easy.money.ac.windowmanager.FullWindowManager
import kotlinx.coroutines.delay

suspend fun callShowMoneyWindow(money: String) {
    delay(3000)
    FullWindowManager.showGoldWindow(
        AppManager.getAppContext().applicationContext,
        money,
        "https://ss2.bdstatic.com/70cFvnSh_Q1YnxGkpoWK1HF6hhy/it/u=847549407,3222929621&fm=26&gp=0.jpg"
    )

}
