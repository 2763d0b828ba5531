/*
 * Shows a non-cancellable reward dialog whose amount text does a scale flip; the lists and the
 * follow-up animation depend on mode. onCreate binds the layout and builds an 800 ms
 * ValueAnimator, then fills the lists. It then launches a coroutine on loadMainScope() that
 * attaches a DoubleRewardTextUpdater, starts the animator and calls animateDoubleReward4 or
 * animateDoubleReward9 with the multiple. binding is public because the updater reads it through
 * the dialog. dismiss stops the animator, and show sizes the window.
 */
package com.easy.money.ac.dialogs

import android.animation.ValueAnimator
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.animation.OvershootInterpolator
import com.easy.money.ac.R
import com.easy.money.ac.activity.TaskClickListener
import com.easy.money.ac.databinding.AppAcDialogDoubleRewardBinding
import com.easy.money.ac.room.enpty.AcShowMoneyData
import com.easy.money.ac.service.AcService
import com.easy.money.base.p.AcMvpActivity
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class DoubleRewardDialog constructor(
    context: AcMvpActivity<*>,
    val mode: Int,
    val data: AcShowMoneyData?
) : CoroutineDialog(context, 2131821622) {

    companion object {
        /**
         * Mode 0 hides listOne and plays animateDoubleReward4; every other value shows listOne and
         * plays animateDoubleReward9.
         */
        const val DEFAULT_MODE = 0
    }

    /**
     * Null until onCreate binds the layout; views are reached with ?. so earlier access does
     * nothing.
     */
    var binding: AppAcDialogDoubleRewardBinding? = null
    var animator: ValueAnimator? = null
    var job: Job? = null

    /**
     * Cancelling first stops the updater from writing into the views of a dialog being dismissed;
     * animator stays null if onCreate never ran.
     */
    override fun dismiss() {
        animator?.cancel()
        super.dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = AppAcDialogDoubleRewardBinding.bind(layoutInflater.inflate(R.layout.app_ac_dialog_double_reward, null, false)).also {
                    binding = it
                }
        setContentView(view.root)
        setCancelable(false)
        // Values run 1 → 0 → 1, so the text shrinks flat at the midpoint and grows back; the
        // overshoot carries the end past 1 before settling.
        animator = ValueAnimator.ofFloat(1.0F, 0.0F, 1.0F).apply {
            duration = 800L
            interpolator = OvershootInterpolator()
        }
        binding?.valueText?.text = data!!.money.toString()
        binding?.titleText?.text = if (mode == DEFAULT_MODE) context.getString(R.string.ac_custom_1497) else context.getString(R.string.ac_custom_1496)
        val multiple = data?.multiple ?: "0.0"

        when (mode) {
            DEFAULT_MODE -> {

                binding?.listOne?.visibility = View.GONE
                binding?.listTwo?.apply { initAdapter(createList(3)) }
                binding?.listThree?.apply { initAdapter(createList(3)) }
                binding?.listFour?.apply { initAdapter(createList(2)) }

                // Cancels any earlier run so only one coroutine drives the flip; on the first
                // onCreate job is still null.
                job?.cancel()
                job = loadMainScope().launch {
                    val changed = Ref.BooleanRef()
                    // The updater captures whatever valueText shows at this moment and writes that
                    // string back as the flip passes its midpoint.
                    animator?.addUpdateListener(
                        DoubleRewardTextUpdater(
                            this@DoubleRewardDialog,
                            changed,
                            binding?.valueText?.text.toString()
                        )
                    )
                    animator?.start()
                    animateDoubleReward4(this@DoubleRewardDialog, multiple)
                }
            }
            else -> {

                binding?.listOne?.visibility = View.VISIBLE
                binding?.listOne?.apply { initAdapter(createList(3)) }
                binding?.listTwo?.apply { initAdapter(createList(3)) }
                binding?.listThree?.apply { initAdapter(createList(3)) }
                binding?.listFour?.apply { initAdapter(createList(2)) }

                job?.cancel()
                job = loadMainScope().launch {
                    val changed = Ref.BooleanRef()
                    animator?.addUpdateListener(
                        DoubleRewardTextUpdater(
                            this@DoubleRewardDialog,
                            changed,
                            binding?.valueText?.text.toString()
                        )
                    )
                    animator?.start()
                    animateDoubleReward9(this@DoubleRewardDialog, multiple)
                }
            }
        }

        binding?.closeText?.setOnClickListener(TaskClickListener(this, 2))
        AcService.startServiceUpdateUserInfo()
    }

    override fun show() {
        super.show()
        // Attributes are set after super.show() and assigned back to the window so the full-width,
        // centered layout takes effect.
        window!!.attributes?.apply {
            width = ViewGroup.LayoutParams.MATCH_PARENT
            height = ViewGroup.LayoutParams.WRAP_CONTENT
            gravity = Gravity.CENTER
            window!!.attributes = this
        }
        window!!.setWindowAnimations(2131821622)
    }
}
