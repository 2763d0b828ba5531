/*
 * Builds the TextView children that a ViewSwitcher requests through makeView. Each is a
 * single-line, end-ellipsized, opaque white label in the app's primary font, with 32/8/17/8 dp
 * padding.
 */
package com.easy.money.ac.dialogs

import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import android.widget.ViewSwitcher
import com.easy.money.app.utils.AppFonts

class HintTextViewFactory constructor(val dialog: AcDialogGetDoubleHint) :
    ViewSwitcher.ViewFactory {
    override fun makeView(): View {
        return TextView(dialog.context).apply {
            // Dip units scale with screen density but ignore the user's font-size setting.
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10F)
            maxLines = 1
            ellipsize = TextUtils.TruncateAt.END
            setPadding(
                kotlin.jvm.internal.DpDigestHelper.dpToPx(32F),
                kotlin.jvm.internal.DpDigestHelper.dpToPx(8F),
                kotlin.jvm.internal.DpDigestHelper.dpToPx(17F),
                kotlin.jvm.internal.DpDigestHelper.dpToPx(8F)
            )
            setTextColor(0xffffffff.toInt())
            typeface = AppFonts.primaryFont
        }
    }

}
