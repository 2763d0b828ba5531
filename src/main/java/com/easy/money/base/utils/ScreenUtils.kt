package com.easy.money.base.utils

import android.content.Context

/** Screen measures read from the platform resources. */
object ScreenUtils {

    /** The status bar height in px, 0 when the platform does not name one. */
    @JvmStatic
    fun getStatusBarHeight(context: Context): Int {
        val id = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (id > 0) context.resources.getDimensionPixelSize(id) else 0
    }

    @JvmStatic
    fun getScreenWidth(context: Context): Int = context.resources.displayMetrics.widthPixels
}
