/*
 * Opens the login web view for a URL with its title hidden, expecting a result under requestCode,
 * then hides loading.
 */
package com.easy.money.ac.vm

import android.app.Activity
import android.content.Intent
import androidx.core.app.ActivityCompat
import com.easy.money.ac.activity.adapter.AcLoginWebViewActivity

internal fun AcLoginVm.startWebLoginBody(activity: Activity, webUrl: String, requestCode: Int) {
    val intent = Intent(activity, AcLoginWebViewActivity::class.java)
    intent.putExtra("TAG_URL_KEY", webUrl)
    intent.putExtra("TAG_TITLE_SHOW_KEY", false)
    ActivityCompat.startActivityForResult(activity, intent, requestCode, null)
    hideLoading()
}
