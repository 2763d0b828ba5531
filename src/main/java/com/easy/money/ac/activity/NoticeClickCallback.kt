package com.easy.money.ac.activity

import androidx.lifecycle.lifecycleScope
import com.easy.money.ac.enpty.Notice
import com.easy.money.ac.managers.SpManager
import kotlinx.coroutines.launch

class NoticeClickCallback(
    private val activity: AcMainActivity,
    private val notice: Notice
) : (String?) -> Unit {

    /**
     * The notice id is saved on every close; only a non-empty url opens the web page (the close
     * icon passes "").
     */
    override fun invoke(url: String?) {
        activity.lifecycleScope.launch {
            SpManager.saveNoticeId(notice.id)
        }
        url?.takeIf { it.isNotEmpty() }?.let { AcWebViewActivity.Starter.start(activity, it) }
    }
}
