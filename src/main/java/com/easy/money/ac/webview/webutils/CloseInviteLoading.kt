/*
 * Closes the loading dialog on this helper's lifecycle owner if that owner is a LoadingView;
 * otherwise it does nothing.
 */
package com.easy.money.ac.webview.webutils

import com.easy.money.base.p.base_interfaces.LoadingView

suspend fun AcWebViewInviteUtils.closeInviteLoading() = this.let {
    if (lifecycleOwner is LoadingView) {
        (lifecycleOwner as LoadingView).closeLoading()
    }
}
