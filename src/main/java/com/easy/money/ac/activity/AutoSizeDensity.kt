/*
 * Applies AutoSize's global density conversion to the resources returned by the activity's
 * getAppResources.
 */
package com.easy.money.ac.activity

import me.jessyan.autosize.AutoSizeCompat

fun applyAutoSizeDensity(activity: AcMainActivity) {
    AutoSizeCompat.autoConvertDensityOfGlobal(activity.getAppResources())
}
