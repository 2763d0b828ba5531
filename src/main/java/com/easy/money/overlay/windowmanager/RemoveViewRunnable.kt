/*
 * Runnable that removes FullWindowManager.goldWindowView with its captured context and clears the
 * field; showGoldWindow posts one 3000 ms after adding the money view.
 */
package com.easy.money.ac.windowmanager

import android.content.Context
import android.view.WindowManager

class RemoveViewRunnable(val context: Context): Runnable{
    override fun run() {
        try {
            FullWindowManager.goldWindowView?.let {
                val windowManager =
                        context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
                windowManager.removeView(it)
            }
            FullWindowManager.goldWindowView = null
        } catch (ee: Exception) {
            ee.printStackTrace()
        }
    }

}
