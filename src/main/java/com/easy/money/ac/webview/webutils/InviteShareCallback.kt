package com.easy.money.ac.webview.webutils

import androidx.lifecycle.lifecycleScope
import com.easy.money.ac.tripartite.adjust.event.AdjustHelper

/**
 * The invite page's share link is ready: the loading dialog closes and, on success, the link goes
 * to the system share sheet.
 */
class InviteShareCallback(private val utils: AcWebViewInviteUtils) : AdjustHelper.ShareLinkCallback {
    override fun onResult(shareLink: String?, isOK: Boolean) {
        utils.lifecycleOwner.lifecycleScope.launchWhenResumed {
            utils.closeInviteLoading()
            if (isOK && shareLink != null) shareInviteLink(shareLink)
        }
    }
}
