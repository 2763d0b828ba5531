package com.easy.money.ac.webview.webutils

import androidx.lifecycle.lifecycleScope
import com.easy.money.ac.tripartite.adjust.event.AdjustHelper

/**
 * The shop page's share link is ready: the loading dialog closes and, on success, the link goes
 * to the system share sheet.
 */
class ShopShareCallback(private val utils: AcWebViewShopUtils) : AdjustHelper.ShareLinkCallback {
    override fun onResult(shareLink: String?, isOK: Boolean) {
        utils.lifecycleOwner.lifecycleScope.launchWhenResumed {
            utils.closeShopLoading()
            if (isOK && shareLink != null) shareInviteLink(shareLink)
        }
    }
}
