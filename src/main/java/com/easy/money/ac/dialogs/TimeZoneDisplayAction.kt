package com.easy.money.ac.dialogs

import android.icu.util.TimeZone
import android.os.Build
import com.easy.money.base.expand.showLong
import kotlinx.coroutines.launch

class TimeZoneDisplayAction(
    private val dialog: AcDialogTestMsg
) : () -> Unit {
    override fun invoke() {
        // android.icu.util.TimeZone exists only from API 24 (N). Older devices fall back to
        // java.util.TimeZone.
        dialog.loadMainScope().launch {
            // The name shown is the long display name in the default locale.
            showLong(
                "displayName:${
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        TimeZone.getDefault()
                            .displayName
                    } else {
                        java.util.TimeZone.getDefault()
                            .displayName
                    }
                }"
            )
        }
    }
}
