/*
 * A session-expired notice, driven from network errors. onRequestError filters for a server code
 * of 401 and only then asks the main screen to react by posting a message key to
 * LiveDataUtils.logOut. The dialog itself cannot be cancelled by back or an outside tap. Its
 * confirm button uses ClickDispatcher type 5, which launches ExpiredLogoutCoroutine on the
 * dialog's scope because onConfirm stays null.
 */
package com.easy.money.ac.dialogs

import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import com.easy.money.ac.R
import com.easy.money.ac.activity.AcMainActivity
import com.easy.money.ac.managers.ActivityStack
import com.easy.money.app.utils.LiveDataUtils
import com.easy.money.base.connect.exception.AcMyServiceCodeException
import com.easy.money.ac.databinding.AppDialogUserExpiredBinding
import com.easy.money.base.p.AcMvpActivity
import kotlin.jvm.internal.DpDigestHelper

class AcDialogUserExpired(context: AcMvpActivity<*>) : CoroutineDialog(context, R.style.DialogFadeAnim) {
    companion object {
        /**
         * OkHttpUtils.errorHandler: a 401 reply (the server no longer knows the signed-in session)
         * asks the main screen, through LiveDataUtils.logOut, to show this dialog.
         */
        @JvmStatic
        fun onRequestError(e: Exception) {
            // Any other exception type or server code returns without doing anything.
            if (e !is AcMyServiceCodeException || e.code != 401) return
            val mainShown = try {
                // toList iterates over a copy of the stack, and get() is null for activities that
                // have been collected. Any error during the scan counts as the main screen being
                // absent.
                ActivityStack.activities.toList().any { it.get() is AcMainActivity }
            } catch (ignore: Exception) {
                false
            }
            // postValue can be called off the main thread and delivers the key on it later. If no
            // main activity exists, nothing is posted.
            if (mainShown) LiveDataUtils.logOut.postValue(e.loadMsgKey())
        }
    }

    /**
     * Always null, because it is a val initialised to null, so confirming goes through the logout
     * coroutine.
     */
    val onConfirm: ((Boolean) -> Unit)? = null


    init {
        setCancelable(false)
        setCanceledOnTouchOutside(false)
    }


    var binding: AppDialogUserExpiredBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = AppDialogUserExpiredBinding.inflate(layoutInflater)
        setContentView(binding!!.root)
        binding?.confirmButton?.setOnClickListener(ClickDispatcher(this, 5))
    }

    override fun show() {
        super.show()
        val params = window!!.attributes
        if (params != null) {
            params.width = DpDigestHelper.dpToPx(335f)
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT
            params.gravity = Gravity.CENTER
            window!!.attributes = params
        }
        window!!.setWindowAnimations(R.style.DialogFadeAnim)
    }
}
