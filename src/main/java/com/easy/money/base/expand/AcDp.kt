package com.easy.money.base.expand

import android.content.res.Resources

/** This many dp in pixels. */
val Int.dp: Float
    get() = this * Resources.getSystem().displayMetrics.density

/** Toast for callers that pass the text. */
fun show(msg: String?) = msg.show()
