package com.easy.money.app.utils

/** This many dp in whole pixels. */
fun dp2px(dp: Float): Int = kotlin.jvm.internal.DpDigestHelper.dpToPx(dp)
