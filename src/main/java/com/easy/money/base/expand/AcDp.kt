package com.easy.money.base.expand

import android.content.res.Resources

/** This many dp in pixels. */
val Int.dp: Float
    get() = this * Resources.getSystem().displayMetrics.density

/** This many dp in pixels. */
val Float.dp: Float
    get() = this * Resources.getSystem().displayMetrics.density

/** This many dp in whole pixels. */
val Float.dpInt: Int
    get() = (dp + 0.5f).toInt()

/** Toast for callers that pass the text. */
fun show(msg: String?) = msg.show()

fun showLong(msg: String?) = msg.showLong()
