package com.easy.money.ac.activity

import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import com.easy.money.ac.dialogs.AcDialogOfferLimit
import com.easy.money.ac.dialogs.ConfirmDialog
import com.easy.money.ac.dialogs.DiversionDialog
import com.easy.money.ac.dialogs.FullCompetenceDialog
import com.easy.money.ac.managers.EventManager
import com.easy.money.ac.view.guidingmask.GuidingMaskView
import com.facebook.FacebookButtonBase
import com.facebook.internal.instrument.crashshield.CrashShieldHandler
import com.xq.dialoglogshow.dialog.DialogShowLog

/**
 * One listener serves many screens. The index picks the action and must match the target's real
 * type, or the cast throws ClassCastException. Any index outside 0 to 7 treats the target as
 * DialogShowLog.
 */
class MixedClickListener(val target: KeyEvent.Callback, val index: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (index) {
            0 -> {
                AcLogQueryTimeActivity.onQueryTimeClick(target as AcLogQueryTimeActivity, view)
            }
            1 -> {
                AcLoginActivity.onFacebookClick(target as AcLoginActivity, view)
            }
            2 -> {
                with(target as FullCompetenceDialog) {
                    // The result is reported before dismiss runs, and a missing callback still
                    // lets the dialog close.
                    onResult?.invoke(false)
                    EventManager.sendEvent("af_cancel_full_competence", null)
                    dismiss()
                }
            }
            3 -> {
                with(target as ConfirmDialog) {
                    onResult?.invoke(true)
                    cancel()
                }
            }
            4 -> {
                with(target as AcDialogOfferLimit) {
                    onResult?.invoke(true)
                    cancel()
                }
            }
            5 -> {
                (target as DiversionDialog).cancel()
            }
            6 -> {
                val guidingMaskView = target as GuidingMaskView
                EventManager.sendEvent("new_guide_click_skip1", null)
                // The nullable cast lets a detached mask pass null instead of throwing.
                GuidingMaskView.removeMask(guidingMaskView.parent as ViewGroup?)
            }
            7 -> {
                // Logs the tap, then forwards the click to the button's own listeners
                val facebookButtonBase = target as FacebookButtonBase
                // When the class is flagged, the click is dropped entirely, forwarding included.
                if (CrashShieldHandler.isObjectCrashing(FacebookButtonBase::class.java)) return

                try {
                    val context = facebookButtonBase.context
                    // This per-instance check gates only the logging. Forwarding below still runs.
                    if (!CrashShieldHandler.isObjectCrashing(facebookButtonBase)) {
                        try {
                            val logger = com.facebook.appevents.j(context, null as String?)
                            if (com.facebook.a0.b()) {
                                logger.f(facebookButtonBase.b_3, null)
                            }
                        } catch (e: Throwable) {
                            // A logging failure is handed off here and does not stop the
                            // forwarding.
                            CrashShieldHandler.a(facebookButtonBase, e)
                        }
                    }

                    // At most one listener runs: the first non-null one in this order.
                    if (facebookButtonBase.d_3 != null) {
                        facebookButtonBase.d_3!!.onClick(view)
                    } else if (facebookButtonBase.c != null) {
                        facebookButtonBase.c!!.onClick(view)
                    }
                } catch (e: Throwable) {
                    // Anything thrown while forwarding is caught and handed to the handler along
                    // with the class.
                    CrashShieldHandler.a(FacebookButtonBase::class.java, e)
                }

            }
            else -> {
                DialogShowLog.onLogViewClick(target as DialogShowLog, view)
            }
        }

    }


}
