/*
 * Five seconds after invocation, shows a long toast at the top of the screen. Its content is a red
 * TextView with white 50 dip text and equal padding on all four sides.
 */
package com.easy.money.ac.dialogs

import android.graphics.Color
import android.util.TypedValue
import android.view.Gravity
import android.widget.TextView
import android.widget.Toast
import com.easy.money.ac.managers.AppManager
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ShowCustomToastLambda(
    private val dialog: AcDialogTestMsg
) : () -> Unit {
    override fun invoke() {
        val loadingScope = dialog.loadMainScope()
        loadingScope?.launch {
            delay(5000)

            val toast = Toast.makeText(
                AppManager.appContext,
                "TEST",
                Toast.LENGTH_LONG
            )

            toast.setGravity(Gravity.TOP, 0, 0)
            val view = TextView(AppManager.appContext)
            view.text = "自定义View"
            view.setTextColor(Color.WHITE)
            view.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 50f)
            // Each padding value is 10f passed through DpDigestHelper.dpToPx.
            view.setPadding(
                kotlin.jvm.internal.DpDigestHelper.dpToPx(10.0f),
                kotlin.jvm.internal.DpDigestHelper.dpToPx(10.0f),
                kotlin.jvm.internal.DpDigestHelper.dpToPx(10.0f),
                kotlin.jvm.internal.DpDigestHelper.dpToPx(10.0f)
            )
            view.setBackgroundColor(Color.RED)
            // Replaces the default layout built by makeText, so the TEST message is not part of
            // the shown view.
            toast.setView(view)
            toast.show()
        }
    }
}
