/*
 * Loads two font resources once, when the object is first accessed, with Typeface.DEFAULT when a
 * load returns null. AppManager.appContext must be ready before that first access. Initializers
 * run top to bottom, so the init block loads dm_sans once before secondaryFont loads it again.
 */
package com.easy.money.app.utils

import android.graphics.Typeface
import androidx.core.content.res.ResourcesCompat
import com.easy.money.ac.R
import com.easy.money.ac.managers.AppManager

object AppFonts {
    val primaryFont: Typeface =
        ResourcesCompat.getFont(AppManager.appContext, R.font.roboto_medium) ?: Typeface.DEFAULT

    init {
        ResourcesCompat.getFont(AppManager.appContext, R.font.dm_sans)
    }

    val secondaryFont: Typeface =
        ResourcesCompat.getFont(AppManager.appContext, R.font.dm_sans) ?: Typeface.DEFAULT
}
