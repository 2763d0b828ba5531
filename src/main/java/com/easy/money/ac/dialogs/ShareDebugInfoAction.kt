/*
 * Action that builds a plain-text debug dump and shares it through ShareUtils, all within the
 * dialog's scope. The dump holds the stored init data as JSON, a details-page URL built with "0"
 * arguments and every key-value pair from the DataStore.
 */
package com.easy.money.ac.dialogs

import com.easy.money.ac.managers.AppManager
import com.easy.money.ac.managers.SpManager
import com.easy.money.app.utils.H5Url
import com.easy.money.app.utils.ShareUtils
import com.easy.money.base.datastore.getDataStoreKeyAll
import com.google.gson.Gson
import kotlinx.coroutines.launch

class ShareDebugInfoAction(
    private val dialog: AcDialogTestMsg
) : () -> Unit {
    override fun invoke() {
        dialog.loadMainScope().launch {
            val initData = SpManager.getInitData()
            val initDataJson = Gson().toJson(initData)
            // No newline separates the init-data JSON from the details-page label, so the two run
            // together in the shared text.
            val shareStr =
                StringBuilder("initData:").append("\n").append(initDataJson).append("详情页链接：")
                    .append(H5Url.loadH5DetailsPage("0", "0")).append("\n")

            // The whole map is serialised with Gson, so the shared text contains every stored key.
            val map = getDataStoreKeyAll(AppManager.appContext)
            shareStr.append("本地key-value:").append(Gson().toJson(map))
            ShareUtils.instance.shareText(AppManager.appContext, shareStr.toString(), false)
        }

    }
}
