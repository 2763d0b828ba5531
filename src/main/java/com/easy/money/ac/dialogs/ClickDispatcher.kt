/*
 * Turns a clicked view into an action on the dialog that installed this listener. The integer type
 * chosen at construction picks the branch, and target is cast to the dialog class that branch
 * expects. If a type is paired with the wrong target, the cast throws ClassCastException at click
 * time. Most branches run the dialog's callback with true and then cancel it. Codes outside the
 * listed ones fall through to DialogShowLog.
 */
package com.easy.money.ac.dialogs

import android.content.Intent
import android.net.Uri
import android.view.View
import com.easy.money.ac.managers.AppManager
import com.easy.money.ac.managers.EventManager
import com.facebook.internal.WebDialog
import com.facebook.login.DeviceAuthDialog
import com.xq.dialoglogshow.dialog.DialogShowLog
import kotlinx.coroutines.launch

/**
 * target is declared as View.OnCreateContextMenuListener, which android.app.Dialog implements, so
 * any dialog can be passed in.
 */
class ClickDispatcher(val target: View.OnCreateContextMenuListener, val type: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                (target as AcDialogUserBan).let {
                    // With no onConfirm the app is exited, and the dialog is cancelled either way.
                    val confirm = it.onConfirm
                    if (confirm == null) {
                        AppManager.exitApp()
                        it.cancel()
                    } else {
                        confirm(true)
                        it.cancel()
                    }
                }
            }

            1 -> {
                (target as ConfirmDialog).let {
                    val callback = it.onResult
                    // The callback runs before cancel, so it still sees the dialog open.
                    callback?.invoke(true)
                    it.cancel()
                }
            }

            2 -> {
                (target as NetErrorDialog).let {
                    val callback = it.callback
                    callback?.invoke(true)
                    it.cancel()
                }
            }

            5 -> {
                (target as AcDialogUserExpired).let {
                    val confirm = it.onConfirm
                    if (confirm == null) {
                        // Without onConfirm, sign-out and cancel are launched on the dialog's scope;
                        // with one, the dialog is cancelled inline after the callback.
                        it.loadMainScope()?.launch {
                            ExpiredLogoutCoroutine(it).invokeSuspend()
                        }
                    } else {
                        confirm(true)
                        it.cancel()
                    }
                }
            }

            // Opens bookName as a URI through ACTION_VIEW; NEW_TASK lets startActivity work from a
            // non-activity context.
            6 -> {
                (target as DiversionDialog).let {
                    try {
                        val intent = Intent(Intent.ACTION_VIEW)
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        intent.data = Uri.parse(it.bookName)
                        it.activity.startActivity(intent)
                    } catch (e: Exception) {
                        // A failure to open the link, such as no app being able to handle it, is
                        // printed, and the dialog is still cancelled on the next line.
                        e.printStackTrace()
                    }
                    it.cancel()
                }
            }
            // Uses dismiss rather than cancel, so a cancel listener on this dialog does not fire.
            // The two events are sent after the listener is called.
            4 -> {
                (target as StatisticsDialog).let {
                    it.listener?.invoke(true)
                    EventManager.sendEvent("af_allow_statistics_competence", null)
                    EventManager.reportEventService("af_new_allow_statistics_competence")
                    it.dismiss()
                }

            }
            8->{
                (target as DeviceAuthDialog).let {
                    // Unlike the other branches, this one calls onCancel on the dialog and leaves
                    // the closing to that method.
                    it.onCancel()
                }
            }
            7->{
                (target as WebDialog).let {
                    it.cancel()
                }
            }
            3 -> {

                (target as AcDialogOfferLimit).let {
                    // This is the only branch that passes false to its callback.
                    it.callback?.invoke(false)
                    it.cancel()
                }

            }

            else -> {
                // Any code not listed above is treated as a DialogShowLog click, and the clicked
                // view is passed along.
                DialogShowLog.onClickProxy(target as DialogShowLog, v)
            }
        }
    }
}
