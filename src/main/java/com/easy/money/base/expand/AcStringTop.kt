/*
 * Shows a nullable String as a Toast from any thread. Each function drops null or empty text, then
 * launches a GlobalScope coroutine that switches to the main dispatcher before building the toast
 * with the application context. show uses a short duration and, above API level Q, swaps in a
 * centered custom TextView. showLong uses a long duration and sets centered gravity only up to Q.
 */
package com.easy.money.base.expand

import android.os.Build
import android.util.TypedValue
import android.view.Gravity
import android.widget.TextView
import android.widget.Toast
import com.easy.money.base.BaseApplication
import com.easy.money.base.R
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

fun String?.show() {
    if (isNullOrEmpty()) return
    GlobalScope.launch(CoroutineName("String-showToast")) {
        withContext(Dispatchers.Main) {
            val toast = Toast.makeText(BaseApplication.context, this@show, Toast.LENGTH_SHORT)
            // At API level Q and below only the gravity changes, and newer levels take the else
            // branch with its own view.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
                toast?.setGravity(Gravity.CENTER, 0, 0)
            } else {
                val text = TextView(BaseApplication.context)
                text.gravity = Gravity.CENTER
                text.setPadding(10.dp.toInt(), 4.dp.toInt(), 10.dp.toInt(), 4.dp.toInt())
                text.setTextColor(BaseApplication.context.getColor(R.color.white))
                text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
                // Adds 2dp of extra spacing per line and keeps the TextView's current multiplier.
                text.setLineSpacing(2.dp, text.lineSpacingMultiplier)
                text.setBackgroundResource(R.drawable.app_toast_tv_back)
                text.text = this@show
                toast.view = text
                toast.setGravity(Gravity.CENTER, 0, 0)
            }
            toast?.show()
        }
    }
}

fun String?.showLong() {
    if (this.isNullOrEmpty()) return
    GlobalScope.launch(CoroutineName("String-showToastLong")) {
        withContext(Dispatchers.Main) {
            val toast = Toast.makeText(BaseApplication.context, this@showLong, Toast.LENGTH_LONG)
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
                toast?.setGravity(Gravity.CENTER, 0, 0)
            }
            toast?.show()
        }
    }
}
