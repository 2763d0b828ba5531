/*
 * Shows a centered, 335dp-wide statistics dialog with two buttons routed to click dispatchers.
 * Dialog.show runs onCreate on first display, so the AnimatorSet created there already exists when
 * show launches startAnimatior on loadMainScope. dismiss cancels that set and clears it.
 */
package com.easy.money.ac.dialogs

import android.animation.AnimatorSet
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import com.easy.money.ac.R
import com.easy.money.ac.activity.MainClickDispatcher
import com.easy.money.ac.databinding.AppAcDialogStatisticsBinding
import kotlinx.coroutines.launch

class StatisticsDialog(context: Context, val listener: (Boolean)->Unit) : CoroutineDialog(context, 2131821624) {

    var binding: AppAcDialogStatisticsBinding? = null

    override fun dismiss() {
        animatorSet?.cancel()
        // Clearing the reference after the cancel means a later dismiss finds nothing to cancel.
        animatorSet = null
        super.dismiss()
    }

    var animatorSet:AnimatorSet? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val auto = false
        val inflater = layoutInflater
        val rootView = inflater.inflate(R.layout.app_ac_dialog_statistics, null, auto)
        binding = AppAcDialogStatisticsBinding.bind(rootView)
        setContentView(rootView)
        binding?.firstButton?.setOnClickListener(ClickDispatcher(this, 4))
        binding?.secondButton?.setOnClickListener(MainClickDispatcher(this, 6))

        animatorSet = AnimatorSet()

    }

    override fun show() {
        super.show()
        window!!.attributes?.let {
            it.width = kotlin.jvm.internal.DpDigestHelper.dpToPx(335.0f)
            it.height = ViewGroup.LayoutParams.WRAP_CONTENT
            it.gravity = Gravity.CENTER
            window!!.attributes = it
        }
        window!!.setWindowAnimations(2131821624)

        // The coroutine starts after super.show() and the window sizing, so onCreate has already
        // built the views.
        loadMainScope()?.launch {
            startAnimatior()
        }

    }

    /**
     * Delegates to startAnimator and passes the same scope the coroutine runs on.
     */
    private suspend fun startAnimatior(){
        startAnimator(loadMainScope())
    }

}
