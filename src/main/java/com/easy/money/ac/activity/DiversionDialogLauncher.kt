/*
 * Reads a timestamp in seconds from the stored config JSON and formats it as month.day.year. It
 * then shows the diversion dialog with the current diversion data and that date string.
 */
package com.easy.money.ac.activity

import com.easy.money.ac.dialogs.DiversionDialog
import com.easy.money.ac.managers.SpManager
import java.text.SimpleDateFormat
import org.json.JSONObject

suspend fun showDiversionDialog(self: AcMainActivity) {
    var date = ""

    try {
        if (SpManager.getConfigJson() != null) {
            val longDate = SpManager.getConfigJson()!!.let {
                JSONObject(it).getLong("easy_diversion_time")
            }
            // A stored zero leaves the date empty.
            if (longDate != 0L) {
                // Seconds are turned into milliseconds for the formatter, e.g. 2 becomes 2000.
                date = SimpleDateFormat("MM.dd.yyyy").format(longDate * 1000)
            }
        }
    } catch (ignore: Exception) {
    }

    // Requires diversionLiveData to already hold a value, or the !! throws.
    DiversionDialog(self, self.mViewModel.diversionLiveData.value!!, date).show()
}
