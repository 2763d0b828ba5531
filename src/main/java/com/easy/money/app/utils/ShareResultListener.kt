/*
 * Handles the outcome of an AdjustHelper share-link request by routing the link according to the
 * activity type. A web view activity gets it through a JavaScript call, and the main activity
 * opens a text share and then closes its loading view.
 */
package com.easy.money.app.utils

import android.app.Activity
import com.easy.money.ac.R
import com.easy.money.ac.activity.AcMainActivity
import com.easy.money.ac.activity.AcWebViewActivity
import com.easy.money.ac.tripartite.adjust.event.AdjustHelper
import org.json.JSONObject

class ShareResultListener(
    val activity: Activity,
    val key: String?
) : AdjustHelper.ShareLinkCallback {
    override fun onResult(url: String?, success: Boolean) {
        // A failed link only closes the main activity's loading view.
        if (success) {
            // On success only these two activity types act; any other activity ignores the result.
            if (activity is AcWebViewActivity) {
                val json = JSONObject()
                json.put("key", key)
                json.put("base", url)
                activity.webViewUtils?.registerJsHandler("javascript:resultShareBase('$json')")
            } else if (activity is AcMainActivity) {
                // The text is app_share, a space, app_name, s_inv, a colon and the url, with no
                // spaces between the last four parts.
                ShareUtils.shareTextDefault(
                    activity,
                    activity.getString(R.string.app_share) + " " + activity.getString(R.string.app_name) + activity.getString(R.string.s_inv) + ":" + url
                )
                activity.closeLoading()
            }
        } else if (activity is AcMainActivity) {
            activity.closeLoading()
        }
    }
}
