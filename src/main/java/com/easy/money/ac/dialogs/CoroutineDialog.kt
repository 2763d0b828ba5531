/*
 * Dialog base class that owns a main-thread coroutine scope. dismiss cancels the scope and clears
 * it, and the next show or loadMainScope call creates a new one, so a dialog shown again still
 * gets a live scope.
 */
package com.easy.money.ac.dialogs

import android.app.Dialog
import android.content.Context
import androidx.annotation.StyleRes
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.isActive

open class CoroutineDialog : Dialog {
    constructor(context: Context) : super(context)
    constructor(context: Context, @StyleRes themeResId: Int) : super(context, themeResId)

    @Volatile
    private var mainScope: CoroutineScope? = MainScope()
    /**
     * Always returns an active scope and replaces a cancelled or cleared one, so callers can
     * launch even after dismiss.
     */
    fun loadMainScope(): CoroutineScope {
        if (isMainScopeEmpty()) {
            mainScope = MainScope()
        }
        return mainScope!!
    }

    // true when there is no scope or the current one is no longer active
    private fun isMainScopeEmpty(): Boolean {
        return mainScope == null || mainScope != null && !mainScope!!.isActive
    }

    override fun show() {
        if (isMainScopeEmpty()) {
            mainScope = MainScope()
        }
        super.show()
    }

    /**
     * Cancelling before super.dismiss stops every job launched from this dialog.
     */
    override fun dismiss() {
        if (null != mainScope) {
            mainScope!!.cancel()
        }
        mainScope = null
        super.dismiss()
    }

}
