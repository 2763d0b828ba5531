/*
 * Fills the attestation error dialog with the loaded error strings, one dotted text row per entry,
 * or shows a message when the list is null or empty.
 */
package com.easy.money.ac.dialogs

import android.util.TypedValue
import android.view.View
import androidx.core.content.ContextCompat
import com.easy.money.ac.R
import com.easy.money.ac.enpty.AcAttestationErrorData
import com.easy.money.app.utils.AppFonts
import com.easy.money.ac.view.AcDotTextView
import kotlin.jvm.internal.DpDigestHelper

fun AttestationErrorDialog.onErrorListLoaded(data: AcAttestationErrorData) {
    binding?.progressBar?.visibility = View.GONE
    val errorList = data.data
    if (!errorList.isNullOrEmpty()) {
        binding?.contentLayout?.apply {
            // Clears earlier rows so a repeated load replaces the list instead of appending to it.
            removeAllViews()
            errorList.forEach {
                // Each string becomes its own row, styled with 12dp text, the primary font and
                // fixed padding.
                addView(AcDotTextView(ctx).apply {
                    setTextColor(ContextCompat.getColor(ctx, R.color.ac_text4))
                    setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f)
                    setPadding(
                        DpDigestHelper.dpToPx(21f),
                        DpDigestHelper.dpToPx(6f),
                        DpDigestHelper.dpToPx(21f),
                        DpDigestHelper.dpToPx(6f)
                    )
                    typeface = AppFonts.primaryFont
                    text = it
                })
            }
        }
    } else {
        showMessage("Empty error")
    }
}
