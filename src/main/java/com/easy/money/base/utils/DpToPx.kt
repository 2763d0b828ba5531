package com.easy.money.base.utils

import android.content.Context

/** This many dp in pixels. */
fun Float.DpToPx(): Float = kotlin.jvm.internal.DpDigestHelper.dpToPxFloat(this)

/** The screen width in pixels. */
val Context.ScreenWidth: Int
    get() = resources.displayMetrics.widthPixels
